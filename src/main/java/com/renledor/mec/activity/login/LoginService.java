package com.renledor.mec.activity.login;

/**
 * Fake service to compare raw username and password.
 */
public class LoginService {

    /**
     * True only when both strings exactly match the fixed pair, case-sensitive.
     */
    public boolean login(String username, String password) {
        return "demo_user".equals(username) && "demo_pass".equals(password);
    }

}
