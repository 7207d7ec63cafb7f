/*
 * Plays one YouTube video in a YouTubePlayerView; the video's id arrives as an Intent extra under
 * KEY_VIDEO_ID. onCreate reads the id and builds the view. The player's ready callback then loads
 * the video from its start. A full-screen listener switches the screen orientation, the
 * FullScreenManager state and the custom right-hand action together. The player view is released
 * in onDestroy.
 */
package com.renledor.mec.helper.ytplayer;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.renledor.mec.R;
import com.renledor.mec.helper.ytplayer.utils.FullScreenManager;

public class YouTubePlayerActivity extends AppCompatActivity {

    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";

    private String videoId;
    private YouTubePlayerView youTubePlayerView;
    private FullScreenManager fullScreenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);

        // A missing extra fails here, before any view is set up, instead of later when the player
        // would load a null id.
        videoId = getIntent().getStringExtra(KEY_VIDEO_ID);
        if(videoId == null)
            throw new NullPointerException("Video ID must not be null");

        initializeView();
    }

    private void initializeView(){
        fullScreenManager = new FullScreenManager(this);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.initialize(new AbstractYouTubeListener() {

            @Override
            public void onReady() {
                // Loading waits for onReady so the video is requested only once the player reports
                // it is ready; the 0 is the start position.
                youTubePlayerView.loadVideo(videoId,0);
            }

        },true);

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering full screen forces landscape and installs a right-hand pause action;
                // the exit callback below reverses both.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenManager.enterFullScreen();
                youTubePlayerView.setCustomActionRight(ContextCompat.getDrawable(YouTubePlayerActivity.this, R.drawable.ic_pause_36dp), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        youTubePlayerView.pauseVideo();
                    }
                });
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenManager.exitFullScreen();
                // Keeps the same icon but passes a null listener, so the action no longer pauses
                // outside full screen.
                youTubePlayerView.setCustomActionRight(ContextCompat.getDrawable(YouTubePlayerActivity.this, R.drawable.ic_pause_36dp),null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player once the activity is destroyed.
        youTubePlayerView.release();
    }

}
