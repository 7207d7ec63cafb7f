package com.renledor.mec.helper.ytplayer.utils;

import com.renledor.mec.helper.ytplayer.enums.Quality;

/**
 * Address of the preview image YouTube publishes for a video, in the asked quality.
 */
public class YouTubeThumbnail {

    /**
     * Image names in the order of the Quality constants.
     */
    private static final String[] IMAGE_NAMES = {"0", "1", "2", "3", "maxresdefault", "sddefault",
            "mqdefault", "hqdefault", "default"};

    public static String getUrlFromVideoId(String videoId, Quality quality) {
        return "https://img.youtube.com/vi/" + videoId + "/" + IMAGE_NAMES[quality.ordinal()] + ".jpg";
    }
}
