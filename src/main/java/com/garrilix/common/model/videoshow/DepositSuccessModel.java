package com.garrilix.common.model.videoshow;

/**
 * A withdrawal paid (dspWithdraw3): its amount.
 */
public class DepositSuccessModel {
    public static class Result {
        /**
         * Text, not a number: parse it before doing any arithmetic.
         */
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
