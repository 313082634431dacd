/*
 * Shows a NetEase Yidun captcha and relays its outcome. validate builds a listener that logs each
 * SDK callback and forwards it to the optional CaptchaEvents. It then picks the captcha mode from
 * a string and starts the check on the SDK's shared Captcha instance. The class is a lazily
 * created singleton reached through getInstance and keeps no state between calls, so each validate
 * call builds a fresh configuration and listener.
 */
package com.brivalio.verify.auth.yidun

import android.content.Context
import android.util.Log
import com.garrilix.common.app.App
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.LogUtils2

class CaptchaVerifier {
    private val tag = CaptchaVerifier::class.java.simpleName

    companion object {
        private var instance: CaptchaVerifier? = null
        /**
         * Creates the instance on first use. Only the synchronized getInstance calls it, so two
         * threads asking at the same moment still get one object.
         */
        private fun ensureInstance(): CaptchaVerifier {
            if (instance == null) {
                setInstance(CaptchaVerifier())
            }
            return instance!!
        }


        @Synchronized
        fun getInstance(): CaptchaVerifier {
            return ensureInstance()
        }


        private fun setInstance(verifier: CaptchaVerifier) {
            instance = verifier
        }
    }

    fun validate(
        context: Context, verifyMode: String, captchaId: String,
        events: CaptchaEvents?,
    ) {
        // Each callback logs its arguments, then forwards them to events when events is non-null.
        // With null events the captcha still runs, but its outcome reaches no caller.
        val captchaListener = object : CaptchaListener {
            override fun onClose(closeType: Captcha.CloseType?) {
                Log.d(tag, "onClose() called with: closeType = $closeType")
                when (closeType) {
                    Captcha.CloseType.UNDEFINE_CLOSE -> {
                    }

                    Captcha.CloseType.USER_CLOSE -> {
                    }

                    Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                    }

                    Captcha.CloseType.TIP_CLOSE -> {
                    }

                    null -> {
                    }
                }
                // Every close type, including null, reaches events unchanged, whichever branch
                // above matched.
                events?.onClose(closeType)
            }

            override fun onError(code: Int, msg: String?) {
                Log.d(tag, "onError() called with: code = $code, msg = $msg")
                events?.onError(code, msg)
            }

            override fun onReady() {
                Log.d(tag, "onReady() called")
                events?.onReady()
            }

            override fun onValidate(result: String?, validate: String?, msg: String?) {
                Log.d(
                    tag,
                    "onValidate() called with: result = $result, validate = $validate, msg = $msg"
                )

                events?.onValidate(result, validate, msg)
            }
        }
        // Exact string comparison with the enum's toString. A verifyMode equal to
        // MODE_CAPTCHA.toString() selects captcha mode, and any other value, such as a different
        // letter case of that text, falls back to MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == verifyMode
        LogUtils2.log(
            tag,
            "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
        )
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(App.isDebug)
            .build(context)
        // init has to run before validate so that the check uses this call's captchaId, mode,
        // timeout and listener.
        Captcha.getInstance().init(configuration).validate()
    }

    interface CaptchaEvents {
        fun onClose(closeType: Captcha.CloseType?)
        fun onError(code: Int, msg: String?)
        fun onReady()
        fun onValidate(result: String?, validate: String?, msg: String?)
    }
}
