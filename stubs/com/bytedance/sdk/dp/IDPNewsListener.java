// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: what a news feed tells the app. Each map holds the item's "group_id" and "title".
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPNewsListener {
    default void onDPRequestStart(Map<String, Object> data) {
    }

    default void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    default void onDPRequestFail(int errorCode, String msg, Map<String, Object> data) {
    }

    default void onDPRefreshFinish() {
    }

    default void onDPNewsItemClick(Map<String, Object> map) {
    }

    default void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    default void onDPNewsDetailExit(Map<String, Object> map) {
    }

    default void onDPNewsLike(Map<String, Object> data, IDPNativeData item) {
    }

    default void onDPNewsFavor(Map<String, Object> data, IDPNativeData item) {
    }

    default void onDPNewsScrollTop(Map<String, Object> data) {
    }

    default List<Long> onDPNewsFilter(List<Map<String, Object>> list) {
        return null;
    }

    default void onDPVideoPlay(Map<String, Object> map) {
    }

    default void onDPVideoPause(Map<String, Object> map) {
    }

    default void onDPVideoContinue(Map<String, Object> map) {
    }

    default void onDPVideoOver(Map<String, Object> map) {
    }
}
