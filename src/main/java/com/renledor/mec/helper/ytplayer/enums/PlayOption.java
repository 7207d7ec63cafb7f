package com.renledor.mec.helper.ytplayer.enums;

/**
 * Chooses which screen YouTubeApp.startVideo opens.
 */
public enum PlayOption {
    FIRST,// Lightbox
    SECOND // Fullscreen default

}
