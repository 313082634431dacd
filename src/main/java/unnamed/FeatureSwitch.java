package unnamed;

/**
 * Switches of the app's features.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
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
