/*
 * Singleton that runs one-tap login and falls back to SMS verification. prefetchMobileNumber sets
 * up QuickLogin and the dialog, and onePassLogin requests a token. Every failure path inside
 * onePassLogin, as well as a click on the dialog's custom TextView, closes the dialog and opens
 * SMSVerificationFragment. A successful token goes either to the caller's callback or to the
 * app-wide yiDunAuthModel.
 */
package com.brivalio.verify.auth.yidun

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.garrilix.common.app.appEvents
import com.garrilix.common.model.videoshow.YiDunAuthModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.resources.AppConfig
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import unnamed.ToastUtils

class QuickLoginHelper private constructor() {
    private var mobileNumberPrefetched = false
    private val tag = QuickLoginHelper::class.java.simpleName
    private var quickLogin: QuickLogin? = null


    companion object {
        private var instance: QuickLoginHelper? = null

        @Synchronized
        fun getInstance(): QuickLoginHelper {
            ensureInstance()
            return instance!!
        }

        private fun ensureInstance() {
            if (instance == null) {
                instance = QuickLoginHelper()
            }
        }
    }

    fun launchSmsVerification(activity: Activity, smsPosition: String?) {
        val bundle = Bundle()
        // smsPosition reaches the fragment through its arguments under the key
        // launch_sms_position.
        bundle.putString("launch_sms_position", smsPosition)

        BaseReplaceFragmentActivity.start(SMSVerificationFragment(), activity, bundle)
    }

    fun prefetchMobileNumber(activity: Activity, launchSmsOnError: Boolean, smsPosition: String = "") {
        quickLogin = QuickLogin.getInstance(activity, AppConfig.YIDUN_BUSINESS_ID)?.apply {
            setUnifyUiConfig(
                LoginDialogConfig.buildUnifyUiConfig(activity) { _, _ ->
                    quickLogin?.quitActivity()
                    launchSmsVerification(activity, smsPosition)
                }
            )
        }

        // 预取手机号
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                ToastUtils.log(tag, "预取号失败: $msg")
                // The flag controls both outcomes: on an error it opens SMS verification, and on
                // success it starts onePassLogin right away. When the flag is false, the prefetch
                // only records readiness.
                if (launchSmsOnError) {
                    launchSmsVerification(activity, smsPosition)
                }
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                ToastUtils.log(tag, "预取号成功")
                mobileNumberPrefetched = true
                if (launchSmsOnError) {
                    // This call uses the default null callback and the empty default smsPosition.
                    // As a result, a token obtained from here is published to yiDunAuthModel, and
                    // a later failure opens SMS verification without the position given to the
                    // prefetch.
                    onePassLogin(activity)
                }
            }
        })
    }

    fun onePassLogin(
        activity: Activity,
        callback: ((YDToken: String, accessCode: String) -> Unit)? = null,
        smsPosition: String = ""
    ) {
        // The flag is set only by a successful prefetch and is never cleared in this class, so
        // after one success every later call goes straight to onePass.
        if (mobileNumberPrefetched) {
            quickLogin?.onePass(object : QuickLoginTokenListener() {
                override fun onGetTokenError(YDToken: String, msg: String) {
                    ToastUtils.log(tag, "onGetTokenError msg==$msg")
                    quickLogin?.quitActivity()
                    launchSmsVerification(activity, smsPosition)
                }

                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    ToastUtils.log(tag, "onGetTokenSuccess")
                    quickLogin?.quitActivity()
                    // A success with either value empty is handled like an error and falls back to
                    // SMS verification.
                    if (TextUtils.isEmpty(YDToken) || TextUtils.isEmpty(accessCode)) {
                        launchSmsVerification(activity, smsPosition)
                        return
                    }
                    // A non-empty smsPosition selects the direct callback; if that callback is
                    // null, the token is dropped.
                    if (!TextUtils.isEmpty(smsPosition)) {
                        callback?.invoke(YDToken, accessCode)
                    } else {
                        appEvents().yiDunAuthModel.setValue(YiDunAuthModel(YDToken, accessCode))
                    }
                }
            })
        } else {
            quickLogin?.quitActivity()
            launchSmsVerification(activity, smsPosition)
        }
    }
}
