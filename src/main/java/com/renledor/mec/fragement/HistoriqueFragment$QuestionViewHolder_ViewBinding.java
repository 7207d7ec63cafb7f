/*
 * Looks up the six child views of one question card by id and stores each in the matching field of
 * a QuestionViewHolder, throwing if a view is missing or has another type. Building the binding
 * does all the lookups at once. unbind then nulls those fields and the held target, so a second
 * unbind throws.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class HistoriqueFragment$QuestionViewHolder_ViewBinding<T extends HistoriqueFragment.QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoriqueFragment$QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view cannot be cast,
    // and names the field in the message.
    target.cvQuestion = Utils.findRequiredViewAsType(source, R.id.cv_question, "field 'cvQuestion'", CardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvDossier = Utils.findRequiredViewAsType(source, R.id.tv_dossier, "field 'tvDossier'", TextView.class);
    target.ibClock = Utils.findRequiredViewAsType(source, R.id.ib_clock, "field 'ibClock'", ImageButton.class);
    target.ibEnvelope = Utils.findRequiredViewAsType(source, R.id.ib_envelope, "field 'ibEnvelope'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvQuestion = null;
    target.tvDate = null;
    target.tvContext = null;
    target.tvDossier = null;
    target.ibClock = null;
    target.ibEnvelope = null;

    // A null target marks the binding as spent, so the check at the top of unbind rejects any
    // repeat call.
    this.target = null;
  }
}
