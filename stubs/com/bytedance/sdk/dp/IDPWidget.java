// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** A piece of content UI, shown by adding its fragment. */
public interface IDPWidget {
    Fragment getFragment();

    void destroy();

    /** A drama player turns to the episode index (1 first). */
    default void setCurrentDramaIndex(int index) {
    }
}
