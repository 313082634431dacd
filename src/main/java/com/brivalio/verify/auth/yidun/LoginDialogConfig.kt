/*
 * Builds the UI config for the one-tap login dialog. The dialog is sized from the screen in dp,
 * and its height is split into a tenth-sized offset unit. The masked number, slogan, login button
 * and a custom TextView are placed at fixed multiples of that unit. Two custom TextViews are
 * created here and handed to the builder, and only the second one carries the caller's click
 * listener.
 */
package com.brivalio.verify.auth.yidun

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

object LoginDialogConfig {

    /**
     * The dialog takes 80% of the screen width and 60% of its height. For example, a 393×800 dp
     * screen gives 314.4 × 480, so dialogHeight is 480 − 48 = 432 and offsetStandard is 432 / 10 =
     * 43 by integer division.
     */
    fun buildUnifyUiConfig(context: Context, listener: LoginUiHelper.CustomViewListener): UnifyUiConfig {
        val screenWidth = getScreenWidthDp(context) * 0.8
        val screenHeight = getScreenHeightDp(context) * 0.6

        // The same 48 is passed as a literal to setNavigationHeight below, so changing only one of
        // them shifts the offsets relative to the drawn bar.
        val navHeight = 48
        val statusBarHeight = 0
        val topYOffset = 0

        val dialogHeight = screenHeight.toInt() - navHeight - statusBarHeight - topYOffset
        //平分 dialogHeight 高度，之后UI的号码、登录按钮等的offset，以此作为参考值
        val offsetStandard = dialogHeight / 10

        // 设置自定义的布局View
        val tipsTv = TextView(context)
        tipsTv.setText("为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证")
        // Line spacing and margins go through dpToPx because View and LayoutParams take pixels,
        // while the builder's sizes and offsets below are plain numbers.
        tipsTv.setLineSpacing(dpToPx(3f, context).toFloat(), 1f)
        tipsTv.setTextColor(Color.parseColor("#666666"))
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val tips = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        tips.setMargins(
            dpToPx(15f, context),
            dpToPx(5f, context),
            dpToPx(15f, context),
            0
        )
        tips.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tipsTv.setLayoutParams(tips)

        //添加自定义控件
        val otherBtn = TextView(context)
        otherBtn.setText("其他手机认证")
        otherBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        otherBtn.setTextColor(Color.parseColor("#3882FF"))
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The top margin sits 6 offset units down, below the login button at 4. With
        // offsetStandard 43 that is 25 + 258 = 283, and the result is then converted to pixels.
        params.setMargins(
            0,
            dpToPx((25 + offsetStandard * 6).toFloat(), context),
            0,
            0
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherBtn.setLayoutParams(params)

        // Vertical positions step through the offset unit: the number at 2 units, the slogan at 3
        // and the login button at 4, each plus a fixed 25 or 35. With a unit of 43 these come to
        // 111, 164 and 207.
        val builder = UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)// 居右
            .setNavigationTitleColor(Color.parseColor("#333333"))
            .setNavTitleBold(false)
            .setNavigationIconMargin(dpToPx(16f, context))
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#333333"))
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset(25 + offsetStandard * 2)
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#999999"))
            .setSloganTopYOffset(35 + offsetStandard * 3)
            .setLoginBtnText("一键认证")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(39)
            .setLoginBtnTextSize(16)
            .setLoginBtnTopYOffset(35 + offsetStandard * 4)
            .run {
                // The value of run is its last expression, so the chain resumes on the object
                // returned by setPrivacyTextEnd. The return values of the first two lines are not
                // used.
                setPrivacyTextStart("我已阅读并同意").setProtocolText("《用户协议》")
                setProtocolLink("https://protocol.example/xieyi/sdyonghu/index.html?id=642")
                setProtocol2Text("《隐私政策》").setProtocol2Link("https://protocol.example/xieyi/yinsi/index.html?id=642")
                    .setPrivacyTextEnd("")
            }.setPrivacyTextColor(Color.parseColor("#999999"))
            .setPrivacyProtocolColor(Color.parseColor("#3882FF"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(30)
            .setPrivacyMarginRight(30)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")

            .setProtocolPageNavTitle(
                        "移动服务及隐私协议",
                        "联通服务及隐私协议",
                        "电信服务及隐私协议"
                    )
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(true, screenWidth.toInt(), screenHeight.toInt(), 0, 0, false)
            .setProtocolDialogMode(true)
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .addCustomView(tipsTv, "tipsTv", 0, null)
            .addCustomView(
                otherBtn, "other_btn",
                0, listener
            )
        // tipsTv gets a null listener and does nothing on click; only otherBtn passes the
        // caller's listener.
        return builder.build(context)
    }
}
