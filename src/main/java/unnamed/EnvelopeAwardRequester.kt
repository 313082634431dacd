/*
 * Requests an envelope award through NetworkClient, passing itself as the result callback, and
 * relays the outcome to the listener. A failure hands only errMsg to onError and then logs all
 * three fields; a success logs status and msg and then passes the bean, which may be null.
 */
package unnamed

import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.network.NetworkClient

class EnvelopeAwardRequester(private var listener: EnvelopeAwardListener) :
    NetworkClient.ResultCallback<EnvelopeAwardResultBean> {
    private val tag = EnvelopeAwardRequester::class.java.simpleName
    private var network = NetworkClient()

    fun requestAward() {
        network.request(this)
    }

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
        listener.onError(errMsg)
        LogUtils2.i(tag, "serverError = $serverError errCode = $errCode errMsg = $errMsg")
    }

    override fun onSuccess(bean: EnvelopeAwardResultBean?, status: Int, msg: String?) {
        LogUtils2.i(tag, "status = $status msg = $msg")
        listener.onSuccess(bean)
    }

}
