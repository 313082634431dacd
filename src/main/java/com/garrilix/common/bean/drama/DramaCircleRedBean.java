package com.garrilix.common.bean.drama;

/**
 * The drama circle red packet: its texts, the top amount and the progress towards it.
 */
public class DramaCircleRedBean {
    private String sp_tap_text_one;
    private String sp_tap_text_two;
    private String zui_gao;
    private String str;
    /**
     * end is an Integer but start a String; parse start before comparing them.
     */
    private Integer end;
    private String start;

    public String getSp_tap_text_one() {
        return sp_tap_text_one;
    }

    public String getSp_tap_text_two() {
        return sp_tap_text_two;
    }

    public String getZui_gao() {
        return zui_gao;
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
