/*
 * Wires AlertEFFragment to its layout: the constructor looks up each required view by id, stores
 * it in the fragment's matching field, and makes a tap on the close button call the fragment's
 * onClosePopup. unbind reverses this by clearing the fields, removing the click listener and
 * dropping the target. The constructor has to run before unbind, and unbind can run only once,
 * because a second call finds no target and throws.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class AlertEFFragment_ViewBinding<T extends AlertEFFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener that the constructor attached to this
     * view.
     */
    private View ibClosePopup;

    @UiThread
    public AlertEFFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or
        // the view is not of the given class, and its message names the quoted field.
        target.detailAlert = Utils.findRequiredViewAsType(source, R.id.detail_alert, "field 'detailAlert'", ViewGroup.class);
        target.tvDateEheance = Utils.findRequiredViewAsType(source, R.id.tv_date_echeance, "field 'tvDateEheance'", TextView.class);
        target.tvTitre = Utils.findRequiredViewAsType(source, R.id.tv_titre, "field 'tvTitre'", TextView.class);
        target.tvTexteAlerte = Utils.findRequiredViewAsType(source, R.id.tv_texte_alerte, "field 'tvTexteAlerte'", TextView.class);
        target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
        target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ib_close_popup, "method 'onClosePopup'");
        ibClosePopup = view;
        // DebouncingOnClickListener ignores taps that come in before the previous one has been
        // dispatched, so a quick double tap calls onClosePopup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosePopup();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target is the only marker that this binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailAlert = null;
        target.tvDateEheance = null;
        target.tvTitre = null;
        target.tvTexteAlerte = null;
        target.titleContentContainer = null;
        target.rvAttachment = null;
        target.nestedScrollView = null;

        // Removing the listener lets the button stop referencing the fragment through the
        // anonymous listener.
        ibClosePopup.setOnClickListener(null);
        ibClosePopup = null;

        this.target = null;
    }
}
