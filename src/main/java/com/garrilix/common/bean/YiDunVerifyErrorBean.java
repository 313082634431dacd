package com.garrilix.common.bean;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class YiDunVerifyErrorBean {

    /** A captcha refused: whether it timed out, and the text to show. */
    public static class Result {
        /**
         * Boxed, so null when absent; Boolean.TRUE.equals tests it without unboxing.
         */
        private Boolean captcha_verify_out;
        private String captcha_verify_out_text;

        public Boolean getCaptcha_verify_out() {
            return captcha_verify_out;
        }

        public String getCaptcha_verify_out_text() {
            return captcha_verify_out_text;
        }
    }
}
