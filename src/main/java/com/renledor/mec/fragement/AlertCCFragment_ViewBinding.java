/*
 * Binds the views of an alert detail layout to fields of the target fragment and wires the close
 * button to the fragment's onClosePopup. The constructor looks up each view by id and casts it to
 * the field's type; a missing view or a wrong type throws. unbind() undoes this: it nulls every
 * bound field, detaches the close button's listener and drops the target. A second unbind() call
 * throws IllegalStateException, so each binding can be released only once.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renledor.mec.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AlertCCFragment_ViewBinding<T extends AlertCCFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the close button view so unbind() can remove the click listener it was given.
   */
  private View view2131755213;

  @UiThread
  public AlertCCFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.detailAlert = Utils.findRequiredViewAsType(source, R.id.detail_alert, "field 'detailAlert'", ViewGroup.class);
    target.titleContentContainer = Utils.findRequiredViewAsType(source, R.id.title_content_container, "field 'titleContentContainer'", LinearLayout.class);
    // The view is looked up once and used twice, as the closePopup field and as the click target,
    // so lookup and cast are separate steps here.
    view = Utils.findRequiredView(source, R.id.ib_close_popup, "field 'closePopup' and method 'onClosePopup'");
    target.closePopup = Utils.castView(view, R.id.ib_close_popup, "field 'closePopup'", ImageButton.class);
    view2131755213 = view;
    // The debouncing listener lets one tap through and drops quick repeat taps, so a double tap
    // calls onClosePopup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePopup();
      }
    });
    target.tvIdcc = Utils.findRequiredViewAsType(source, R.id.tv_idcc, "field 'tvIdcc'", TextView.class);
    target.tvDateEvent = Utils.findRequiredViewAsType(source, R.id.tv_date_event, "field 'tvDateEvent'", TextView.class);
    target.tvLibelleEvent = Utils.findRequiredViewAsType(source, R.id.tv_libelle_event, "field 'tvLibelleEvent'", TextView.class);
    target.tvTypeEvent = Utils.findRequiredViewAsType(source, R.id.tv_type_event, "field 'tvTypeEvent'", HtmlTextView.class);
    target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind(), so calling unbind() again on the same binding
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailAlert = null;
    target.titleContentContainer = null;
    target.closePopup = null;
    target.tvIdcc = null;
    target.tvDateEvent = null;
    target.tvLibelleEvent = null;
    target.tvTypeEvent = null;
    target.rvAttachment = null;
    target.nestedScrollView = null;

    // Removing the listener means the view no longer holds the anonymous listener, which holds the
    // target fragment.
    view2131755213.setOnClickListener(null);
    view2131755213 = null;

    this.target = null;
  }
}
