package unnamed;

/**
 * Told how a config load ended: onLoadFinished(code, message) once the load is over and the
 * launch can go on, onError(error) when it failed and may be retried ("exit", "YDFailExit" and
 * "reLoad" name what the server asks for).
 */
public interface AdIdListener {
    /**
     * error is the failure's message, or one of the server's requests named above.
     */
    void onError(String error);

    /**
     * Called after every successful answer, even one that carried no config.
     */
    void onLoadFinished(int code, String message);

    /** The ad ids were loaded and saved (AdIdConfigLoader). */
    default void onSuccess(int state, String message) {
    }
}
