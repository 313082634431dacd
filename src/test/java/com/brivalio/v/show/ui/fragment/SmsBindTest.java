/*
 * A Robolectric test of phone binding when one-tap login finds no number on the device. A plain
 * caller activity asks QuickLoginHelper to prefetch the number for "withdraw", and the SMS
 * verification page it starts instead is awaited and launched. The test checks the local
 * phone-number check, the 60-second resend lock and binding with the code the server last issued.
 * The resulting BindPhoneResultEvent carries the source name, and the host finishes.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.brivalio.verify.auth.yidun.QuickLoginHelper;
import com.garrilix.common.event.BindPhoneResultEvent;
import com.garrilix.splash.activity.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Phone binding: without a number on the device one-tap falls back to SMS; the code is sent, resent after 60 s, and binds. */
@RunWith(RobolectricTestRunner.class)
public class SmsBindTest extends AppTestSupport {
    /**
     * The last BindPhoneResultEvent heard, set by onBound; null until binding succeeds.
     */
    private BindPhoneResultEvent bound;

    @Subscribe
    public void onBound(BindPhoneResultEvent event) {
        bound = event;
    }

    @Test
    public void oneTapWithoutANumberFallsBackToSmsWhichBindsThePhone() throws Exception {
        startServer(false);
        AppCompatActivity caller = AppTestSupport.<AppCompatActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class)).get();
        // "withdraw" is the source name that comes back as the event's name.
        QuickLoginHelper.Companion.getInstance().prefetchMobileNumber(caller, true, "withdraw");
        // awaitStarted gives the intent the caller started, which is the SMS page's host.
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(awaitStarted(caller)).get();
        run(200);
        SMSVerificationFragment sms = (SMSVerificationFragment) host.getSupportFragmentManager().getFragments().get(0);

        sms.getMDatabind().etPhone.setText("1380000");
        sms.getMDatabind().tvGetCode.performClick();
        // The check is made immediately with no wait, so a seven-digit number is refused locally,
        // with a toast, before any request is made.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        sms.getMDatabind().etPhone.setText("13800000000");
        sms.getMDatabind().tvGetCode.performClick();
        runUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.getMDatabind().tvGetCode.isEnabled());
        // 61 seconds passes the 60-second countdown and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(sms.getMDatabind().tvGetCode.isEnabled());

        // The test subscribes only for the binding step, and unsubscribes once the event has
        // arrived.
        EventBus.getDefault().register(this);
        sms.getMDatabind().etCode.setText(server.lastSmsCode());
        // The view tagged binding_1 is found from the root view of the layout that holds
        // tvGetCode.
        host.findViewById(com.brivalio.v.show.R.id.tvGetCode).getRootView()
                .findViewWithTag("binding_1").performClick();
        runUntil(() -> bound != null);
        EventBus.getDefault().unregister(this);
        assertEquals("withdraw", bound.name());
        assertTrue(host.isFinishing());
    }
}
