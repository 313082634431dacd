package com.garrilix.common.bean;

/**
 * A request that failed, named by its call type.
 */
public class FailedTypeBean {
    /**
     * Final and set only by the constructor, so a failure's call type never changes.
     */
    private final String callType;

    public FailedTypeBean(String callType) {
        this.callType = callType;
    }

    public String getCallType() {
        return callType;
    }
}
