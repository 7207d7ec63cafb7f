/*
 * Stores one Session as JSON in a private SharedPreferences file, reads it back and removes it,
 * always under the same file and key. A stored string equal to DEFAULT_SESSION_VALUE, which is
 * also the default when reading, means there is no session. Reading and logout are static; saving
 * needs an instance.
 */
package com.renledor.mec.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Used to manage user session.
 */
public class SessionManager {
    // Session user key.
    final static String USER_SESSION = "mecsvp_user_session_key";
    // User preferences .
    final static String USER_PREFS = "mecsvp_user_prefs";
    // User session default value.
    public final static String DEFAULT_SESSION_VALUE = "No logged in user";

    /**
     * Only logout writes this static field; setSession uses its own local editor.
     */
    static SharedPreferences.Editor editor;

    /**
     * Use to get user session.
     */
    public static Session getCurerentSession(Context context) {
        Session session = null;
        SharedPreferences settings = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = settings.getString(USER_SESSION, DEFAULT_SESSION_VALUE);
        // Parsing is skipped when nothing is stored, and null is returned. Null is also returned
        // when Gson fails to parse the stored text.
        if(!json.equals(DEFAULT_SESSION_VALUE)) {
            try {
                session = gson.fromJson(json, Session.class);
            } catch (Exception ignored) {}
        }
        return session;
    }

    /**
     * Use to save user session.
     */
    public boolean setSession(Context context, Session session) {
        if (session == null)
            return false;

        try {
            final SharedPreferences settings = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();

            Gson gson = new Gson();
            String json = gson.toJson(session);
            editor.putString(USER_SESSION, json);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so true does not confirm the disk write.
            editor.apply();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Use to logout user session.
     */
    public static boolean logout(Activity context) {
        try {
            SharedPreferences settings = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.remove(USER_SESSION);
            editor.apply();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
}
