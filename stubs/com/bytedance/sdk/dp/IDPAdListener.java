// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: the SDK's own ads, which this build does not show.
package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPAdListener {
    default void onDPAdRequest(Map<String, Object> map) {
    }

    default void onDPAdRequestSuccess(Map<String, Object> map) {
    }

    default void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
    }

    default void onDPAdFillFail(Map<String, Object> map) {
    }

    default void onDPAdShow(Map<String, Object> map) {
    }

    default void onDPAdPlayStart(Map<String, Object> map) {
    }

    default void onDPAdPlayPause(Map<String, Object> map) {
    }

    default void onDPAdPlayContinue(Map<String, Object> map) {
    }

    default void onDPAdPlayComplete(Map<String, Object> map) {
    }

    default void onDPAdClicked(Map<String, Object> map) {
    }
}
