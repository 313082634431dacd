package com.garrilix.common.model.videoshow;

/**
 * A withdrawal paid (dspWithdraw3): the amount and where it went.
 */
public class DepositSuccessModel {
    public static class Result {
        private String money;
        private String msg;

        public String getMoney() {
            return money;
        }

        public String getMsg() {
            return msg;
        }
    }
}
