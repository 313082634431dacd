package com.garrilix.common.bean.userbean;

/**
 * The "me" page's config: the filing number shown at the bottom.
 */
public class MeFragmentResult {
    /**
     * The filing text as sent; null when absent.
     */
    private String beian;

    public String getBeian() {
        return beian;
    }
}
