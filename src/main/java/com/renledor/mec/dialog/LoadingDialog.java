/*
 * Non-cancellable spinner dialog with an optional message, styled by AppTheme_Dialog_Spinner.
 * onCreate builds a ball-spin indicator in code and adds it to loading_view. It tints both the
 * indicator and the message with the chosen color resource.
 */
package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.global.Utils;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

public class LoadingDialog extends AppCompatDialog {

    private String msg = "";
    /**
     * Color resource id, primary by default, resolved through Utils.getColor in onCreate.
     */
    private int color = R.color.primary;

    private TextView tvMsg;
    private LinearLayout loadingView;
    private AVLoadingIndicatorView avloading;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.AppTheme_Dialog_Spinner);
        this.context = context;
    }

    public LoadingDialog(Context context, int color) {
        super(context, R.style.AppTheme_Dialog_Spinner);
        this.context = context;
        this.color = color;
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.AppTheme_Dialog_Spinner);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);

        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);

        loadingView = findViewById(R.id.loading_view);
        tvMsg = findViewById(R.id.tv_msg);

        if (!msg.isEmpty()) {
            tvMsg.setText(msg);
        }

        AVLoadingIndicatorView avLoading = new AVLoadingIndicatorView(context);
        // 150 by 150 in raw pixels, since LayoutParams take pixel sizes, so the indicator's
        // physical size varies with screen density.
        avLoading.setLayoutParams(new ViewGroup.LayoutParams(150, 150));
        avLoading.setIndicator(new BallSpinFadeLoaderIndicator());
        avLoading.setIndicatorColor(Utils.getColor(context, color));

        loadingView.addView(avLoading);
        tvMsg.setTextColor(Utils.getColor(context, color));
    }

    /**
     * Like setColor, this affects the dialog only if called before it is first shown.
     */
    public LoadingDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public LoadingDialog setColor(int color) {
        this.color = color;
        return this;
    }
}
