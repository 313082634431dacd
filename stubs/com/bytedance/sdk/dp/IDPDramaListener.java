// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: what a drama player tells the app. Each map holds "drama_id", "title",
// "cover_image", "status", "index" and "total".
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDramaListener {

    /** Told by the app once the user may watch a blocked episode. */
    public interface Callback {
        void onDramaRewardArrived();
    }

    /** Whether the episode index is blocked until showAdIfNeeded's callback arrives. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> data) {
        return false;
    }

    /** A blocked episode was asked for: the app unlocks it and then tells the callback. */
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> extraData) {
    }

    public void onDPClose() {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPSeekTo(int position, long time) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }
}
