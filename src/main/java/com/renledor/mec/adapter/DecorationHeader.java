/*
 * Paints an inflated layout above adapter position 0: getItemOffsets reserves the header's height
 * as top space for that row, and onDraw paints the header into that space. Both measure the header
 * first against the list's current width.
 */
package com.renledor.mec.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Draws a layout above the first row of a list, as a header that scrolls with it.
 */
public class DecorationHeader extends RecyclerView.ItemDecoration {

    private final View header;

    public DecorationHeader(Context context, int layout) {
        // Inflated with no root and never attached to a window; measure() lays it out by hand
        // before each use.
        header = LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            measure(parent);
            // This top offset opens the gap above row 0 that onDraw fills.
            outRect.top = header.getMeasuredHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                measure(parent);
                c.save();
                // Example: with row 0's top at 120 px and an 80 px header, drawing starts at y =
                // 40, just above the row, and moves with it as it scrolls.
                c.translate(parent.getPaddingLeft(), child.getTop() - header.getMeasuredHeight());
                header.draw(c);
                c.restore();
            }
        }
    }

    private void measure(RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Exact width equal to the list's inner width and an unbounded height, so the header's
        // height follows its content.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
