/*
 * Holds app-wide constants: date patterns and formatters, intent extra keys, action names, a page
 * size and timing values. The formatters are built once, when the class loads.
 */
package com.renledor.mec.global;

import java.text.SimpleDateFormat;

public class Constant {
    /**
     * Uses the same pattern as APIDATEFORMAT, once as a ready formatter and once as a plain string
     * for callers that build their own.
     */
    public static final SimpleDateFormat APIDATEFORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    public static final String APIDATEFORMAT = "yyyy-MM-dd";
    public static final String DATE_PARAM_FORMAT = "yyyyMMdd";
    public static final String FORMAT = "dd/MM/yyyy";
    public static final String OS = "Android";
    /**
     * DateUtils.toString(Date, String) falls back to this dd/MM/yyyy formatter when it is given an
     * empty format.
     */
    public static final SimpleDateFormat FORMATTER = new SimpleDateFormat(FORMAT);
    public static final String IMAGE_SELECTED_EXTRA_SOURCE = "IMAGE_SELECTED_EXTRA_SOURCE";
    public static final String CAMERA_ACTION = "camera";
    public static final String ATTACHMENT_ACTION = "attachement";
    public static final String SPEECH_TO_TEXT_ACTION = "voix";
    public final static String CALL_ACTION = "appel";
    public static final int ITEM_PERPAGE = 10;
    public static final String PARAM_DATA = "data";
    public static final String PARAM_TAB = "tab";
    public static final String PARAM_SUB_TAB = "subTab";
    public static final int TIME_LOADING = 5000;
    public static final int TIME_REFRESH = 30000;
    public static final int TIME_PUSH_REFRESH = 30000;
}
