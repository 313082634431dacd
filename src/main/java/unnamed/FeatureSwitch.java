package unnamed;

/**
 * Switches of the app's features.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    /**
     * Starts at -500 so the first tap passes even when elapsedRealtime is still below 500.
     */
    private static long lastClick = -500;

    /** False for a tap within half a second of the one before. */
    public static boolean canClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        // Shared by all callers: a tap on one button blocks taps on any other for 500 ms. A
        // blocked tap does not restart the window.
        if (now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }

    /** The consent dialog is the master switch of the first run: with it off the app closes. */
    public static boolean isAgreementDialogEnabled() {
        return true;
    }

    /** The app's taps that lead on to other pages. */
    public static boolean isEnabled() {
        return true;
    }

    /** The gold popup after a reward. */
    public static boolean isGoldDialogEnabled() {
        return true;
    }

    /** The popups the main screen offers on Back. */
    public static boolean isDialogEnabled() {
        return true;
    }
}
