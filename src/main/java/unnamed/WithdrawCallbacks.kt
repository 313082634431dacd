package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** Hears the binding of the account a withdrawal pays to: WeChat, or Alipay. */
interface AuthCallback {
    fun onWechatSuccess(bean: WechatBean?)
    fun onLoginFail(msg: String?)
    fun onZfbBindFail(errMsg: String?)
    fun onZfbBindSuccess()
}

/** Hears a withdrawal's requests: each answer with its request type (a ModelRequestType ordinal), or its failure. */
interface DataCallback<T> {
    /**
     * requestType is an ordinal. Reordering ModelRequestType changes the numbers that listeners
     * compare against.
     */
    fun onLoadDataSuccess(data: T?, requestType: Int)
    fun onRequestFail(errMsg: String?, requestType: Int)
}

/** Hears, on a withdrawal's view model, the code of a WeChat authorisation. */
interface ViewModelCallback {
    /**
     * The default does nothing, so implementers override it only when they bind WeChat.
     */
    fun onBindWxEvent(event: WxBindEvent?) {}
}

/** Posted on EventBus with a WeChat authorisation's code (empty when refused) and the flow that asked (a BindWxPosition). */
class WxBindEvent(val code: String?, val position: String?) {
    companion object {
        /** Binding for a withdrawal. */
        const val BIND = "bind"
    }
}
