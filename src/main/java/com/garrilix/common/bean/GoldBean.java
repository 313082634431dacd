/*
 * Holds a server reply's granted gold as a float with its message text.
 */
package com.garrilix.common.bean;

/**
 * Gold the server granted.
 */
public class GoldBean {
    private float gold;
    private String msg;

    public float getGold() {
        return gold;
    }

    public String getMsg() {
        return msg;
    }
}
