package com.garrilix.common.model.videoshow;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class ALiAuthModel {
    public static class Result {
        /** The signed request that Alipay's authorisation is started with. */
        private String authStr;

        /**
         * The class has no setter, so this is null unless the response fills it.
         */
        public String getAuthStr() {
            return authStr;
        }
    }
}
