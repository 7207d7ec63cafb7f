/*
 * Dialog in the app theme whose content, the dialog_chargement layout, is set in the constructor.
 */
package com.renledor.mec.dialog;

import android.app.Dialog;
import android.content.Context;

import com.renledor.mec.R;

public class ChargementDialog extends Dialog {
    public ChargementDialog(Context context) {
        super(context, R.style.AppTheme);
        setContentView(R.layout.dialog_chargement);
    }
}
