package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.signin.WechatSignIn
import org.greenrobot.eventbus.EventBus

/**
 * Binds the WeChat account a withdrawal pays to: the authorisation's code is posted as a
 * WxBindEvent for the flow that asked, and bindWx records it with the server; the result goes to
 * the callback. setText keeps the countdown shown while it waits.
 */
class BindWxPresenter(private val activity: Activity?, private val callback: AuthCallback) {
    var text: String = ""
        /**
         * Changed only through setText.
         */
        private set

    fun authorize(position: String) = authorize(activity, position)

    fun bindWx(code: String?) {
        // A null code is sent as empty. The success still hands on the original code, null
        // included.
        ResponseCallback().bindWechat(code.orEmpty(), ResultCallback({ callback.onWechatSuccess(WechatBean(code)) },
            { callback.onLoginFail(it.errMsg) }))
    }

    fun setText(text: String) {
        this.text = text
    }

    companion object {
        /** Asks WeChat to authorise; the code goes out as a WxBindEvent for the flow at position. */
        @JvmStatic
        fun authorize(activity: Activity?, position: String) {
            WechatSignIn.authorize { code ->
                if (activity?.isFinishing == false) EventBus.getDefault().post(WxBindEvent(code, position))
            }
        }
    }
}
