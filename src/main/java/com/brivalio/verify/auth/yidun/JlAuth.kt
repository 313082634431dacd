/*
 * Drives phone verification through NetEase Yidun. prefetchAndVerify tries one-key login through
 * OneKeyLoginHelper and confirms the fetched values with the server. It falls back to SMS
 * verification in startPhoneAuth when the token or number cannot be fetched, or when the click
 * listener given to prefetchMobileNumber fires. captchaVerify runs a CaptchaVerifier check and
 * confirms its validate string with the server. The two private helpers wrap ResponseCallback
 * requests into plain success and failure lambdas, and results reach callers only through the
 * ResultCallback or PhoneCallback they pass in.
 */
package com.brivalio.verify.auth.yidun

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.NetworkClient
import com.netease.nis.captcha.Captcha
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import unnamed.ResponseCallback
import unnamed.ResultObserver

class JlAuth {
    private val tag = JlAuth::class.java.simpleName

    companion object {
        private var instance: JlAuth? = null
        /**
         * Lazily creates the single instance, and only the synchronized getInstance calls it.
         */
        private fun ensureInstance(): JlAuth {
            if (instance == null) {
                setInstance(JlAuth())
            }
            return instance!!
        }


        @Synchronized
        fun getInstance(): JlAuth {
            return ensureInstance()
        }


        private fun setInstance(auth: JlAuth) {
            instance = auth
        }
    }

    // 日志中只标明令牌是否存在，不输出其内容
    private fun maskToken(token: String?): String = if (token.isNullOrEmpty()) "empty" else "***"

    /**
     * 网易易盾一键登录：预取号后校验手机号，失败时转为短信验证
     */
    fun prefetchAndVerify(activity: Activity, listener: ResultCallback) {
        val yiDunAuthUtil = OneKeyLoginHelper.getInstance()
        yiDunAuthUtil.prefetchMobileNumber(
            activity, object : TokenCallback {
                override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                    Log.d(
                        tag,
                        "onGetTokenSuccess() called with: YDToken = ${maskToken(YDToken)}, accessCode = ${maskToken(accessCode)}"
                    )
                    // The mobile number is fetched only after prefetching has produced a token.
                    // Both steps use the same helper instance obtained above.
                    yiDunAuthUtil.onePassLogin(object : MobileCallback {
                        override fun onGetMobileNumberSuccess(YDToken: String?, mobile: String?) {
                            Log.d(
                                tag,
                                "onGetMobileNumberSuccess() called with: YDToken = ${maskToken(YDToken)}, mobileNumber = ${maskToken(mobile)}"
                            )
                            super.onGetMobileNumberSuccess(YDToken, mobile)


                            //验证手机号
                            reqYiDunPhoneAuth(YDToken, mobile, {
                                // On server success the caller gets onSuccess before the one-key
                                // screen is closed. The mobile value from onePassLogin was sent to
                                // the server as the access code.
                                listener.onSuccess()
                                yiDunAuthUtil.quitActivity()
                                Log.d(tag, "reqYiDunPhoneAuth()-onVerifySuccess- called")
                            }) { _, _ ->
                                listener.onError()
                                // A server rejection ends the flow with onError and does not fall
                                // back to SMS, unlike the fetch failures below. The error code and
                                // message are discarded here.
                                Log.e(tag, "reqYiDunPhoneAuth()-onVerifyError- called")
                                yiDunAuthUtil.quitActivity()
                            }
                        }

                        override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                            Log.d(
                                tag,
                                "onGetMobileNumberError() called with: YDToken = ${maskToken(YDToken)}, msg = $msg"
                            )
                            super.onGetMobileNumberError(YDToken, msg)
                            // Closes the one-key screen first, then hands the same listener to SMS
                            // verification.
                            yiDunAuthUtil.quitActivity()
                            startPhoneAuth(activity, listener)
                        }
                    })
                }

                override fun onGetTokenError(YDToken: String?, msg: String?) {
                    Log.d(tag, "onGetTokenError() called with: YDToken = ${maskToken(YDToken)}, msg = $msg")
                    // A prefetch failure goes straight to SMS verification without calling
                    // quitActivity.
                    startPhoneAuth(activity, listener)
                }
            },
            ClickListener { context, view ->
                Log.d(
                    tag,
                    "onClick() called with: context = $context, view = $view"
                )
                // A click reported here counts as leaving one-key login: it closes that screen and
                // switches to SMS.
                yiDunAuthUtil.quitActivity()
                startPhoneAuth(activity, listener)
            }
        )
    }

    /**
     * Every SMS bind success is reported to the listener through onSuccess.
     */
    fun startPhoneAuth(activity: Activity, listener: ResultCallback) {
        OneKeyLoginHelper.getInstance()
            .launchSmsVerify(activity, object : SMSVerificationFragment.OnBindSuccessListener {
                override fun onSuccess(phoneNum: String) {
                    super.onSuccess(phoneNum)
                    // Only success is forwarded. The SMS path never calls the listener's onError.
                    listener.onSuccess()
                }

            })


    }


    /**
     * YiDun验证码检测
     */
    fun captchaVerify(
        context: Context,
        verifyMode: String,
        captchaId: String,
        callback: PhoneCallback?,
    ) {
        CaptchaVerifier.getInstance().validate(
            context, verifyMode, captchaId,
            object : CaptchaVerifier.CaptchaEvents {
                override fun onClose(closeType: Captcha.CloseType?) {

                }

                // A captcha SDK error is reported through onStart, the same callback used when the
                // server rejects the validate string.
                override fun onError(code: Int, msg: String?) {
                    callback?.onStart()
                }

                override fun onReady() {
                }

                override fun onValidate(result: String?, validate: String?, msg: String?) {
                    // Only a non-empty validate string is sent to the server. A null or empty one
                    // skips the request and passes msg to onPhoneNumber.
                    if (validate!=null && validate.isNotEmpty()) {
                        requestYiDunVerify(
                            validate,
                            captchaId,
                            {
                                // Server confirmation of the captcha is reported through onCancel.
                                callback?.onCancel()
                            }
                        ) { _, _ ->
                                callback?.onStart()
                            }

                    } else {

                        callback?.onPhoneNumber(msg)
                    }
                }
            })
    }


    /**
     * YiDun人机验证
     *
     */
    private fun requestYiDunVerify(
        validate: String,
        captchaId: String,
        success: () -> Unit,
        fail: (Int, String) -> Unit,
    ) {
        ResponseCallback().verifyCaptcha(
            validate, captchaId,
            ResultObserver { result: YiDunVerifyModel.Result? ->
                if (result?.result == true) {
                    success.invoke()
                } else {
                    // A null response and a result other than true both count as failure. For
                    // example, result = false produces fail(-1, "验证失败").
                    fail.invoke(-1, "验证失败")
                }
            })

    }


    /**
     * YiDun 一键登录
     */
    private fun reqYiDunPhoneAuth(
        token: String?,
        accessCode: String?,
        success: () -> Unit,
        fail: (Int, String) -> Unit,
    ) {

        // A null token or access code is sent as an empty string. The request still goes out, and
        // the server's reply decides success or failure.
        ResponseCallback().oneClickVerify(token ?: "", accessCode ?: "", unnamed.ResultCallback({
            Log.e("authlog","验证成功---")
            success.invoke()
        }) {
            // Passes the server's errCode and errMsg to fail, although prefetchAndVerify ignores
            // both.
            fail.invoke(it.errCode, it.errMsg)
        })
    }

}
