/*
 * Runs a two-step login for a LoginView. It checks that the username and password are non-empty,
 * then requests an API key with them. On a success code it fetches the client record and hands a
 * filled Session to the view. Before the second request starts, the key goes into the Session,
 * ConnexionActivity.regInfos() runs and the key is stored in AppController.sessionApiKey. Any
 * failure in either request hides the loading state and shows the same login_failed message.
 */
package com.renledor.mec.activity.login;

import android.text.TextUtils;
import android.util.Patterns;

import com.renledor.mec.R;
import com.renledor.mec.activity.ConnexionActivity;
import com.renledor.mec.api.RESPONSE_CODE;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ApiService;
import com.renledor.mec.api.interfaces.xml.ClientService;
import com.renledor.mec.api.model.xml.ApiKey;
import com.renledor.mec.api.model.xml.Client;
import com.renledor.mec.api.model.xml.User;
import com.renledor.mec.app.AppController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginPresenter {
    private LoginView view;
    private ConnexionActivity mActivity;

    public LoginPresenter(LoginView view, ConnexionActivity mActivity) {
        this.view = view;
        this.mActivity = mActivity;
    }

    public void onLoginClicked() {

        // Get username, reset error.
        final String username = view.getUsername();
        // Becomes true once a check fails, so later steps are skipped. The password is only read
        // and checked after the username passes, so an empty username leaves the password error as
        // it was.
        boolean passError;

        if (username.isEmpty()) {
            passError = true;
            view.showUsernameError(R.string.field_required);
        } else {
            view.showUsernameError(0);
            passError = false;
        }

        if (!passError) {

            final String password = view.getPassword();
            //Mot de passe is blank
            if (password.isEmpty()) {
                view.showPasswordError(R.string.password_invalid);
                passError = true;
            } else {
                view.showPasswordError(0);
            }

            if (!passError) {

                // Shown only after both fields pass; every path below, success or failure, turns
                // it off again.
                view.showLoading(true);

                ServiceGenerator.createService(ApiService.class).getApiKey(username, password).enqueue(new Callback<ApiKey>() {
                    @Override
                    public void onResponse(Call<ApiKey> call, Response<ApiKey> keyResponse) {
                        //Si Normal response
                        if (keyResponse.isSuccessful() && keyResponse.body().getCode() == RESPONSE_CODE.SUCCESS) {

                            //Connexion OK
                            final Session session = new Session();
                            // The key's value is the message field of the ApiKey body.
                            session.setApiKey(keyResponse.body().getMsg());

                            mActivity.regInfos();

                            // Set before the getClient request is built and sent; like regInfos,
                            // it stays set even when that request fails.
                            AppController.sessionApiKey = keyResponse.body().getMsg();

                            ServiceGenerator.createService(ClientService.class, "xml").getClient().enqueue(new Callback<Client>() {
                                @Override
                                public void onResponse(Call<Client> call, Response<Client> response) {
                                    // An error status fails as an unanswered request does.
                                    if (!response.isSuccessful()) {
                                        onFailure(call, new HttpException(response));
                                        // Returning here keeps the code below from reading body(),
                                        // which Retrofit leaves null for an error status.
                                        return;
                                    }
                                    // Get user infos.
                                    final User user = response.body().getUser();

                                    try {
                                        // A null or empty card value is replaced by the typed
                                        // username; a non-empty one is kept, because the first
                                        // test alone then fails. Any exception thrown here is
                                        // swallowed, so the login still completes.
                                        if(TextUtils.isEmpty(user.getCarte()) && !isEmailValid(user.getCarte())) { user.setCarte(username); }
                                    } catch (Exception ignored) {}

                                    session.setUser(user);

                                    // Only this path hands a Session to the view, and only after
                                    // both requests have succeeded.
                                    view.showLoading(false);
                                    view.finishLogin(session);
                                }

                                @Override
                                public void onFailure(Call<Client> call, Throwable t) {
                                    view.showLoading(false);
                                    view.showLoginError(R.string.login_failed);
                                }
                            });


                        } else {
                            // Every error status or non-200 code shows the same generic login failure.
                            view.showLoginError(R.string.login_failed);
                            view.showLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiKey> call, Throwable t) {
                        view.showLoading(false);
                        view.showLoginError(R.string.login_failed);
                    }
                });
            }
        }
    }

    /**
     * Check whether the param email is valid or not.
     */
    private boolean isEmailValid(String email) {
        // Returns false for null instead of throwing; otherwise the whole string must match
        // Android's EMAIL_ADDRESS pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Check whether the param username is valid or not.
     */
    private boolean isUsernameValid(String username) {
        // Checks length only: "abc1234" passes with 7 characters and "abc123" fails; a null
        // username throws.
        return username.length() == 7;
    }
}
