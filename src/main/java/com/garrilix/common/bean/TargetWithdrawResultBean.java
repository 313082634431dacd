package com.garrilix.common.bean;

/**
 * The result of the RTA withdrawal: the amount paid to Alipay.
 */
public class TargetWithdrawResultBean {
    /**
     * The paid amount as text; null when absent.
     */
    private String money;

    public String getMoney() {
        return money;
    }
}
