package com.garrilix.common.bean;

/**
 * Server data of ApiService; its fields are the ones the screens read.
 */
public class NewGetRedPaperModel {
    /** One more red packet: its title (HTML), the gold or the cash it gave, and the user's balances. */
    public static class Result {
        /**
         * str holds HTML, so it has to be rendered as markup, not plain text.
         */
        private String str;
        private String gold;
        /**
         * red and gold are strings; an absent one is null, not zero.
         */
        private String red;
        private String userGold;
        private String userRed;

        public String getStr() {
            return str;
        }

        public String getGold() {
            return gold;
        }

        public String getRed() {
            return red;
        }

        public String getUserGold() {
            return userGold;
        }

        public String getUserRed() {
            return userRed;
        }
    }
}
