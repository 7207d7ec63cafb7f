/*
 * Launches a player activity for a YouTube video id through one process-wide instance. with()
 * returns that instance. startVideo builds an Intent that carries the id under
 * YouTubePlayerActivity.KEY_VIDEO_ID. It picks the lightbox activity by default, or picks by
 * PlayOption.
 */
package com.renledor.mec.helper.ytplayer.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.renledor.mec.helper.ytplayer.CustomLightboxActivity;
import com.renledor.mec.helper.ytplayer.YouTubePlayerActivity;
import com.renledor.mec.helper.ytplayer.enums.PlayOption;

public class YouTubeApp {

    private static YouTubeApp intance;
    private Context mContext;

    private YouTubeApp(Context context) {
        this.mContext = context;
    }

    public static YouTubeApp with(@NonNull Context context) {
        // Only the first call creates the instance, so its Context serves every later call and any
        // context passed afterwards is ignored.
        if (intance == null)
            intance = new YouTubeApp(context);


        return intance;
    }

    public void startVideo(@NonNull String videoId) {
        Intent intent = new Intent(mContext, CustomLightboxActivity.class);
        intent.putExtra(YouTubePlayerActivity.KEY_VIDEO_ID, videoId);
        mContext.startActivity(intent);
    }

    public void startVideo(@NonNull String videoId, @NonNull PlayOption playOption) {
        Intent intent;
        switch (playOption) {
            case FIRST:
                /* Lightbox(dialog) play */
                intent = new Intent(mContext, CustomLightboxActivity.class);
                intent.putExtra(YouTubePlayerActivity.KEY_VIDEO_ID, videoId);
                break;
            case SECOND:
                /* Fullscreen play by default */
                intent = new Intent(mContext, YouTubePlayerActivity.class);
                intent.putExtra(YouTubePlayerActivity.KEY_VIDEO_ID, videoId);
                break;
            default:
                // Only FIRST and SECOND exist, so this branch runs only if a constant is added; a
                // null playOption already throws NullPointerException at the switch itself.
                throw new NullPointerException("PlayOption must not be null");
        }
        mContext.startActivity(intent);
    }

}
