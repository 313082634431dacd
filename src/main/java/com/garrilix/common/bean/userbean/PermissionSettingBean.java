package com.garrilix.common.bean.userbean;

import java.util.List;

/**
 * The permissions the tool mode explains, each with what it is for and whether it is granted.
 */
public class PermissionSettingBean {
    /**
     * Null, not empty, when absent.
     */
    private List<Item> rs_text;

    public List<Item> getRs_text() {
        return rs_text;
    }

    public static class Item {
        private String title;
        private String content;
        private String permission;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /** The Android permission this row is about. */
        public String getPermission() {
            return permission;
        }
    }
}
