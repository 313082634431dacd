/*
 * Adapts ResponseCallback.Callback to two lambdas: a failure becomes a RequestFailInfo, with a
 * null errMsg turned into the text "null", and a success passes on only the result.
 */
package unnamed

class ResultCallback<T>(
    private val onSuccess: ((T?) -> Unit),
    private val onError: ((RequestFailInfo) -> Unit)
) :
    ResponseCallback.Callback<T> {

    override fun onFailure(serverError: Boolean, errCode: Int, errMsg: String?) {
        onError(RequestFailInfo(serverError, errCode, errMsg.toString()))
    }

    override fun onSuccess(t: T?, errCode: Int, errMsg: String?) {
        onSuccess(t)
    }
}
