package com.garrilix.common.bean;

/**
 * Gold the server granted.
 */
public class GoldBean {
    private float gold;

    public float getGold() {
        return gold;
    }
}
