package com.renledor.mec.activity.login;

import com.renledor.mec.api.model.xml.User;

/**
 * The signed-in user and the API key the server gave at sign-in. SessionManager stores it as JSON.
 */
public class Session {

    private String apiKey;

    private User user;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
