package com.garrilix.common.bean;

/**
 * The new user's 7-day sign-in.
 */
public class NewerSevenSignInBean {
    private boolean signed_finish;

    public boolean getSigned_finish() {
        return signed_finish;
    }
}
