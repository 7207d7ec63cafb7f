/*
 * Asks for a phone number and offers two actions, unique and permanent as the listener names them.
 * Either button runs the same validation, and only when it passes does it hand the entered text to
 * the listener and close. Invalid input keeps the dialog open with the field flagged. Unlike the
 * other dialogs here, it stays cancelable, so dismissing it with back calls neither listener
 * method.
 */
package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.global.Utils;
import com.renledor.mec.global.ValidationUtils;
import com.renledor.mec.helper.validator.FormUtils;

public class ModifierDialog extends AppCompatDialog {

    ModifierDialogListener mListener = null;
    TextView tvModifyNumeroError;
    EditText etModifyNumero;

    public ModifierDialog(Context context, ModifierDialogListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_modifier);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);

        setTitle(null);
        setOnCancelListener(null);

        tvModifyNumeroError = findViewById(R.id.modify_numero_error);
        etModifyNumero = findViewById(R.id.et_modify_numero);

        findViewById(R.id.btn_unique).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    if (mListener != null) {
                        // Passes the raw text as typed, without trimming or reformatting.
                        mListener.onUniqueClicked(etModifyNumero.getText().toString());
                    }
                    dismiss();
                }
            }
        });

        findViewById(R.id.btn_perminent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    if (mListener != null) {
                        mListener.onPerminentClicked(etModifyNumero.getText().toString());
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Three cases. Empty text only flags the field and leaves any earlier error message in place.
     * A non-empty value that fails ValidationUtils.isValidPhone flags the field and shows
     * phone_invalid. A valid value clears the message and restores the c_f0f0f0 background.
     */
    private boolean isValid() {
        boolean valid = false;

        if (TextUtils.isEmpty(etModifyNumero.getText())) {
            FormUtils.showErrorField(etModifyNumero);
        } else if (!ValidationUtils.isValidPhone(etModifyNumero.getText().toString())) {
            FormUtils.showErrorField(etModifyNumero);
            tvModifyNumeroError.setText(Utils.getString(getContext(), R.string.phone_invalid));
        } else {
            tvModifyNumeroError.setText("");
            etModifyNumero.setBackgroundColor(Utils.getColor(getContext(), R.color.c_f0f0f0));
            valid = true;
        }

        return valid;
    }

    public interface ModifierDialogListener {
        void onUniqueClicked(String numero);
        void onPerminentClicked(String numero);
    }
}
