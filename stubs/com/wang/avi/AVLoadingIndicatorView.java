package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

/**
 * Stand-in for the AVLoadingIndicatorView library's view: draws an {@link Indicator} (by default
 * a {@link BallSpinFadeLoaderIndicator} in the theme's accent colour), redrawn every frame while
 * shown (this app's own small version). smoothToShow fades it in, smoothToHide makes it GONE.
 */
public class AVLoadingIndicatorView extends View {

    private static final int FADE_MS = 200;

    private Indicator mIndicator;
    private int mColor;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = 0xFF888888;
        if (Build.VERSION.SDK_INT >= 21) {
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
            mColor = a.getColor(0, mColor);
            a.recycle();
        }
        setIndicator(new BallSpinFadeLoaderIndicator());
    }

    public void setIndicator(Indicator indicator) {
        if (mIndicator != null) mIndicator.setCallback(null);
        mIndicator = indicator;
        if (indicator != null) {
            indicator.setColor(mColor);
            indicator.setCallback(this);
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mColor = color;
        if (mIndicator != null) mIndicator.setColor(color);
        invalidate();
    }

    /** Makes the view visible, fading it in when it was not already shown. */
    public void smoothToShow() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE_MS).start();
    }

    /** Makes the view GONE at once. */
    public void smoothToHide() {
        animate().cancel();
        setVisibility(GONE);
        setAlpha(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator == null) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int side = Math.min(w, h);
        int left = getPaddingLeft() + (w - side) / 2, top = getPaddingTop() + (h - side) / 2;
        mIndicator.setBounds(left, top, left + side, top + side);
        mIndicator.draw(canvas);
        // Keeps the indicator moving; drawing stops by itself while the view is hidden or GONE.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }
}
