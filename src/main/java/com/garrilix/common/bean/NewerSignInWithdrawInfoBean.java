/*
 * Holds one sign-in cash-out's values behind getters; only the two verification flags have
 * setters, so callers can change those after creation while every other field keeps the value it
 * was given.
 */
package com.garrilix.common.bean;

/**
 * A sign-in cash-out: the amount and its withdrawal, the balance left and the checks it needs first.
 */
public class NewerSignInWithdrawInfoBean {
    private String money;
    private String type;
    /**
     * The Integer and Boolean fields are boxed, so each may be null when absent rather than zero
     * or false, and unboxing a null one throws NullPointerException.
     */
    private Integer withdraw_id;
    private String shengyu_money;
    private String jrqdsy_money;
    private Integer jlsp_num;
    private Boolean is_verify_phone;
    private Boolean is_verify_captcha;
    private String captcha_id;
    private String verify_mode;

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public Integer getWithdraw_id() {
        return withdraw_id;
    }

    public String getShengyu_money() {
        return shengyu_money;
    }

    public String getJrqdsy_money() {
        return jrqdsy_money;
    }

    public Integer getJlsp_num() {
        return jlsp_num;
    }

    public Boolean getIs_verify_phone() {
        return is_verify_phone;
    }

    /**
     * Overwrites the flag in place, so any reader holding this same object sees the new value.
     */
    public void setIs_verify_phone(Boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public Boolean getIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(Boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }
}
