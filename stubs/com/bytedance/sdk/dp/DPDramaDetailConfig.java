// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build.
package com.bytedance.sdk.dp;

/** How a drama player looks and whom it tells. */
public class DPDramaDetailConfig {
    final String mode;
    int bottomOffset;
    int scriptTipsTopMargin;
    IDPDramaListener listener;
    IDPAdListener adListener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    /** The player's controls sit this many dp above the bottom. */
    public DPDramaDetailConfig bottomOffset(int dp) {
        // This stub's player never reads it; nothing moves.
        bottomOffset = dp;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int dp) {
        scriptTipsTopMargin = dp;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
