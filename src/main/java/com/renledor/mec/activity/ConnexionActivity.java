/*
 * Runs the login screen and acts as the LoginView for a LoginPresenter, which pulls the typed
 * username and password through the getters, reports field errors and loading state back, and ends
 * by calling finishLogin with a Session or null. On success the session is stored through
 * SessionManager, the user is saved with DbController, MainActivity is started only if the
 * launching intent asked for it, and the screen closes. Links open the password-reset screen
 * (after clearing the form) and a help page.
 */
package com.renledor.mec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renledor.mec.R;
import com.renledor.mec.activity.login.LoginPresenter;
import com.renledor.mec.activity.login.LoginView;
import com.renledor.mec.activity.login.Session;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.db.DbController;
import com.renledor.mec.dialog.Overlay;
import com.renledor.mec.global.PageUtil;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.Utils;
import com.wang.avi.AVLoadingIndicatorView;

public class ConnexionActivity extends BaseActivity implements LoginView {

    private static final String TAG = ConnexionActivity.class.getSimpleName();

    @BindView(R.id.usernameInputWrapper)
    TextInputLayout usernameInputWrapper;
    @BindView(R.id.usernameInput)
    EditText usernameInput;
    @BindView(R.id.passwordInputWrapper)
    TextInputLayout passwordInputWrapper;
    @BindView(R.id.passwordInput)
    EditText passwordInput;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView avLoading;
    /**
     * Created in onCreate rather than bound; shown and dismissed together with the loading
     * indicator in showLoading.
     */
    Overlay overlay;

    /**
     * Extras of the launching intent; null when the activity was started without any, which
     * finishLogin checks before reading "isTop".
     */
    Bundle bundle;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connexion);
        // Binding has to follow setContentView so the ids resolve; until then every @BindView
        // field is null.
        ButterKnife.bind(this);
        overlay = new Overlay(this);

        presenter = new LoginPresenter(this, this);
        // The keyboard's send action on the password field starts the same login path as the
        // sign-in button.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only IME_ACTION_SEND is consumed; any other action returns false and gets the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    presenter.onLoginClicked();
                    handled = true;
                }
                return handled;
            }
        });

        bundle = getIntent().getExtras();

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.btn_signin)
    public void onLoginClicked(View view) {
        presenter.onLoginClicked();
    }

    @OnClick(R.id.mot_de_passe_oubli)
    public void goToMotDePasse() {
        // Clears text, errors and focus first, so coming back from the reset screen shows an empty
        // login form.
        reset();
        startActivity(new Intent(this, MotdepasseoblieActivity.class));
    }

    @OnClick(R.id.aide)
    public void goToAide() {
        // Opens the page registered under the key "help" through PageUtil.
        PageUtil.with(this).startPage("help");
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears both fields, drops their error messages and focus.
     */
    private void reset() {
        usernameInput.setText("");
        passwordInput.setText("");

        usernameInputWrapper.setError(null);
        passwordInputWrapper.setError(null);

        usernameInput.clearFocus();
        passwordInput.clearFocus();
    }

    /* LoginView methods */

    @Override
    public String getUsername() {
        return usernameInput.getText().toString();
    }

    @Override
    public void showUsernameError(int msgId) {
        // A msgId of 0 means "no error" and removes the message; any other value is read as a
        // string resource id.
        if (msgId == 0) {
            usernameInputWrapper.setError(null);
        } else {
            usernameInputWrapper.setError(getResources().getString(msgId));
        }
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public void showPasswordError(int msgId) {
        // Same rule as showUsernameError: 0 clears, anything else is a string resource id.
        if (msgId == 0) {
            passwordInputWrapper.setError(null);
        } else {
            passwordInputWrapper.setError(getResources().getString(msgId));
        }
    }

    @Override
    public void finishLogin(Session session) {
        // A null session is the failed-login case: a toast is shown and the form stays as typed.
        if (session == null) {
            Utils.Toast(this, getResources().getString(R.string.login_failed));
        } else {
            SessionManager sessionManager = new SessionManager();
            // The user is written to the database only after setSession returns true; if it
            // returns false nothing is saved and the screen stays open.
            if (sessionManager.setSession(this, session)) {
                DbController.with(this).saveUser(session.getUser());

                // MainActivity is started only when the caller passed isTop=true. Otherwise
                // finish() just returns to the screen below.
                if (bundle != null && bundle.getBoolean("isTop", false)) {
                    startActivity(new Intent(this, MainActivity.class));
                }

                finish();
            } else {
                Utils.Toast(this, getResources().getString(R.string.session_failed));
            }
        }
    }

    @Override
    public void showLoginError(int msgId) {
        // Unlike the field errors, 0 has no special meaning here; msgId goes straight to getString
        // and must name a real string.
        Utils.Toast(this, getResources().getString(msgId));
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Indicator and overlay are always switched together, shown on true and hidden on false.
        if (showLoading) {
            avLoading.smoothToShow();
            overlay.show();
        } else {
            avLoading.smoothToHide();
            overlay.dismiss();
        }
    }

    /**
     * Reads the stored FCM device token from Pref and passes it to sendTokenToApi inherited from
     * BaseActivity.
     */
    public void regInfos() {
        sendTokenToApi(new Pref(getApplicationContext()).getFCMDeviceToken());
    }

}
