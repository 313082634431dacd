/*
 * Chains two server requests around Alipay's authorisation and reports the outcome to the
 * callback.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.model.videoshow.ALiAuthModel
import com.garrilix.signin.AlipaySignIn

/** Binds the user's Alipay account: Alipay's authorisation, then the server's record of it. */
class AliBindHelper(private val activity: Activity?, private val callback: AliBindCallback) {
    fun bindAgain() {
        val failed: (RequestFailInfo) -> Unit = { callback.onAliBindFail(it.errMsg) }
        // A failure of either server request reports its errMsg through the shared failed handler.
        // A null auth result passes an empty string to the authorisation.
        ResponseCallback().aliAuthString(ResultCallback<ALiAuthModel.Result>({ auth ->
            AlipaySignIn.authorize(auth?.authStr.orEmpty()) { authCode ->
                ResponseCallback().aliUserAuth(authCode, ResultCallback<EmptyBean>({
                    // Turns off the Alipay sign-in switch in the shared config before the caller
                    // hears of the success.
                    AdSwitchConfig.config.isIs_show_zfb_sign_in = false
                    callback.onAliBindSuccess()
                }, failed))
            }
        }, failed))
    }
}
