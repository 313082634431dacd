package com.garrilix.common.bean;

/**
 * Whether the user is an RTA target (offered the Alipay withdrawal on login).
 */
public class RtaIsTargetBean {
    /**
     * Primitive, so an absent value means not a target.
     */
    private boolean is_target;

    public boolean isIs_target() {
        return is_target;
    }
}
