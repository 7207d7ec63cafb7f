package com.renledor.mec.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A clear full-screen layer that takes every touch while a request runs, so the screen below
 * cannot be used until it is dismissed.
 */
public class Overlay extends Dialog {

    public Overlay(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(false);
    }
}
