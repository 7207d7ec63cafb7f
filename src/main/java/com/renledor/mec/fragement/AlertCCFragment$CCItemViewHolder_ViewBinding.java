/*
 * Connects a card view holder's eight view fields to the views with matching ids under an inflated
 * card layout, and clears them again. The constructor looks up each id below the source view and
 * casts it to the field's type. unbind nulls every field and then the stored target, so unbind
 * works only once per binding.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AlertCCFragment$CCItemViewHolder_ViewBinding<T extends AlertCCFragment.CCItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AlertCCFragment$CCItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time when the id is missing or has another view type; the quoted
    // text names the field in that error.
    target.tvIdcc = Utils.findRequiredViewAsType(source, R.id.tv_idcc, "field 'tvIdcc'", TextView.class);
    target.tvDateEvent = Utils.findRequiredViewAsType(source, R.id.tv_date_event, "field 'tvDateEvent'", TextView.class);
    target.tvLibelleEvent = Utils.findRequiredViewAsType(source, R.id.tv_libelle_event, "field 'tvLibelleEvent'", TextView.class);
    target.tvTypeEvent = Utils.findRequiredViewAsType(source, R.id.tv_type_event, "field 'tvTypeEvent'", HtmlTextView.class);
    target.tvExcerpt = Utils.findRequiredViewAsType(source, R.id.tv_excerpt, "field 'tvExcerpt'", HtmlTextView.class);
    target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
    target.icPlus = Utils.findRequiredViewAsType(source, R.id.ic_plus, "field 'icPlus'", Button.class);
    target.viewgroup = Utils.findRequiredViewAsType(source, R.id.viewgroup, "field 'viewgroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIdcc = null;
    target.tvDateEvent = null;
    target.tvLibelleEvent = null;
    target.tvTypeEvent = null;
    target.tvExcerpt = null;
    target.rvAttachment = null;
    target.icPlus = null;
    target.viewgroup = null;

    // Dropping the target is what the check above tests, so this must come after the fields are
    // cleared.
    this.target = null;
  }
}
