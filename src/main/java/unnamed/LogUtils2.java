/*
 * Thin static wrappers over android.util.Log; d logs at debug level, while i and log both log at
 * info level.
 */
package unnamed;

import android.util.Log;

/**
 * Logging under the app's tags.
 */
public final class LogUtils2 {
    private LogUtils2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
