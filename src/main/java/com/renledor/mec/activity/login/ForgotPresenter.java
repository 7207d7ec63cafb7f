/*
 * Validates the email typed into a ForgotView and, when it passes, sends it to the ClientService
 * checkEmail endpoint asynchronously. Only a non-empty, well-formed address reaches the network.
 * The spinner is shown before the request and hidden again in both callbacks.
 */
package com.renledor.mec.activity.login;

import com.renledor.mec.R;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ClientService;
import com.renledor.mec.api.model.xml.Msg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPresenter {

    ForgotView view;

    public ForgotPresenter(ForgotView view) {
        this.view = view;
    }

    public void onValiderClicked() {

        // Get email, reset error.
        final String email = view.getEmail();

        if (email.isEmpty()) {
            view.showEmailError(R.string.field_required);
        } else if(!Field.isEmailValid(email)) {
            view.showEmailError(R.string.email_invalid);
        } else {
            // Passing 0 clears any earlier email error before the request goes out.
            view.showEmailError(0);
            view.showLoading(true);

            ServiceGenerator.createService(ClientService.class).checkEmail(email).enqueue(new Callback<Msg>() {
                @Override
                public void onResponse(Call<Msg> call, Response<Msg> response) {
                    // Any HTTP status lands here; for a non-2xx status Retrofit's body() is null,
                    // and finishForgot receives that null.
                    view.finishForgot(response.body());
                    view.showLoading(false);
                }

                @Override
                public void onFailure(Call<Msg> call, Throwable t) {
                    view.showLoading(false);
                    view.showActionError(R.string.checking_email_failed);
                }
            });
        }
    }

}
