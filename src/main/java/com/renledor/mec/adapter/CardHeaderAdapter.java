package com.renledor.mec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.classes.Header;

/**
 * Card list whose row 0 shows the header (view type 0) above the items (view type 1).
 */
public abstract class CardHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Header header;

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class CardHeader extends RecyclerView.ViewHolder {

        TextView txtTitle;

        CardHeader(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
