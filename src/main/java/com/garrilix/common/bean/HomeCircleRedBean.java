package com.garrilix.common.bean;

/**
 * A red packet claimed: its gold and ingots, the smaller amount without a video, and the red id that doubles it.
 */
public class HomeCircleRedBean {
    /**
     * Amounts stay strings as sent; parse them before any arithmetic, and expect null when a key
     * is absent.
     */
    private String red_id;
    private String gold;
    private String yb;
    private String xiao_gold;
    private int vedio_type;
    private int ad_type_control;
    private int click_200orclose;
    /**
     * A primitive boolean, so an absent value reads false; the int flags above read 0 the same
     * way.
     */
    private boolean getRedId;
    private String adEcpm;

    public String getRed_id() {
        return red_id;
    }

    public String getGold() {
        return gold;
    }

    public String getYb() {
        return yb;
    }

    public String getXiao_gold() {
        return xiao_gold;
    }

    public int getVedio_type() {
        return vedio_type;
    }

    public int getAd_type_control() {
        return ad_type_control;
    }

    public int getClick_200orclose() {
        return click_200orclose;
    }

    public boolean isGetRedId() {
        return getRedId;
    }

    public String getAdEcpm() {
        return adEcpm;
    }
}
