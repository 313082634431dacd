package com.garrilix.common.bean;

/**
 * A red packet claimed: its gold and ingots, the smaller amount without a video, and the red id that doubles it.
 */
public class HomeCircleRedBean {
    private String red_id;
    private String gold;
    private String yb;
    private String xiao_gold;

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
}
