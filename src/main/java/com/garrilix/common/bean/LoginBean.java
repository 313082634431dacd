package com.garrilix.common.bean;

/**
 * The session a sign-in opens.
 */
public class LoginBean {
    /**
     * Both stay null until filled from outside; nothing in this class sets them.
     */
    private String token;
    private String uid;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
