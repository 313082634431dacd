package unnamed;

/**
 * Launch settings. isFast shortens the splash's final wait from 2500 ms to 100 ms.
 */
public final class LaunchConfig {
    /**
     * Mutable static shared by the whole process; it is read at the splash's final wait.
     */
    public static boolean isFast = false;

    /**
     * Private, so the class only carries the static flag and is never instantiated.
     */
    private LaunchConfig() {
    }
}
