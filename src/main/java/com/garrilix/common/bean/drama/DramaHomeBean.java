/*
 * Holds the drama home tab's values as private fields with getters only. Most use boxed types
 * (Double, Integer, Boolean) that stay null when unset, unlike qidong_chaping_switch, an int that
 * defaults to zero.
 */
package com.garrilix.common.bean.drama;

/**
 * The drama home tab's data: balances, the sign-in entry and the start-up switches.
 */
public class DramaHomeBean {
    /**
     * Gold is a Double here while ingots are an Integer; unboxing either one when it is null
     * throws NullPointerException.
     */
    private Double gold;
    private String gold_dan_wei;
    private Integer ybgold;
    private String ybgold_dan_wei;
    private Boolean sign_icon_switch;
    private String sign_total_money;
    /**
     * A primitive int, so an absent value reads as zero.
     */
    private int qidong_chaping_switch;
    private Boolean sign_pop_switch;
    private Integer frequency_back_drama_play;

    public Double getGold() {
        return gold;
    }

    public String getGold_dan_wei() {
        return gold_dan_wei;
    }

    public Integer getYbgold() {
        return ybgold;
    }

    public String getYbgold_dan_wei() {
        return ybgold_dan_wei;
    }

    public Boolean getSign_icon_switch() {
        return sign_icon_switch;
    }

    public String getSign_total_money() {
        return sign_total_money;
    }

    public int getQidong_chaping_switch() {
        return qidong_chaping_switch;
    }

    public Boolean getSign_pop_switch() {
        return sign_pop_switch;
    }

    public Integer getFrequency_back_drama_play() {
        return frequency_back_drama_play;
    }
}
