package unnamed;

/**
 * Result of a gold request.
 */
public interface AddGoldCallback<T> {
    /**
     * code is -1 when the request got no answer at all.
     */
    void onFailed(String errMsg, int code);

    void onSuccess(T obj, int code);
}
