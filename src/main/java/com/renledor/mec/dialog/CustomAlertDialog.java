/*
 * Configurable two-button alert. Callers chain setMsg, setColor, setPositive and setNegative, then
 * show it, and onCreate applies those values once to the dialog_alert layout. Each button calls
 * the matching listener method when a listener exists, then dismisses. The dialog cannot be
 * cancelled any other way.
 */
package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.global.Utils;

public class CustomAlertDialog extends AppCompatDialog {

    private DialogListener mListener = null;
    private String msg = "";
    private String posLabel;
    private String negLabel;
    /**
     * A color resource id, resolved through Utils.getColor when the view is built, not a color
     * value.
     */
    private int color = R.color.primaryDark;

    private Context context;

    public CustomAlertDialog(Context context, DialogListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_alert);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);

        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);

        // A null or empty message, like a null or empty label below, keeps the layout's own text.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        }

        Button btnPos = findViewById(R.id.btn_oui);

        if (!TextUtils.isEmpty(posLabel)) {
            btnPos.setText(posLabel);
        }

        // Only the positive button gets this color; the negative one keeps its layout styling.
        btnPos.setBackgroundColor(Utils.getColor(context, color));

        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onOuiClicked();
                }
                dismiss();
            }
        });

        Button btnNeg = findViewById(R.id.btn_non);

        if (!TextUtils.isEmpty(negLabel)) {
            btnNeg.setText(negLabel);
        }

        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onNonClicked();
                }
                dismiss();
            }
        });
    }

    /**
     * The setters return this for chaining and take effect only if called before the first show,
     * since onCreate reads the fields once.
     */
    public CustomAlertDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public CustomAlertDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public CustomAlertDialog setPositive(String label) {
        this.posLabel = label;
        return this;
    }

    public CustomAlertDialog setNegative(String label) {
        this.negLabel = label;
        return this;
    }

    /**
     * Resolves the string resource immediately, using the context passed to the constructor.
     */
    public CustomAlertDialog setPositive(int labelId) {
        this.posLabel = Utils.getString(context, labelId);
        return this;
    }

    public CustomAlertDialog setNegative(int labelId) {
        this.negLabel = Utils.getString(context, labelId);
        return this;
    }

    public interface DialogListener {
        void onOuiClicked();
        void onNonClicked();
    }
}
