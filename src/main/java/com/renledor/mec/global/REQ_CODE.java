/*
 * Distinct request codes, 101 to 105, so each returned result can be told apart.
 */
package com.renledor.mec.global;

public final class REQ_CODE {

    public final static int LOGIN = 101;
    public final static int SPEECH_INPUT = 102;
    public final static int FILE_CHOOSER = 103;
    public final static int IMAGE_SELECTED_ACTIVITY = 104;
    public final static int FILE_PICKER = 105;
}
