// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build.
package com.garrilix.ad.msdk.presenter;

import android.content.Context;

public final class AdInitializer {
    private static boolean inited;

    private AdInitializer() {
    }

    public static void init(Context context) {
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }
}
