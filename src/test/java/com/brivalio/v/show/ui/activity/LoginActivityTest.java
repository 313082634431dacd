/*
 * Tests for the login screen: skipping, the agreement links and check, WeChat login, and Alipay
 * login for an RTA target. Each test starts from open(), which starts the server, loads the config
 * and launches LoginActivity. Each then taps one control and checks where the screen goes, the
 * latest toast, and the state left in SpUtil or AdSwitchConfig.
 */
package com.brivalio.v.show.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSwitchConfig;
import unnamed.SpUtil;

/** Login: skip, the agreement check, WeChat, and Alipay with the RTA withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    private LoginActivity open() throws Exception {
        startServer(false);
        loadConfig();
        // Every test launches the activity only after the config has loaded, then runs 100 ms so
        // that the screen fills its views.
        LoginActivity login = AppTestSupport.<LoginActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        run(100);
        return login;
    }

    /**
     * A successful exit must both start MainActivity and finish the login screen, so login does
     * not stay under main in the back stack.
     */
    private static void assertGoesToMain(LoginActivity login) {
        Intent next = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void skipGoesToMain() throws Exception {
        LoginActivity login = open();
        // The reward amount is shown before any tap.
        assertEquals("0.30元", login.mDatabind.tvNewMoney.getText().toString());
        login.mDatabind.tvBtnJump.performClick();
        assertGoesToMain(login);
        assertTrue(SpUtil.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false));
    }

    @Test
    public void theAgreementLinksOpenTheConfigsPages() throws Exception {
        LoginActivity login = open();
        CharSequence text = login.mDatabind.tvAgreement.getText();
        List<String> pages = new ArrayList<>();
        // Clicks each link span in turn. pageText reads the page behind each started intent's
        // "Url" extra, and exactly two pages are expected, in agreement-then-privacy order.
        for (ClickableSpan link : ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(login.mDatabind.tvAgreement);
            pages.add(pageText(awaitStarted(login).getStringExtra("Url")));
        }
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).startsWith("用户协议"));
        assertTrue(pages.get(1).startsWith("隐私政策"));
    }

    @Test
    public void loginWithoutTheAgreementIsRefused() throws Exception {
        LoginActivity login = open();
        // The agreement box is left unchecked here.
        login.mDatabind.dctvFirstLogin.performClick();
        run(500);
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        // Uses null as the default so that a missing token can be told apart from an empty one.
        assertNull(SpUtil.getString("KEY_TOKEN", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginOpensASession() throws Exception {
        LoginActivity login = open();
        login.mDatabind.cbAgreement.setChecked(true);
        login.mDatabind.dctvFirstLogin.performClick();
        assertGoesToMain(login);
        assertTrue(SpUtil.getString("KEY_TOKEN", "").startsWith("tk"));
        // A completed WeChat login turns off the WeChat sign-in flag in the config.
        assertFalse(AdSwitchConfig.config.isIs_show_wechat_sign_in());
    }

    @Test
    public void alipayLoginOfAnRtaTargetWithdrawsOnce() throws Exception {
        LoginActivity login = open();
        // Precondition: the loaded config marks this user as an RTA target, which this path
        // depends on.
        assertTrue(AdSwitchConfig.config.isIs_rta_target());
        login.mDatabind.cbAgreement.setChecked(true);
        login.mDatabind.sclSecondLogin.performClick();
        assertGoesToMain(login);
        assertEquals("支付宝成功打款0.30元", ShadowToast.getTextOfLatestToast());
        assertTrue(AdSwitchConfig.config.isRta_is_tx());
        // The withdrawal record lists it.
        assertEquals(List.of("0.30"), withdrawalRecord());
    }
}
