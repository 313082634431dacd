/*
 * Posts DelayedTasks to a Handler bound to the main looper, so each runs on the main thread
 * whichever thread posts it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs DelayedTasks on the main thread.
 */
public final class TaskScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static void post(DelayedTask task) {
        MAIN.post(task);
    }

    public static void postDelayed(DelayedTask task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
