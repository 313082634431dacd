/*
 * Carries one page's server values as private fields read through plain getters; nothing inside
 * computes or checks them. Amounts come in two forms: gold as a String with a unit string, ingots
 * as a float with their own unit string, so callers handle each differently. Unset fields stay at
 * Java defaults: null for the strings, the set and the list, and zero or false for the rest.
 */
package com.garrilix.common.bean;

import java.util.List;
import java.util.Set;

/**
 * A page's data (a drama's or the video feed's): balances, the red-packet badge settings, the episodes
 * unlocked, the ingot countdown, the disappearing red packet and the barrage.
 */
public class HomePageBean {
    /**
     * Kept as text, not a number, so any parsing for arithmetic falls to the reader; it may be
     * null.
     */
    private String gold;
    private String gold_dan_wei;
    /**
     * A float, unlike gold; zero when absent, so a zero balance cannot be told apart from a
     * missing value.
     */
    private float ybgold;
    private String ybgold_dan_wei;
    private int zqj_time;
    private int zqj_num;
    private int circles_num;
    private int zj_kai_guan;
    private int duanju_mianfei_num;
    /**
     * A Set, so an episode number appears at most once; the getter hands back this same set, so
     * changes made through it alter the bean.
     */
    private Set<Integer> ji_shu;
    private int lock_num;
    private String lock_num_str;
    private String ling_qu_red;
    private int is_view;
    private String gl_tixian;
    private String yb_tixian;
    private int ybjl_time;
    private int ybjlcx_time;
    private int ybjl_num;
    /**
     * Primitive booleans default to false, so a reply without these flags reads as switched off.
     */
    private boolean sign_icon_switch;
    private boolean sign_pop_switch;
    private String sign_total_money;
    private int vedio_kspl5yuan_switch;
    private int vedio_kspl5yuan_appear;
    private int vedio_kspl5yuan_disappear;
    private int vedio_kspl5yuan_frequency;
    /**
     * May be null or empty when there is no barrage, so readers should check it before iterating.
     */
    private List<TanBean> tan;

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

    public int getIs_view() {
        return is_view;
    }

    public String getGl_tixian() {
        return gl_tixian;
    }

    public String getYb_tixian() {
        return yb_tixian;
    }

    public int getYbjl_time() {
        return ybjl_time;
    }

    public int getYbjlcx_time() {
        return ybjlcx_time;
    }

    public int getYbjl_num() {
        return ybjl_num;
    }

    public boolean isSign_icon_switch() {
        return sign_icon_switch;
    }

    public boolean isSign_pop_switch() {
        return sign_pop_switch;
    }

    public String getSign_total_money() {
        return sign_total_money;
    }

    public int getVedio_kspl5yuan_switch() {
        return vedio_kspl5yuan_switch;
    }

    public int getVedio_kspl5yuan_appear() {
        return vedio_kspl5yuan_appear;
    }

    public int getVedio_kspl5yuan_disappear() {
        return vedio_kspl5yuan_disappear;
    }

    public int getVedio_kspl5yuan_frequency() {
        return vedio_kspl5yuan_frequency;
    }

    public List<TanBean> getTan() {
        return tan;
    }

    /** A line of the avatar barrage: a user's name and avatar. */
    public static class TanBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
