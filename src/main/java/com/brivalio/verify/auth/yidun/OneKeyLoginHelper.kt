/*
 * Singleton wrapper around QuickLogin that hands raw results back to its caller.
 * prefetchMobileNumber configures the SDK with the dialog UI and forwards prefetch outcomes to a
 * TokenCallback. onePassLogin then forwards token outcomes to a MobileCallback, and clicks on the
 * dialog's custom TextView go to a ClickListener. prefetchMobileNumber must run first because it
 * is the only place quickLogin is assigned; until then, onePassLogin and quitActivity do nothing.
 */
package com.brivalio.verify.auth.yidun

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.resources.AppConfig
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment

class OneKeyLoginHelper private constructor() {
    private var mobileNumberPrefetched = false
    private val tag = OneKeyLoginHelper::class.java.simpleName
    private var quickLogin: QuickLogin? = null


    companion object {
        private var instance: OneKeyLoginHelper? = null

        /**
         * getInstance is synchronized and is the only caller of ensureInstance, so at most one
         * instance is ever created, and it is held in a static field.
         */
        @Synchronized
        fun getInstance(): OneKeyLoginHelper {
            ensureInstance()
            return instance!!
        }

        private fun ensureInstance() {
            if (instance == null) {
                instance = OneKeyLoginHelper()
            }
        }
    }



    fun onePassLogin(mobileCallback: MobileCallback?) {
        // Token outcomes are passed to mobileCallback: success hands over YDToken and accessCode,
        // an error passes the message, and cancelling maps to onDismiss.
        quickLogin?.onePass(object : QuickLoginTokenListener() {
            override fun onCancelGetToken() {
                Log.d(tag, "onCancelGetToken() called")
                super.onCancelGetToken()
                mobileCallback?.onDismiss()
            }

            override fun onGetTokenError(YDToken: String, msg: String) {
                Log.d(tag, "onGetTokenError() called with: msg = $msg")
                //获取token失败，返回错误信息
                mobileCallback?.onGetMobileNumberError(YDToken, msg)
            }

            override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                Log.d(
                    tag,
                    "onGetTokenSuccess() called"
                )
                //获取token成功，返回accessCode
                mobileCallback?.onGetMobileNumberSuccess(YDToken, accessCode)
            }
        })
    }


    fun prefetchMobileNumber(
        activity: Activity,
        tokenCallback: TokenCallback?,
        clickListener: ClickListener?
    ) {
        // If QuickLogin.getInstance yields null, quickLogin becomes null and the prefetch below is
        // skipped, so neither tokenCallback method is called. Each call rebuilds the UI config.
        quickLogin = QuickLogin.getInstance(activity, AppConfig.YIDUN_BUSINESS_ID)?.apply {
            setUnifyUiConfig(
                LoginDialogConfig.buildUnifyUiConfig(activity) { context, view ->
                    Log.d(tag, "phonePrefetch() called with: context = $context, view = $view")
                    clickListener?.onClick(
                        context,
                        view
                    )
                }
            )
        }

        // Prefetch outcomes go to tokenCallback, and on success the mobile number arrives as its
        // second argument.
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                Log.d(tag, "onGetMobileNumberError() called with: msg = $msg")
                tokenCallback?.onGetTokenError(YDToken, msg)
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                Log.d(
                    tag,
                    "onGetMobileNumberSuccess() called with: mobileNumber = $mobileNumber"
                )
                mobileNumberPrefetched = true
                tokenCallback?.onGetTokenSuccess(
                    YDToken,
                    mobileNumber
                )
            }
        })
    }

    fun launchSmsVerify(
        activity: Activity,
        listener: SMSVerificationFragment.OnBindSuccessListener?
    ) {
        Log.d(tag, "toSMSVerify() called with: activity = $activity, onResultListener = $listener")


        // The bundle stays empty because the listener is attached directly to the fragment object
        // rather than passed through its arguments.
        val bundle = Bundle()
        val fragment = SMSVerificationFragment()
        fragment.setOnBindSuccessListener(listener)

        BaseReplaceFragmentActivity.start(fragment, activity, bundle)
    }

    fun quitActivity() {
        Log.d(tag, "quitActivity() called")
        quickLogin?.quitActivity()
    }
}
