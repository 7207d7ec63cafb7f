package com.renledor.mec.activity.login;

import android.util.Patterns;

/**
 * Checks on the values typed into the sign-in forms.
 */
public class Field {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
