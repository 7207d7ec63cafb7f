/*
 * Binds the pager and the filter container and buttons of AlertFragment to the views with the
 * matching ids in the given layout, and nulls those fields again in unbind. No click listeners are
 * attached here; AlertFragment attaches its own in setupClick. A second unbind throws because the
 * target has already been dropped.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;
import com.renledor.mec.helper.NonSwipeableViewPager;

public class AlertFragment_ViewBinding<T extends AlertFragment> implements Unbinder {
    protected T target;


    @UiThread
    public AlertFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another class, and the quoted
        // field name appears in the message.
        target.pagerAlert = Utils.findRequiredViewAsType(source, R.id.pager_alert, "field 'pagerAlert'", NonSwipeableViewPager.class);
        target.btnFilterContainer = Utils.findRequiredViewAsType(source, R.id.btn_filter_container, "field 'btnFilterContainer'", LinearLayout.class);
        target.btnFilterSVP = Utils.findRequiredViewAsType(source, R.id.btn_filter_svp, "field 'btnFilterSVP'", LinearLayout.class);
        target.btnFilterCC = Utils.findRequiredViewAsType(source, R.id.btn_filter_cc, "field 'btnFilterCC'", LinearLayout.class);
        target.btnFilterEF = Utils.findRequiredViewAsType(source, R.id.btn_filter_ef, "field 'btnFilterEF'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pagerAlert = null;
        target.btnFilterContainer = null;
        target.btnFilterSVP = null;
        target.btnFilterCC = null;
        target.btnFilterEF = null;

        // Dropping the target is what makes a repeat call fail.
        this.target = null;
    }
}
