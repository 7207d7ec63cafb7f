package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renledor.mec.R;

/**
 * A CustomAlertDialog with its positive button only, set up through chained setters before it is
 * shown. The button closes it after telling the listener, if any.
 */
public class SVPAlertDialog extends CustomAlertDialog {

    private final PositiveListener positiveListener;

    public SVPAlertDialog(Context context) {
        this(context, new PositiveListener());
    }

    private SVPAlertDialog(Context context, PositiveListener positiveListener) {
        super(context, positiveListener);
        this.positiveListener = positiveListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_non).setVisibility(View.GONE);
    }

    public SVPAlertDialog setListener(AlertDialogListener listener) {
        positiveListener.listener = listener;
        return this;
    }

    public interface AlertDialogListener {
        void onPositiveClicked();
    }

    /**
     * Hands the positive button's click on to the listener set later.
     */
    private static class PositiveListener implements DialogListener {

        AlertDialogListener listener;

        @Override
        public void onOuiClicked() {
            if (listener != null) {
                listener.onPositiveClicked();
            }
        }

        @Override
        public void onNonClicked() {
        }
    }
}
