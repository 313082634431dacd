package com.garrilix.common.bean;

import java.util.List;

/**
 * The new user's 7-day sign-in: the days, whether all are signed, the cash-out of the balance and its texts.
 */
public class NewerSevenSignInBean {
    /**
     * Boxed fields can be null, and unboxing one, as in if (getSigned_finish()), throws
     * NullPointerException.
     */
    private Boolean signed_finish;
    private List<DailyGold> daily_gold;
    private NewerSignInWithdrawInfoBean tx_daata;
    private String txgz_url;
    private String gdydz_qiandao_text1;
    private Boolean bind_ali;
    private String yue_text;

    public Boolean getSigned_finish() {
        return signed_finish;
    }

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public NewerSignInWithdrawInfoBean getTx_daata() {
        return tx_daata;
    }

    public String getTxgz_url() {
        return txgz_url;
    }

    public String getGdydz_qiandao_text1() {
        return gdydz_qiandao_text1;
    }

    public Boolean getBind_ali() {
        return bind_ali;
    }

    /**
     * bind_ali alone has a setter, so it can change after the answer arrives.
     */
    public void setBind_ali(Boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public String getYue_text() {
        return yue_text;
    }

    /** A day of the sign-in: its number, amount, whether it is today and signed, and whether a video pays it. */
    public static class DailyGold {
        private Integer day;
        private String money;
        private Boolean is_today;
        /**
         * is_signed is an Integer, not a Boolean; compare its value.
         */
        private Integer is_signed;
        private Integer jlsp_num;
        private Integer today;

        public Integer getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }

        public Boolean getIs_today() {
            return is_today;
        }

        public Integer getIs_signed() {
            return is_signed;
        }

        public Integer getJlsp_num() {
            return jlsp_num;
        }

        public Integer getToday() {
            return today;
        }
    }
}
