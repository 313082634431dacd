package com.garrilix.common.bean;

/**
 * The session a sign-in opens.
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
