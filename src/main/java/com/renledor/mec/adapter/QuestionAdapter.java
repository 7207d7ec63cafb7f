/*
 * Shows a list of Question objects as cards in a RecyclerView and passes taps on a card's clock or
 * envelope button to an optional listener. onCreateViewHolder inflates a card, and the holder's
 * constructor binds its views. onBindViewHolder fills those views from the question at that
 * position. The list is shared state: getItemCount reads its size, and swap refills it and asks
 * the view to redraw every row.
 */
package com.renledor.mec.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renledor.mec.R;
import com.renledor.mec.api.model.xml.Question;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Taken from the parent on each onCreateViewHolder call, so it stays null until the first row
     * is created.
     */
    Context mContext;
    List<Question> questions;
    /**
     * May stay null; taps on the buttons are then ignored.
     */
    QuetionAdapterListener quetionAdapterListener;

    public QuestionAdapter(List<Question> questions) {
        this.questions = questions;
    }

    public interface QuetionAdapterListener {
        void onAlarmClicked(Question question);
        void onEnvelopClicked(Question question);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_question) CardView cvQuestion;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_context) TextView tvContext;
        @BindView(R.id.tv_dossier) TextView tvDossier;
        @BindView(R.id.ib_clock) ImageButton ibClock;
        @BindView(R.id.ib_envelope) ImageButton ibEnvelope;

        QuestionViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final QuestionViewHolder holder, final int position) {
        // set data model
        final Question question = questions.get(position);
        // The question is held in a final local, so each click handler below reports the question
        // bound to this row at bind time.
        holder.tvDate.setText(question.getDateCotation());
        holder.tvContext.setText(question.getQuestion());
        holder.tvDossier.setText(question.getDossier());
        // A value of 1 shows the button. Any other value uses GONE, which also frees the button's
        // space in the card.
        if (questions.get(position).getHasRappel() == 1)
            holder.ibClock.setVisibility(View.VISIBLE);
        else holder.ibClock.setVisibility(View.GONE);
        if (questions.get(position).getHasResponse() == 1)
            holder.ibEnvelope.setVisibility(View.VISIBLE);
        else holder.ibEnvelope.setVisibility(View.GONE);
        // Listeners are set on every bind because recycled holders still carry the handlers from
        // their previous row.
        holder.ibClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quetionAdapterListener != null) {
                    quetionAdapterListener.onAlarmClicked(question);
                }
            }
        });
        holder.ibEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quetionAdapterListener != null) {
                    quetionAdapterListener.onEnvelopClicked(question);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Update the data in this list.
     */
    public void swap (List<Question> questions) {

        // The held list is refilled in place, so anyone else holding that list object, such as the
        // caller of the constructor, sees the new contents. Only when no list is held is the
        // argument kept itself.
        if (this.questions != null) {
            this.questions.clear();
            this.questions.addAll(questions);
        } else {
            this.questions = questions;
        }

        this.notifyDataSetChanged();
    }

    public void setQuetionAdapterListener(QuetionAdapterListener quetionAdapterListener) {
        this.quetionAdapterListener = quetionAdapterListener;
    }
}
