// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build.
package com.bytedance.sdk.dp;

/** Which drama a player opens, at which episode and from which point. */
public class DPWidgetDramaDetailParams {
    long id;
    int index = 1;
    int currentDuration;
    DPDramaDetailConfig config = DPDramaDetailConfig.obtain("common");

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    /** Milliseconds into the episode where play starts. */
    public DPWidgetDramaDetailParams currentDuration(int millis) {
        // The player here ignores it; episodes start at zero.
        currentDuration = millis;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.config = config;
        return this;
    }
}
