package com.garrilix.common.bean;

/**
 * The 7-day sign-in list's answer.
 */
public class NewerSignInBean {
    /**
     * Null when the answer lacks sign_data.
     */
    private NewerSevenSignInBean sign_data;

    public NewerSevenSignInBean getSign_data() {
        return sign_data;
    }
}
