package com.garrilix.common.bean.userbean;

/**
 * The "me" page's config: the customer-service link and the filing number shown at the bottom.
 */
public class MeFragmentResult {
    private String kf_url;
    private String beian;

    public String getKf_url() {
        return kf_url;
    }

    public String getBeian() {
        return beian;
    }
}
