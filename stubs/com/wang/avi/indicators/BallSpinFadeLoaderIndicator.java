package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import com.wang.avi.Indicator;

/**
 * Stand-in for the AVLoadingIndicatorView library's ball-spin-fade indicator (this app's own small
 * version): a ring of eight dots in the indicator colour whose brightness turns once a second.
 */
public class BallSpinFadeLoaderIndicator extends Indicator {

    private static final int DOTS = 8;
    private static final long PERIOD_MS = 1000;

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        if (size <= 0) return;
        float dot = size / 10f;
        float ring = size / 2f - dot;
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float phase = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
        Paint p = paint();
        int baseAlpha = p.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            // The dot at the head of the turn is brightest; the ones behind it fade out.
            float lag = (phase - i / (float) DOTS + 1f) % 1f;
            float strength = 1f - lag;
            p.setAlpha(Math.round(baseAlpha * (0.25f + 0.75f * strength)));
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)),
                    dot * (0.6f + 0.4f * strength), p);
        }
        p.setAlpha(baseAlpha);
    }
}
