// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: one item of a feed, with the user's like and favourite.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    long getGroupId();

    boolean isLike();

    boolean isFavor();
}
