package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the android-youtube-player library's view (this app's own small version): no video
 * is played. It reports ready after initialize, shows the loaded video id as text on black, shows
 * the custom right action as an icon in the top right corner, and a tap on it toggles the
 * full-screen state reported to the full-screen listeners.
 */
public class YouTubePlayerView extends FrameLayout {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerFullScreenListener> mFullScreenListeners =
            new ArrayList<YouTubePlayerFullScreenListener>();
    private final TextView mLabel;
    private final ImageView mActionRight;

    private Runnable mPendingReady;
    private String mVideoId;
    private float mStartSeconds;
    private boolean mPlaying;
    private boolean mFullScreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mActionRight = new ImageView(context);
        mActionRight.setVisibility(GONE);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mActionRight.setPadding(pad, pad, pad, pad);
        addView(mActionRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
    }

    /** Posts listener.onReady() to the main looper. Network events are not watched. */
    public void initialize(final AbstractYouTubeListener listener, boolean handleNetworkEvents) {
        if (mPendingReady != null) mMainHandler.removeCallbacks(mPendingReady);
        mPendingReady = new Runnable() {
            @Override
            public void run() {
                mPendingReady = null;
                if (listener != null) listener.onReady();
            }
        };
        mMainHandler.post(mPendingReady);
    }

    /** Records the video and its start, and shows the id. */
    public void loadVideo(String videoId, float startSeconds) {
        mVideoId = videoId;
        mStartSeconds = startSeconds;
        mPlaying = videoId != null;
        mLabel.setText(videoId == null ? "" : startSeconds > 0 ? videoId + " (" + Math.round(startSeconds) + " s)" : videoId);
    }

    public void pauseVideo() {
        mPlaying = false;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        if (listener != null && !mFullScreenListeners.contains(listener)) mFullScreenListeners.add(listener);
    }

    /** Shows icon at the top right (hidden when null); listener may be null. */
    public void setCustomActionRight(Drawable icon, View.OnClickListener listener) {
        mActionRight.setImageDrawable(icon);
        mActionRight.setOnClickListener(listener);
        mActionRight.setClickable(listener != null);
        mActionRight.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /** Drops a pending ready report and the listeners; the view shows nothing afterwards. */
    public void release() {
        if (mPendingReady != null) mMainHandler.removeCallbacks(mPendingReady);
        mPendingReady = null;
        mFullScreenListeners.clear();
        mVideoId = null;
        mPlaying = false;
        mLabel.setText("");
    }

    private void toggleFullScreen() {
        mFullScreen = !mFullScreen;
        for (YouTubePlayerFullScreenListener l : new ArrayList<YouTubePlayerFullScreenListener>(mFullScreenListeners)) {
            if (mFullScreen) l.onYouTubePlayerEnterFullScreen();
            else l.onYouTubePlayerExitFullScreen();
        }
    }
}
