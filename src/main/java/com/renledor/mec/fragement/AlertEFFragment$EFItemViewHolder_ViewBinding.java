/*
 * Binds the five views of one declaration card to the fields of an EFItemViewHolder, looking each
 * up by id and casting it to the field's type, which throws if a view is missing or has another
 * type. unbind() nulls those fields and drops the target, and it throws if it is called a second
 * time. No click listeners are set here; the view holder sets its own.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class AlertEFFragment$EFItemViewHolder_ViewBinding<T extends AlertEFFragment.EFItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AlertEFFragment$EFItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the card's root view passed as source, not the whole screen.
    target.tvDateEheance = Utils.findRequiredViewAsType(source, R.id.tv_date_echeance, "field 'tvDateEheance'", TextView.class);
    target.tvNom = Utils.findRequiredViewAsType(source, R.id.tv_nom, "field 'tvNom'", TextView.class);
    target.tvTexteAlerte = Utils.findRequiredViewAsType(source, R.id.tv_texte_alerte, "field 'tvTexteAlerte'", TextView.class);
    target.icDownload = Utils.findRequiredViewAsType(source, R.id.ic_download, "field 'icDownload'", AppCompatButton.class);
    target.icPlus = Utils.findRequiredViewAsType(source, R.id.ic_plus, "field 'icPlus'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled on the first call, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDateEheance = null;
    target.tvNom = null;
    target.tvTexteAlerte = null;
    target.icDownload = null;
    target.icPlus = null;

    this.target = null;
  }
}
