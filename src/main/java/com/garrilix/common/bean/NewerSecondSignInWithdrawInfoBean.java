package com.garrilix.common.bean;

/**
 * A day signed: the cash-out it opens.
 */
public class NewerSecondSignInWithdrawInfoBean {
    /**
     * The only data here; null when the answer carries no cash-out.
     */
    private NewerSignInWithdrawInfoBean tx_daata;

    public NewerSignInWithdrawInfoBean getTx_daata() {
        return tx_daata;
    }
}
