package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the android-youtube-player library's listener base class (this app's own small
 * version): override the callbacks you need.
 */
public abstract class AbstractYouTubeListener {

    /** Called on the main thread once the player can load videos. */
    public void onReady() {
    }
}
