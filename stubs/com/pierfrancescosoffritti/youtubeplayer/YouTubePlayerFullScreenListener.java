package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the android-youtube-player library's full-screen listener (this app's own small
 * version): told when the player view enters or leaves full screen.
 */
public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
