package com.garrilix.common.bean;

/**
 * Where a banner under a dialog shows: in a dialog or not, the module it reports and the ad id.
 */
public class BottomADParam {
    /**
     * All fields are final and set once in the constructor; the strings are null only if passed as
     * null.
     */
    private final boolean dialog;
    private final String module_type;
    private final String did;

    public BottomADParam(boolean dialog, String module_type, String did) {
        this.dialog = dialog;
        this.module_type = module_type;
        this.did = did;
    }

    public boolean isDialog() {
        return dialog;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getDid() {
        return did;
    }
}
