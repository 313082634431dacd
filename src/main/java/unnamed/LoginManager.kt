package unnamed

import android.app.Activity
import com.garrilix.common.app.appEvents
import com.garrilix.common.event.LoginType
import com.garrilix.signin.WechatSignIn

/**
 * Starts a WeChat sign-in; the code comes back as appEvents().authorizationEvent "code-type".
 */
class LoginManager private constructor() {

    fun login(activity: Activity, type: LoginType) {
        // If the activity finished before the code came back, the code is dropped and no
        // authorizationEvent is set.
        WechatSignIn.authorize { code ->
            if (!activity.isFinishing) appEvents().authorizationEvent.value = "$code-$type"
        }
    }

    companion object {
        val instance = LoginManager()
    }
}
