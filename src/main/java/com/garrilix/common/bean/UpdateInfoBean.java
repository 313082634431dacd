package com.garrilix.common.bean;

/**
 * The newest version the server offers: its code and name, the APK's link and MD5, the message,
 * and whether the update is forced (is_force 1).
 */
public class UpdateInfoBean {
    private int version;
    private String versionname;
    private String link;
    private String apkMd5;
    private String message;
    /**
     * 1 forces the update; an absent value reads 0, which does not.
     */
    private int is_force;

    public int getVersion() {
        return version;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getLink() {
        return link;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getMessage() {
        return message;
    }

    public int getIs_force() {
        return is_force;
    }
}
