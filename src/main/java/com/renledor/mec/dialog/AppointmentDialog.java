/*
 * Shows a centered yes/no dialog with an optional message and reports the choice to a listener
 * before closing.
 */
package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renledor.mec.R;

public class AppointmentDialog extends AppCompatDialog {

    /**
     * May be null, in which case the buttons only dismiss.
     */
    AppointmentDialogListener mListener = null;
    /**
     * Read only in onCreate, so setMsg has to be called before the dialog is first shown; an empty
     * string keeps the layout's own text.
     */
    String msg = "";

    Context context;

    public AppointmentDialog(Context context, AppointmentDialogListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_appointment);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);

        setTitle(null);
        // Back presses and outside taps do not close the dialog, so one of the two buttons is the
        // only way out.
        setCancelable(false);
        setOnCancelListener(null);

        if (!msg.isEmpty()) {
            ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        }

        findViewById(R.id.btn_oui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onOuiClicked();
                }
                dismiss();
            }
        });

        findViewById(R.id.btn_non).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onNonClicked();
                }
                dismiss();
            }
        });
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public interface AppointmentDialogListener {
        void onOuiClicked();
        void onNonClicked();
    }
}
