package com.wang.avi;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the AVLoadingIndicatorView library's indicator base class (this app's own small
 * version): a Drawable painted in one colour. Subclasses draw their shape with {@link #paint()};
 * the view redraws it every frame, so a subclass may animate from the clock.
 */
public abstract class Indicator extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = 0xFFFFFFFF;
    private int mAlpha = 255;

    public Indicator() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
    }

    public void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public int getColor() {
        return mColor;
    }

    /** The paint in the current colour and alpha, ready for drawing. */
    protected Paint paint() {
        mPaint.setColor(mColor);
        mPaint.setAlpha(Math.round((mColor >>> 24) * mAlpha / 255f));
        return mPaint;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
