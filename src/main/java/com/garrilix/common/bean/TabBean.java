package com.garrilix.common.bean;

/**
 * A bottom tab of the config's tab_list: the page type, its title and, for a web tab, its URL.
 */
public class TabBean {
    private String type;
    private String title;
    /**
     * Used for a web tab; may be null on other tabs.
     */
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
