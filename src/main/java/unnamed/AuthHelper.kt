package unnamed

import android.app.Activity
import com.garrilix.common.app.LoginEvent
import com.garrilix.common.app.appEvents
import com.garrilix.signin.WechatSignIn

/**
 * Turns the WeChat account that an authorisation code gave into the app's login event.
 */
class AuthHelper private constructor() {

    fun handleAuthCode(account: WechatSignIn.Account, activity: Activity) {
        // A finishing activity posts no login event.
        if (activity.isFinishing) return
        // Observers of loginEvent get the account's ids and token.
        appEvents().loginEvent.value = LoginEvent(account.openId, account.unionId, account.accessToken)
    }

    companion object {
        val instance = AuthHelper()
    }
}
