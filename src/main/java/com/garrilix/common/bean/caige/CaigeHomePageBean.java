package com.garrilix.common.bean.caige;

/**
 * The guess-song page: red packets left to double (cg_fb_num), questions before a double is
 * skipped, and the double's countdown in seconds.
 */
public class CaigeHomePageBean {
    /**
     * All three are ints that read 0 when absent; fb_jl_time counts seconds.
     */
    private int cg_fb_num;
    private int skip_doublereward_num;
    private int fb_jl_time;

    public int getCg_fb_num() {
        return cg_fb_num;
    }

    public int getSkip_doublereward_num() {
        return skip_doublereward_num;
    }

    public int getFb_jl_time() {
        return fb_jl_time;
    }
}
