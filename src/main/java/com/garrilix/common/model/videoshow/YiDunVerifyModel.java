package com.garrilix.common.model.videoshow;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class YiDunVerifyModel {

    /** A captcha check: passed or not. */
    public static class Result {
        /**
         * Boxed: null means the answer carried no result, and unboxing that null throws.
         */
        private Boolean result;

        public Boolean getResult() {
            return result;
        }

        public void setResult(Boolean result) {
            this.result = result;
        }
    }
}
