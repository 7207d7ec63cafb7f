package com.renledor.mec.helper.ytplayer.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides the status and navigation bars while the player is full screen, and shows them again.
 */
public class FullScreenManager {

    private final Activity activity;

    public FullScreenManager(Activity activity) {
        this.activity = activity;
    }

    public void enterFullScreen() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void exitFullScreen() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
