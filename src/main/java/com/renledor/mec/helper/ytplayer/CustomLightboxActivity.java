/*
 * Reads the video id from the intent and starts the player view. Once the player reports ready, it
 * loads that video from second 0, and it releases the player when the activity is destroyed.
 */
package com.renledor.mec.helper.ytplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.renledor.mec.R;

/**
 * Plays the video named by the KEY_VIDEO_ID extra in a window shown as a dialog over the app.
 */
public class CustomLightboxActivity extends AppCompatActivity {

    private YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);

        final String videoId = getIntent().getStringExtra(YouTubePlayerActivity.KEY_VIDEO_ID);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.initialize(new AbstractYouTubeListener() {
            @Override
            public void onReady() {
                // The video is loaded in onReady because the player accepts calls only after it
                // signals it is ready.
                youTubePlayerView.loadVideo(videoId, 0);
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources together with the activity.
        youTubePlayerView.release();
    }
}
