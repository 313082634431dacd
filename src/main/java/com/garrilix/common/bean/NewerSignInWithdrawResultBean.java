package com.garrilix.common.bean;

/**
 * A sign-in cash-out done: the amount paid.
 */
public class NewerSignInWithdrawResultBean {
    /**
     * The paid amount as text; null when absent.
     */
    private String money;

    public String getMoney() {
        return money;
    }
}
