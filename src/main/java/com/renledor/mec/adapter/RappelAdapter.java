/*
 * Lists Rappel objects under one header card in a RecyclerView. Row 0 holds the header and rows 1
 * onward hold the rappels, so the item count is one more than the list size and getItem shifts the
 * position back by one. With three rappels there are four rows, and row 3 shows rappels.get(2).
 * onCreateViewHolder picks the layout by view type, and onBindViewHolder picks what to fill by
 * holder class.
 */
package com.renledor.mec.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renledor.mec.R;
import com.renledor.mec.api.model.xml.Rappel;
import com.renledor.mec.classes.Header;

import java.util.List;

public class RappelAdapter extends CardHeaderAdapter {

    List<Rappel> rappels;

    public RappelAdapter(Header header, List<Rappel> rappels) {
        this.header = header;
        this.rappels = rappels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 0 = header, 1 = item
        if (viewType == 0) {
            View viewheader = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_header, parent, false);
            holder = new CardHeader(viewheader);
        } else if (viewType == 1) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rappel, parent, false);
            holder = new CardItem(viewItem);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the position, decides what is filled, which matches the type
        // chosen when the holder was created.
        if (holder instanceof CardHeader) {
            CardHeader cardHeader = (CardHeader) holder;
            cardHeader.txtTitle.setText(header.getHeader());
            // The header title is always drawn bold.
            cardHeader.txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (holder instanceof CardItem) {
            Rappel rappel = getItem(position);
            CardItem cardItem = (CardItem) holder;
            cardItem.tvLe.setText(rappel.getLe());
            cardItem.tvEntre.setText(rappel.getEntre());
        }
    }

    /**
     * Valid only for positions 1 and above; position 0 would ask for index -1.
     */
    private Rappel getItem(int position) {
        return rappels.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return rappels.size() + 1;
    }

    class CardItem extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_le) TextView tvLe;
        @BindView(R.id.tv_entre) TextView tvEntre;

        CardItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
