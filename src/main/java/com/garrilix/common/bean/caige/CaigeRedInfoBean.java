package com.garrilix.common.bean.caige;

/**
 * A guess-song red packet: its red id, and the gold and ingots it gives after its video.
 */
public class CaigeRedInfoBean {
    /**
     * Strings as sent; null when absent.
     */
    private String red_id;
    private String gold;
    private String yb;

    public String getRed_id() {
        return red_id;
    }

    public String getGold() {
        return gold;
    }

    public String getYb() {
        return yb;
    }
}
