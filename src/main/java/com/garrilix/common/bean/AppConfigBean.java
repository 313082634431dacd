/*
 * Holds the server's config as plain fields with getters. App's checks read them: xxlKpSwitch for
 * the splash ad, is_privacy_check for the login tick and userData's is_vip for hiding ads, while
 * the welfare popup reads userData's new_money_text. Nothing here checks or converts a value. A
 * primitive never set keeps 0 or false, and an object, string, list or map stays null. Five fields
 * have setters, so the app can change those flags after loading. Every other field, and both
 * nested classes, are read-only from outside.
 */
package com.garrilix.common.bean;

import java.util.List;
import java.util.Map;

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
    private boolean dialog_bottom_ad_switch;
    /**
     * The values are boxed: get on a missing key returns null, not 0, and the map itself stays
     * null until it is set.
     */
    private Map<String, Integer> ad_switches;
    private String rta_money;
    private int auto_jump_time;
    private String kf_url;
    private boolean is_show_zfb_sign_in;
    private boolean is_show_wechat_sign_in;
    private boolean is_privacy_check;
    private int login_page_switch;
    private String liuliang_group_key;
    private String liuliang_group_value;
    private String protocol_url;
    private String conceal_url;
    /** The account-deletion page. */
    private String zx_url;
    /**
     * Null until set. App.isVip and NewPeopleWelfareViewModel both reach it with a safe call, so a
     * missing userData reads as not VIP and as a gift text of "0".
     */
    private UserDataBean userData;
    private List<TabBean> tab_list;
    private int is_show_qhb_tab;
    private boolean xjhb_switch;
    private boolean rili_switch;
    private AdCtrlConfig ad_ctrl_config;
    private int ssp_cp_rate;
    private boolean ssp_cp_switch;

    /**
     * Returns 1 when the field was never assigned, because it starts at 1. Every other int here
     * starts at 0.
     */
    public int getTo_main_activity() {
        return to_main_activity;
    }

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    /**
     * App.isSplashEnabled returns this as the switch for the splash ad.
     */
    public boolean isXxlKpSwitch() {
        return xxlKpSwitch;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    /**
     * This is one of the class's five setters, all on flags the app may override after the config
     * is loaded.
     */
    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public String getKf_url() {
        return kf_url;
    }

    public int getAuto_jump_time() {
        return auto_jump_time;
    }

    public String getRta_money() {
        return rta_money;
    }

    /**
     * Returns the stored map itself, so a change a caller makes to it also changes this config.
     */
    public Map<String, Integer> getAd_switches() {
        return ad_switches;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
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

    /**
     * App.isPrivacyCheckRequired returns this unchanged.
     */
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

    public String getZx_url() {
        return zx_url;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<TabBean> getTab_list() {
        return tab_list;
    }

    public int getIs_show_qhb_tab() {
        return is_show_qhb_tab;
    }

    public void setIs_show_qhb_tab(int is_show_qhb_tab) {
        this.is_show_qhb_tab = is_show_qhb_tab;
    }

    /** The exit red packet offered on Back. */
    public boolean isXjhb_switch() {
        return xjhb_switch;
    }

    /** The calendar reminder offered after the exit red packet. */
    public boolean isRili_switch() {
        return rili_switch;
    }

    public AdCtrlConfig getAd_ctrl_config() {
        return ad_ctrl_config;
    }

    /**
     * getAd_ctrl_config returns null when it was never set, so a caller checks for null before
     * reading is_show_xrfl.
     */
    public static class AdCtrlConfig {
        /** 1: new users get the welfare popup. */
        private int is_show_xrfl;

        public int getIs_show_xrfl() {
            return is_show_xrfl;
        }
    }

    public static class UserDataBean {
        private int isNew;
        private int is_vip;
        private long juji_id;
        private String new_money_text;
        private int delay_show_newer_close_duration;
        private int newer_auto_take_duration;
        private boolean nuser_ad_switch;
        private String app_beian;

        public long getJuji_id() {
            return juji_id;
        }

        /**
         * App.isVip counts only 1 as VIP. 0, 2 or any other value leaves ads shown.
         */
        public int getIs_vip() {
            return is_vip;
        }

        public int getIsNew() {
            return isNew;
        }

        /**
         * When this is null, NewPeopleWelfareViewModel puts "0" on its page instead.
         */
        public String getNew_money_text() {
            return new_money_text;
        }

        /** Seconds before the welfare popup can be closed. */
        public int getDelay_show_newer_close_duration() {
            return delay_show_newer_close_duration;
        }

        /** Seconds before the welfare popup takes the gift by itself. */
        public int getNewer_auto_take_duration() {
            return newer_auto_take_duration;
        }

        /** The app's filing number, shown on the about page. */
        public String getApp_beian() {
            return app_beian;
        }

        /** Whether taking the new-user gift plays an ad first. */
        public boolean isNuser_ad_switch() {
            return nuser_ad_switch;
        }
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }
}
