/*
 * Runs the forgotten-password screen as the ForgotView of a ForgotPresenter, which reads the email
 * through getEmail, flags field errors and toggles the loading overlay. finishForgot shows a
 * dialog that includes the typed email: on SUCCESS the dialog's positive button clears the form
 * and closes the screen, otherwise a failure dialog leaves the form as it is for another try.
 */
package com.renledor.mec.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renledor.mec.R;
import com.renledor.mec.activity.login.ForgotPresenter;
import com.renledor.mec.activity.login.ForgotView;
import com.renledor.mec.api.RESPONSE_CODE;
import com.renledor.mec.api.model.xml.Msg;
import com.renledor.mec.dialog.Overlay;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.Utils;
import com.wang.avi.AVLoadingIndicatorView;

public class MotdepasseoblieActivity extends BaseActivity implements ForgotView {

    @BindView(R.id.emailInput)
    EditText emailInput;
    @BindView(R.id.emailInputWrapper)
    TextInputLayout emailInputWrapper;

    @BindView(R.id.av_loading)
    AVLoadingIndicatorView avLoading;
    /**
     * Created in onCreate, not bound; paired with the loading indicator in showLoading.
     */
    Overlay overlay;

    private ForgotPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_motdepasseoblie);
        ButterKnife.bind(this);
        overlay =new Overlay(this);

        presenter = new ForgotPresenter(this);

        emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The send action on the email keyboard runs the same validation as the button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    presenter.onValiderClicked();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.btn_valider)
    public void onValider() {
        presenter.onValiderClicked();
    }

    @OnClick(R.id.retourner_a_la_connexion)
    public void retourner() {
        // Closes this screen and returns to the one below it, the login screen when opened from
        // ConnexionActivity.
        finish();
    }


    /*Implement ForgotView methods*/

    @Override
    public String getEmail() {
        return emailInput.getText().toString();
    }

    @Override
    public void showEmailError(@Nullable int msgId) {
        // 0 removes the error message; any other value is read as a string resource id.
        if (msgId == 0) {
            emailInputWrapper.setError(null);
        } else {
            emailInputWrapper.setError(getResources().getString(msgId));
        }
    }

    @Override
    public void finishForgot(Msg msg) {
        // Only a code equal to RESPONSE_CODE.SUCCESS counts as success; every other code takes the
        // failure branch.
        if (msg.getCode() == RESPONSE_CODE.SUCCESS) {
            new SVPAlertDialog(this)
                    .setListener(new SVPAlertDialog.AlertDialogListener() {
                        @Override
                        public void onPositiveClicked() {
                            resetForm();
                            finish();
                        }
                    })
                    .setMsg(String.format(Utils.getString(mContext,R.string.forgot_email_success), emailInput.getText()))
                    .show();
        } else {
            // No listener is set here, so the screen and the typed email remain after the dialog.
            new SVPAlertDialog(this).setMsg(String.format(Utils.getString(mContext,R.string.forgot_email_failed), emailInput.getText())).show();
        }
    }

    /**
     * Clears the email, its focus and error before the screen closes on success.
     */
    private void resetForm() {
        emailInput.setText("");
        emailInput.clearFocus();
        emailInputWrapper.setError(null);
    }

    @Override
    public void showActionError(int msgId) {
        Utils.Toast(this, getResources().getString(msgId));
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Indicator and overlay are switched together, shown on true and hidden on false.
        if (showLoading) {
            avLoading.smoothToShow();
            overlay.show();
        } else {
            avLoading.smoothToHide();
            overlay.dismiss();
        }
    }
}
