package com.garrilix.common.bean;

/**
 * The app's config from the server: the mode, the switches and the user's data.
 */
public class AppConfigBean {
    /** 1: store mode (the web tool page), 0: feed mode. */
    private int to_main_activity = 1;
    private boolean storeKpSwitch;
    private boolean xxlKpSwitch;
    private boolean zfb_rta_switch;
    private boolean rta_is_tx;
    private boolean is_rta_target;
    private boolean is_show_zfb_sign_in;
    private boolean is_show_wechat_sign_in;
    private boolean is_privacy_check;
    private int login_page_switch;
    private String liuliang_group_key;
    private String liuliang_group_value;
    private String protocol_url;
    private String conceal_url;
    private UserDataBean userData;

    public int getTo_main_activity() {
        return to_main_activity;
    }

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isXxlKpSwitch() {
        return xxlKpSwitch;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
    }

    public void setIs_show_wechat_sign_in(boolean is_show_wechat_sign_in) {
        this.is_show_wechat_sign_in = is_show_wechat_sign_in;
    }

    public boolean isIs_privacy_check() {
        return is_privacy_check;
    }

    public int getLogin_page_switch() {
        return login_page_switch;
    }

    public String getLiuliang_group_key() {
        return liuliang_group_key;
    }

    public String getLiuliang_group_value() {
        return liuliang_group_value;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public static class UserDataBean {
        private int isNew;
        private String new_money_text;

        public int getIsNew() {
            return isNew;
        }

        public String getNew_money_text() {
            return new_money_text;
        }
    }
}
