/*
 * Drives the login screen, where the user can log in with WeChat or Alipay, or skip straight to
 * the main screen. Button clicks start the login flows. Results come back through app events and
 * the ViewModel's LiveData, and the observers in createObserver react to them. Navigation is
 * allowed only while the activity is resumed. Otherwise a pending flag is set, and onResume
 * consumes it. Every exit goes through navigateToMain, which also finishes this activity.
 */
package com.brivalio.v.show.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.event.LoginType
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.ActivityLoginBinding
import com.brivalio.v.show.viewmodel.LoginViewModel
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdSwitchConfig
import unnamed.Analytics
import unnamed.AuthHelper
import unnamed.InsetsHelper
import unnamed.LoginManager
import unnamed.Router
import unnamed.SpUtil
import unnamed.StatusBarHelper
import unnamed.clickNoRepeat

class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * True between onResume and onPause/onStop. Observers navigate at once only when it is true.
     */
    private var resumed = false
    /**
     * Deferred navigation requests from login success and from the withdrawal result. onResume
     * consumes them.
     */
    private var pendingLoginJump = false
    private var pendingWithdrawJump = false
    /**
     * Mirrors the checkbox. When the privacy check is required, both login buttons are blocked
     * until it is true.
     */
    private var agreementChecked = false

    override fun createObserver() {
        appEvents().authorizationEvent.observeInActivity(this) { authorizationCode ->
            val authCode = authorizationCode.split("-")[0]
            val authType = authorizationCode.split("-")[1]
            if (isDestroy()) return@observeInActivity
            // Only authorization-type events trigger the code exchange. Other types are ignored
            // here.
            if (authType == LoginType.AUTHORIZATION.toString()) {
                // Exchange authorization code for access token
                mViewModel.loginByAuthCode("", "", authCode, "authorization_code")
            }
        }
        // Observe WeChat login result
        mViewModel.wechatLoginResult.observe(this) { success ->
            if (isDestroy()) return@observe

            ToastHelper.show("微信登录" + if (success) "成功" else "失败")

            if (success) {

                AdSwitchConfig.config.setIs_show_wechat_sign_in(false)
                Analytics.instance.onEvent(App.instance, "loginpage-wechat-success")
                // The jump is recorded first, then done at once if resumed. Otherwise onResume
                // performs it.
                pendingLoginJump = true
                if (resumed) {
                    navigateToMain()
                    pendingLoginJump = false
                }
            } else {
                // On failure, any pending jump is dropped and the user stays on this page.
                pendingLoginJump = false
                App.instance.setLoginPageVisible(false)
            }
        }

        // Observe auth code result
        mViewModel.authCodeResult.observe(this) { authCode ->
            if (!isDestroy()) {
                // The Alipay auth code from requestAlipayAuth is passed on with this activity as
                // context.
                AuthHelper.instance.handleAuthCode(authCode, this)
            }
        }

        appEvents().loginEvent.observeInActivity(this) {
            if (!isDestroy()) {
                // The login event supplies openId, unionId and token. The outcome arrives through
                // wechatLoginResult.
                mViewModel.wechatLogin(it.openId, it.unionId, it.token)
            }
        }

        // Observe Alipay login result
        mViewModel.alipayLoginResult.observe(this) { success ->
            if (isDestroy()) return@observe

            ToastHelper.show("支付宝登录" + if (success) "成功" else "失败")

            if (success) {
                val appConfig = AdSwitchConfig.config
                appConfig.setIs_show_zfb_sign_in(false)
                // All three flags must hold. In that case a withdrawal is requested instead of
                // navigating, and the withdrawResult observer does the navigation.
                if (appConfig.isIs_rta_target && !appConfig.isRta_is_tx && appConfig.isZfb_rta_switch) {
                    // RTA conditions met - trigger withdrawal to Alipay
                    pendingWithdrawJump = false
                    mViewModel.requestWithdraw()
                } else {
                    pendingLoginJump = true
                    if (resumed) {
                        navigateToMain()
                        pendingLoginJump = false
                    }
                }
                Analytics.instance.onEvent(App.instance, "loginpage-alipay-success")
            } else {
                pendingLoginJump = false
                App.instance.setLoginPageVisible(false)
            }
        }

        // Observe withdrawal result, then navigate to MainActivity
        mViewModel.withdrawResult.observe(this) { result ->
            if (isDestroyed) return@observe
            // A null result skips the toast and the flag update but still navigates below.
            if (result != null) {
                Analytics.instance.onEvent(App.instance, "loginpage-withdraw-success")
                // Setting this makes the condition above false, so later Alipay logins that see
                // this config take the plain navigation path.
                AdSwitchConfig.config.setRta_is_tx(true)
                // A missing amount shows as "0.00".
                ToastHelper.show("支付宝成功打款" + (result.money ?: "0.00") + "元", false)
            }
            // Navigate to MainActivity after withdrawal result
            pendingWithdrawJump = true
            if (resumed) {
                navigateToMain()
                pendingWithdrawJump = false
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both jumps start cleared, so only results from this instance can trigger navigation.
        pendingWithdrawJump = false
        pendingLoginJump = false

        initStatusBar()
        initEvent()
        initData()
    }

    private fun initStatusBar() {
        // Pads the top by the status bar height so the content starts below it.
        InsetsHelper.applyTopInset(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(this))
    }

    private fun initData() {
        val localCache = AdSwitchConfig.config
        // A missing value or "0" becomes "0.00". For example, null gives "0.00元" with length 5, so
        // the span below covers index 4 to 5, the currency sign.
        val moneyText = SpannableString(
            (localCache?.userData?.new_money_text
                ?.takeIf { !TextUtils.equals(it, "0") }
                ?: "0.00") + "元"
        )
        val length = moneyText.length
        // Enlarge the trailing currency sign
        moneyText.setSpan(AbsoluteSizeSpan(20, true), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvNewMoney.text = moneyText
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivRedPacket.animation = animation
        // The privacy tip uses the same condition that gates the login buttons.
        mDatabind.clPrivacyTip.visibility = if (App.instance.isPrivacyCheckRequired()) View.VISIBLE else View.GONE

        // Set agreement text with clickable links
        initAgreementText()
    }

    private fun initAgreementText() {
        val text = getString(R.string.login_agree_protocol)
        // The user agreement span covers characters 7 to 13, and the privacy span covers the last
        // six characters. For example, a text of length 20 gives 14 to 20. This depends on the
        // string resource's layout.
        val proStart = 7
        val proEnd = 13
        val priStart = text.length - 6
        val priEnd = text.length
        val spannableString = SpannableString(text).apply {
            // Type 1 opens the user agreement, and any other type, here 2, opens the privacy
            // policy.
            listOf(1 to (proStart to proEnd), 2 to (priStart to priEnd)).forEach { (type, range) ->
                setSpan(ForegroundColorSpan(getColor(R.color.mainColor)), range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openAgreementPage(type)
                    }
                    // Keeps the link in the main color without an underline, overriding the
                    // default link look.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getColor(R.color.mainColor)
                        ds.isUnderlineText = false
                    }
                }, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // LinkMovementMethod is needed for ClickableSpan clicks to fire. A highlight color of 0
        // removes the tap highlight.
        mDatabind.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvAgreement.text = spannableString
        mDatabind.tvAgreement.highlightColor = 0
    }

    private fun openAgreementPage(type: Int) {
        if (isDestroyed) return
        val appConfig = AdSwitchConfig.config
        var url = ""
        when (type) {
            1 -> {
                // A non-empty configured URL wins. Otherwise a fallback is picked by isOverseas,
                // and the domestic fallback calls initDomainConfig first.
                url = if (TextUtils.isEmpty(appConfig.protocol_url)) {
                    if (App.instance.isOverseas()) {
                        "https://legal-secondary.example/xieyi/sdyonghu/index.html?id=644"
                    } else {
                        App.instance.initDomainConfig()
                        "https://legal-primary.example/xieyi/sdyonghu/index.html?id=642"
                    }
                } else {
                    appConfig.protocol_url
                }
            }
            else -> {
                url = if (TextUtils.isEmpty(appConfig.conceal_url)) {
                    if (App.instance.isOverseas()) {
                        "https://legal-secondary.example/xieyi/yinsi/index.html?id=644"
                    } else {
                        App.instance.initDomainConfig()
                        "https://legal-primary.example/xieyi/yinsi/index.html?id=642"
                    }
                } else {
                    appConfig.conceal_url
                }
            }
        }
        // The WebView page reads these extras by key: the URL, the title, the task tag, and a flag
        // that hides the close button.
        val intent = Intent(this, WebViewActivity::class.java).putExtras(
            bundleOf(
                "Url" to url,
                "Title" to (if (type == 1) "用户协议" else "隐私政策"),
                "Task" to "Login",
                "isShowClose" to false
            )
        )
        startActivity(intent)
    }

    private fun initEvent() {
        // WeChat first login
        mDatabind.dctvFirstLogin.clickNoRepeat {
            // The pending jump is cleared and visibility set before the privacy check, so even a
            // rejected click updates them.
            pendingLoginJump = false
            App.instance.setLoginPageVisible(true)
            Analytics.instance.onEvent(App.instance, "loginpage-wechat-click")

            if (App.instance.isPrivacyCheckRequired() && !agreementChecked) {
                ToastHelper.show("请先勾选同意协议")
                return@clickNoRepeat
            }

            // The outcome returns through authorizationEvent, which exchanges the code via
            // loginByAuthCode.
            LoginManager.instance.login(this@LoginActivity, LoginType.AUTHORIZATION)
        }

        // Alipay login
        mDatabind.sclSecondLogin.clickNoRepeat {
            pendingLoginJump = false
            App.instance.setLoginPageVisible(true)
            Analytics.instance.onEvent(App.instance, "loginpage-alipay-click")

            if (App.instance.isPrivacyCheckRequired() && !agreementChecked) {
                ToastHelper.show("请先勾选同意协议")
                return@clickNoRepeat
            }

            // The auth code returns through authCodeResult to AuthHelper.
            mViewModel.requestAlipayAuth()
        }

        mDatabind.tvBtnJump.clickNoRepeat {
            Analytics.instance.onEvent(App.instance, "loginpage-skip-click")
            // Skipping navigates without any login.
            navigateToMain()
        }

        // Checkbox listener
        mDatabind.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            agreementChecked = isChecked
        }

    }

    private fun navigateToMain() {
        Router.navigate("/library_mvvm/MainActivity")
        // Zero animations make the switch instant, and finish removes the login page from the back
        // stack.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun layoutId() = R.layout.activity_login

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Back and Home are both consumed and lead to the main screen instead of closing the
            // app.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> {
                navigateToMain()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The login jump is checked first, so at most one navigation happens per resume.
        if (pendingLoginJump) {
            pendingLoginJump = false
            navigateToMain()
        } else if (pendingWithdrawJump) {
            pendingWithdrawJump = false
            navigateToMain()
        }
        // Recorded on every resume, along with the visibility flag and the analytics event.
        SpUtil.put("KEY_IS_JUMP_LOGIN_PAGE", true)
        App.instance.setLoginPageVisible(true)
        Analytics.instance.onEvent(App.instance, "loginpage-show")
        mDatabind.gpSecondLogin.visible()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause and again on stop, so observers defer navigation while the page is not
        // in the foreground.
        resumed = false
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    override fun onDestroy() {
        // Visibility is cleared before the base class tears the activity down.
        App.instance.setLoginPageVisible(false)
        super.onDestroy()
    }
}
