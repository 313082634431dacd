/*
 * Static logging facade that sends messages to an injected ILogger when one is set, and otherwise
 * to logcat only when the app is debuggable. Callers should run init before logging, or messages
 * fall back to the debug flag, which starts false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.apm.applog.ILogger;

public class AppLogger {
    public static ILogger logger;
    public static boolean debugEnabled;
    public static int version;

    public static void init(Context context, @NonNull ILogger logger) {
        try {
            // The flag is read from the application info; if reading it throws, the catch below
            // assumes a debug build.
            debugEnabled = (context.getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            debugEnabled = true;
        }
        AppLogger.logger = logger;
    }

    public static void logException(Throwable e) {
        log("U SHALL NOT PASS!", e);
    }

    public static void logMessage(String message) {
        log(message, null);
    }

    /**
     * If no logger is set and the app is not debuggable, the message and throwable are dropped.
     */
    public static void log(String message, Throwable t) {
        if (logger != null) {
            logger.log(message, t);
        } else if (debugEnabled) {
            Log.d("AppLog", message, t);
        }
    }

    static {
        // The first character of "10063" is '1', which is below '4', so version becomes 10063.
        if (String.valueOf(10063).charAt(0) >= '4') {
            version = 10009662;
        } else {
            version = 10063;
        }
    }
}
