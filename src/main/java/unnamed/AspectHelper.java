package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The click aspect: a click goes on to its handler unless it comes within CLICK_INTERVAL of the
 * one before.
 */
public final class AspectHelper {
    /**
     * In milliseconds.
     */
    private static final long CLICK_INTERVAL = 500;
    private static final AspectHelper INSTANCE = new AspectHelper();
    private long lastClick;

    public static AspectHelper aspectOf() {
        return INSTANCE;
    }

    /**
     * A blocked click does not restart the window. With clicks at 0, 400 and 600 ms, the one at
     * 400 is dropped and the one at 600 goes through.
     */
    public void aroundClick(ProceedingJoinPoint joinPoint) {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClick < CLICK_INTERVAL) {
            return;
        }
        lastClick = now;
        try {
            joinPoint.proceed();
        } catch (Throwable e) {
            // Wraps any throwable from the handler, since this method declares none.
            throw new RuntimeException(e);
        }
    }
}
