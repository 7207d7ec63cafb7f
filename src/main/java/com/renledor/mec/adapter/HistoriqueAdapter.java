/*
 * Builds a card list with the header at position 0 and one card per answer after it.
 * CardHeaderAdapter gives view type 0 to row 0 and 1 to all others; onCreateViewHolder and
 * onBindViewHolder follow that split. swap replaces the list and redraws, and each answer card
 * builds its own attachment list on bind.
 */
package com.renledor.mec.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.api.model.xml.Reponse;
import com.renledor.mec.api.model.xml.Signature;
import com.renledor.mec.classes.Header;
import com.renledor.mec.global.DateUtils;
import com.renledor.mec.global.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A question's detail: the question as header, then one card per answer with its signature and
 * its attachments, which are downloaded and opened in the app.
 */
public class HistoriqueAdapter extends CardHeaderAdapter {

    /**
     * The answers for rows 1..n: position p shows reponses.get(p - 1).
     */
    private List<Reponse> reponses;

    public HistoriqueAdapter(Header header, List<Reponse> reponses) {
        this.header = header;
        this.reponses = reponses;
    }

    /**
     * Shows another list of answers; null shows none.
     */
    public void swap(List<Reponse> reponses) {
        // Null becomes an empty list, so getItemCount still returns 1 and only the header is
        // shown.
        this.reponses = reponses != null ? reponses : new ArrayList<Reponse>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 comes only from position 0, so exactly one header card exists.
        if (viewType == 0) {
            return new CardHeader(inflater.inflate(R.layout.card_header, parent, false));
        }
        return new CardReponse(inflater.inflate(R.layout.card_reponse, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardHeader) {
            CardHeader cardHeader = (CardHeader) holder;
            cardHeader.txtTitle.setText(header.getHeader());
            // The bold style is set on every bind, so a reused header holder keeps it.
            cardHeader.txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            ((CardReponse) holder).bind(reponses.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the answers: three answers give four rows, with positions 1 to 3 mapping
        // to indexes 0 to 2.
        return reponses.size() + 1;
    }

    class CardReponse extends RecyclerView.ViewHolder {

        TextView tvFrom;
        TextView tvDate;
        TextView tvObjet;
        TextView tvBody;
        TextView tvSignature;
        RecyclerView rvAttachment;

        CardReponse(View itemView) {
            super(itemView);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvObjet = itemView.findViewById(R.id.tv_objet);
            tvBody = itemView.findViewById(R.id.tv_body);
            tvSignature = itemView.findViewById(R.id.tv_signature);
            rvAttachment = itemView.findViewById(R.id.rv_attachment);
            // The layout manager is set once per holder; only the adapter changes on each bind.
            rvAttachment.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        void bind(Reponse reponse) {
            tvFrom.setText(reponse.getFrom());
            tvDate.setText(DateUtils.toString(reponse.getDateReponse()));
            tvObjet.setText(reponse.getObjet());
            tvBody.setText(Utils.fromHtml(reponse.getBody()));

            // The signature's parts, one per line, empty ones left out.
            StringBuilder text = new StringBuilder();
            Signature signature = reponse.getSignature();
            if (signature != null) {
                for (String part : new String[]{signature.getExpert(), signature.getFonction(), signature.getPhone()}) {
                    if (!TextUtils.isEmpty(part)) {
                        // The newline goes in only after an earlier part. Example: expert "A", an
                        // empty fonction and phone "B" give "A\nB".
                        text.append(text.length() > 0 ? "\n" : "").append(part);
                    }
                }
            }
            // With no signature, or with all parts empty, the text is cleared, so a reused card
            // keeps no earlier signature.
            tvSignature.setText(text);

            // A new AttachmentAdapter is made on each bind, with document icons and the in-app
            // view type, and it replaces the adapter from the holder's previous answer.
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(reponse.getAttachments());
            attachmentAdapter.setIconType(AttachmentAdapter.IC_DOC);
            attachmentAdapter.setViewType(AttachmentAdapter.ViewType.IN_APP);
            rvAttachment.setAdapter(attachmentAdapter);
        }
    }
}
