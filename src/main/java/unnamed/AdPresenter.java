package unnamed;

/**
 * An ad shown inside a screen, following that screen's lifecycle.
 */
public interface AdPresenter {
    /**
     * Starts the ad. The other three mirror the host screen's lifecycle.
     */
    void load();

    void pause();

    void resume();

    void stop();
}
