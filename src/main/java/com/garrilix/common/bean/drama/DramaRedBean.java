/*
 * Holds a drama red packet reply; unlockCount alone has a setter, so callers may overwrite it
 * after the reply is read, while every other field keeps the value it was given.
 */
package com.garrilix.common.bean.drama;

import java.util.Set;

/**
 * A drama red packet's answer: first the red id to claim (getRedId true), then the reward and the episodes unlocked.
 */
public class DramaRedBean {
    private boolean getRedId;
    private String adEcpm;
    private String red_id;
    /**
     * A Set of episode numbers, so it holds no duplicates; it may be null when the reply has none.
     */
    private Set<Integer> jiShu;
    private int unlockCount;
    private String gold;
    private String yb;
    private String str;
    private Integer end;
    private String start;

    /**
     * Named getGetRedId rather than isGetRedId, although the field is a primitive boolean that
     * defaults to false.
     */
    public boolean getGetRedId() {
        return getRedId;
    }

    public String getAdEcpm() {
        return adEcpm;
    }

    public String getRed_id() {
        return red_id;
    }

    public Set<Integer> getJiShu() {
        return jiShu;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public String getGold() {
        return gold;
    }

    public String getYb() {
        return yb;
    }

    public String getStr() {
        return str;
    }

    public Integer getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }
}
