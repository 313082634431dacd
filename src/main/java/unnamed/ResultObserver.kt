package unnamed

/**
 * Adapts ResponseCallback to one lambda, given the data on success and null on failure.
 */
class ResultObserver<T>(private val onResult: (T?) -> Unit) : ResponseCallback.Callback<T> {
    /**
     * Failure and success with null data both reach onResult as null, and the error code is lost.
     */
    override fun onFailure(serverError: Boolean, errCode: Int, errMsg: String?) = onResult(null)

    override fun onSuccess(t: T?, errCode: Int, errMsg: String?) = onResult(t)
}
