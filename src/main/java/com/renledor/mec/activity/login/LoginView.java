/*
 * Callbacks LoginPresenter drives: it reads both fields, sets or clears (with 0) their errors,
 * toggles loading and delivers the finished Session.
 */
package com.renledor.mec.activity.login;

import android.support.annotation.Nullable;

public interface LoginView {

    String getUsername();

    String getPassword();

    void showPasswordError(@Nullable int value);

    void showUsernameError(@Nullable int value);

    void showLoginError(int error);

    void showLoading(boolean loading);

    void finishLogin(Session data);

}
