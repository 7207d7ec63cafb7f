/*
 * Callbacks ForgotPresenter uses to read the email, set or clear its error, toggle loading and
 * deliver the checkEmail result.
 */
package com.renledor.mec.activity.login;

import android.support.annotation.Nullable;

import com.renledor.mec.api.model.xml.Msg;

public interface ForgotView {

    String getEmail();

    void showEmailError(@Nullable int value);

    void showLoading(boolean loading);

    void finishForgot(Msg data);

    void showActionError(int error);
}
