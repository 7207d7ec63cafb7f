/*
 * Wraps one private SharedPreferences file with typed getters and setters for counters, first-time
 * flags, per-tab push badge counts and the FCM device token. Every write goes through the single
 * editor made in the constructor and is committed at once, so a value reads back as soon as the
 * call returns. Several getters also write: the notification and badge counters, and the first-run
 * flag.
 */
package com.renledor.mec.global;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

    public static final String KEY_PUSH_ALERT = "push_alert_svp_";
    public static final String KEY_NUM_BADGER = "numBadger";
    public static final String KEY_NOTIFICATION_ID = "notificationId";
    public static final String KEY_IS_FIRST_RUN = "isFirstRun";
    public static final String KEY_IS_FIRST_QUESTION = "isFirstQuestion_";
    public static final String KEY_FCM_DEVICE_TOKEN = "FCMDeviceToken";
    public static final String KEY_FCM_DEVICE_TOKEN_REGISTERED = "FCMDeviceRegistered";
    private static final String PREF_NAME = "MECSVPSetting";
    private static String TAG = Pref.class.getSimpleName();
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;


    public Pref(Context context) {
        this._context = context;

        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Keeps one counter per key that starts from 0, so the first call for a key returns 1, the
     * next 2, and so on.
     */
    public Integer getNotificationId(String ticket) {
        Integer n = pref.getInt(ticket, 0);
        n++;
        editor.putInt(ticket, n);
        editor.commit();
        return n;
    }

    /**
     * Adds num to the stored total and returns the new total, for example 3 stored plus 2 gives 5.
     * A negative num lowers it.
     */
    public Integer getBadger(int num) {
        Integer n = pref.getInt(KEY_NUM_BADGER, 0);
        n = n + num;
        editor.putInt(KEY_NUM_BADGER, n);
        editor.commit();
        return n;
    }

    public void removeBadger() {
        editor.putInt(KEY_NUM_BADGER, 0);
        editor.commit();
    }

    /**
     * Writes false before returning, so only the very first call ever gets true.
     */
    public boolean isFirstRun() {
        boolean isFirstRun = pref.getBoolean(KEY_IS_FIRST_RUN, true);
        editor.putBoolean(KEY_IS_FIRST_RUN, false);
        editor.commit();
        return isFirstRun;
    }

    /**
     * The key is upper-cased, so "abc" and "ABC" share one flag, which stays true until
     * updateFirstQuesitonStatus sets it to false.
     */
    public boolean isFirstQuestion(String carte) {
        return pref.getBoolean(KEY_IS_FIRST_QUESTION + carte.toUpperCase(), true);
    }

    public void updateFirstQuesitonStatus(String carte) {
        editor.putBoolean(KEY_IS_FIRST_QUESTION + carte.toUpperCase(), false);
        editor.commit();
    }

    public void setPushAlert(int tab, int badge) {
        // Each tab has its own key, the prefix plus the tab number, for example tab 1 is stored
        // under "push_alert_svp_1".
        editor.putInt(KEY_PUSH_ALERT + String.valueOf(tab), badge);
        editor.commit();
    }

    public int getPushAlert(int tab) {
        return pref.getInt(KEY_PUSH_ALERT + String.valueOf(tab), 0);
    }

    /**
     * Only tabs 0 and 1 are summed and reset; counts stored under other tabs are left out.
     */
    public int getTotalPush() {
        return pref.getInt(KEY_PUSH_ALERT + String.valueOf(0), 0) + pref.getInt(KEY_PUSH_ALERT + String.valueOf(1), 0);
    }

    public void resetPushAlert() {
        editor.putInt(KEY_PUSH_ALERT + String.valueOf(0), 0);
        editor.putInt(KEY_PUSH_ALERT + String.valueOf(1), 0);
        editor.commit();
    }

    public void setFCMDeviceToken(String token) {
        editor.putString(KEY_FCM_DEVICE_TOKEN, token);
        editor.commit();
    }

    public String getFCMDeviceToken() {
        return pref.getString(KEY_FCM_DEVICE_TOKEN, "");
    }

    public void setFCMDeviceRegistered(Boolean registered) {
        editor.putBoolean(KEY_FCM_DEVICE_TOKEN_REGISTERED, registered);
        editor.commit();
    }

    public boolean isFCMDeviceRegistered() {
        return pref.getBoolean(KEY_FCM_DEVICE_TOKEN_REGISTERED, false);
    }
}
