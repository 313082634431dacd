// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build.
package com.bytedance.sdk.dp;

/** What a news feed shows: a channel ("__all__" for every channel) and its listener. */
public class DPWidgetNewsParams {
    String channelCategory = "__all__";
    boolean showRefreshAnim;
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        showRefreshAnim = show;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String category) {
        channelCategory = category;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}
