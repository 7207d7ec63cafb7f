/*
 * Connects a QuestionAdapter.QuestionViewHolder to the six views of its card layout and later lets
 * them go. The constructor looks up each view by id in the given source view and stores it in the
 * holder's matching field. unbind clears those fields and the stored target, so it must run after
 * the constructor and only once.
 */
package com.renledor.mec.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class QuestionAdapter$QuestionViewHolder_ViewBinding<T extends QuestionAdapter.QuestionViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionAdapter$QuestionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view found is of another
        // class. The quoted field name goes into that error message.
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

        this.target = null;
    }
}
