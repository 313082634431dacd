package com.garrilix.common.bean;

import java.util.Set;

/**
 * A drama's page data: balances, the red-packet badge settings and the episodes unlocked.
 */
public class HomePageBean {
    private String gold;
    private String gold_dan_wei;
    private float ybgold;
    private String ybgold_dan_wei;
    private int zqj_time;
    private int zqj_num;
    private int circles_num;
    private int zj_kai_guan;
    private int duanju_mianfei_num;
    private Set<Integer> ji_shu;
    private int lock_num;
    private String lock_num_str;
    private String ling_qu_red;

    public String getGold() {
        return gold;
    }

    public String getGold_dan_wei() {
        return gold_dan_wei;
    }

    public float getYbgold() {
        return ybgold;
    }

    public String getYbgold_dan_wei() {
        return ybgold_dan_wei;
    }

    public int getZqj_time() {
        return zqj_time;
    }

    public int getZqj_num() {
        return zqj_num;
    }

    public int getCircles_num() {
        return circles_num;
    }

    public int getZj_kai_guan() {
        return zj_kai_guan;
    }

    public int getDuanju_mianfei_num() {
        return duanju_mianfei_num;
    }

    public Set<Integer> getJi_shu() {
        return ji_shu;
    }

    public int getLock_num() {
        return lock_num;
    }

    public String getLock_num_str() {
        return lock_num_str;
    }

    public String getLing_qu_red() {
        return ling_qu_red;
    }
}
