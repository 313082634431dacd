package unnamed;

/**
 * The two answers of a yes/no dialog.
 */
public interface UpdateListener {
    /**
     * The confirming answer. onDisagree is the declining one.
     */
    void onAgree();

    void onDisagree();
}
