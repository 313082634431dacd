// Stand-in for the ad SDK layer (com.garrilix.ad.msdk), which is not part of this build: it
// starts no ad network and reports to none, and tells the app that the SDK is ready.
package com.garrilix.ad.msdk;

import android.content.Context;
import android.util.Log;

public final class AdReporter {

    /** The SDK's start-up result: code 0 is ready. */
    public interface InitCallback {
        void onResult(int code, String message);
    }

    private AdReporter() {
    }

    /** Reports an ad event (a failed splash when success is false). */
    public static void report(Context context, String adId, boolean success) {
        Log.d("AdReporter", "report " + adId + " success=" + success);
    }

    /** Starts the SDK for the user's traffic group and tells the result. */
    public static void reportWithGroup(Context context, String group, String value,
            InitCallback callback, boolean debug) {
        com.garrilix.ad.msdk.presenter.AdInitializer.init(context);
        callback.onResult(0, "group " + group + "=" + value);
    }
}
