/*
 * Binds the two text views of a RappelAdapter.CardItem by id in the constructor and clears them
 * again in unbind. A second unbind call throws because the stored target is already null.
 */
package com.renledor.mec.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class RappelAdapter$CardItem_ViewBinding<T extends RappelAdapter.CardItem> implements Unbinder {
    protected T target;

    @UiThread
    public RappelAdapter$CardItem_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or names a view that is not a
        // TextView.
        target.tvLe = Utils.findRequiredViewAsType(source, R.id.tv_le, "field 'tvLe'", TextView.class);
        target.tvEntre = Utils.findRequiredViewAsType(source, R.id.tv_entre, "field 'tvEntre'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLe = null;
        target.tvEntre = null;

        this.target = null;
    }
}
