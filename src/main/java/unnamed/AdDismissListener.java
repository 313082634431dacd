package unnamed;

/**
 * Told when a splash ad has gone, and when its countdown has run out.
 */
public interface AdDismissListener {
    /**
     * SplashView hides itself here.
     */
    void onAdDismiss();

    void onAdCountdownFinished();
}
