package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.global.Utils;

/**
 * Message with a single button that cannot be cancelled, set up through chained setters before it
 * is shown. The button closes it after telling the listener, if any.
 */
public class SVPAlertDialog extends AppCompatDialog {

    private AlertDialogListener mListener = null;
    private String msg = "";
    /**
     * A color resource id for the button, resolved through Utils.getColor.
     */
    private int color = R.color.primaryDark;

    public SVPAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_alert);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);

        setTitle(null);
        setCancelable(false);

        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        findViewById(R.id.btn_non).setVisibility(View.GONE);

        Button btnPositive = (Button) findViewById(R.id.btn_oui);
        btnPositive.setBackgroundColor(Utils.getColor(getContext(), color));
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onPositiveClicked();
                }
                dismiss();
            }
        });
    }

    public SVPAlertDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public SVPAlertDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public SVPAlertDialog setListener(AlertDialogListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface AlertDialogListener {
        void onPositiveClicked();
    }
}
