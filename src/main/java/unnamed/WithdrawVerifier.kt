package unnamed

import android.app.Activity
import com.garrilix.common.app.appEvents
import com.garrilix.signin.WechatSignIn

/**
 * Binds the WeChat account a withdrawal pays to: the authorisation code comes back as
 * appEvents().authorizationEvent "code-type", type being the withdrawal sheet's tab.
 */
class WithdrawVerifier private constructor() {
    /**
     * Code "abc" for type 1 is posted as "abc-1". When the activity is null or finishing, the code
     * is dropped.
     */
    fun startVerify(activity: Activity?, type: Int) {
        WechatSignIn.authorize { code ->
            if (activity != null && !activity.isFinishing) appEvents().authorizationEvent.value = "$code-$type"
        }
    }

    /**
     * One shared instance, so every caller goes through the same verifier.
     */
    companion object {
        private val instance = WithdrawVerifier()

        @JvmStatic
        fun getInstance() = instance
    }
}
