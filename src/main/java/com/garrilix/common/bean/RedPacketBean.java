package com.garrilix.common.bean;

/**
 * The new user's red packet: the gold it gave.
 */
public class RedPacketBean {
    /**
     * Gold as text; null when absent.
     */
    private String hongbao_gold;

    public String getHongbao_gold() {
        return hongbao_gold;
    }
}
