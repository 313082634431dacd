/*
 * Prints a throwable's stack trace when enabled is true and the throwable is not null.
 */
package unnamed;

public class ThrowableLogger {
    private static boolean enabled = true;

    public static void logThrowable(Throwable th){
        if (enabled && th != null) {
            th.printStackTrace();
        }
    }
}
