/*
 * Checks the new user's sign-in from MainActivity under Robolectric. The drama tab's sign-in
 * button opens a seven-day dialog, and the first day is cashed out. The remaining balance is
 * withdrawn after its video, and signing in again is refused. A second test calls SignInViewModel
 * directly to take a larger day through the phone check and the captcha, and a third drives
 * UserSignInBalanceDialog's three button modes. setUp prepares the server, config and DpHolder,
 * then waits until the drama fragment shows its gold.
 */
package com.brivalio.v.show.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalio.v.show.R;
import com.garrilix.common.bean.NewerSignInWithdrawResultBean;
import com.brivalio.v.show.ui.dialog.MakePaymentDialog;
import com.brivalio.v.show.ui.dialog.NewerSignInDialog;
import com.brivalio.v.show.ui.dialog.PartWithdrawDialog;
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.DpHolder;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;

/** The new user's 7-day sign-in from the drama tab's entry, and the sign-in balance dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {
    private MainActivity main;
    private DPDramaVideoFragment2 home;

    @Before
    public void setUp() throws Exception {
        startServer(false);
        loadConfig();
        DpHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        main = AppTestSupport.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // The assignment inside the condition leaves home set to the drama fragment found when the
        // condition first holds; a non-empty gold text shows that the page has loaded.
        runUntil(() -> (home = drama()) != null && home.getMDatabind().tvGold.getText().length() > 0);
    }

    private DPDramaVideoFragment2 drama() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DPDramaVideoFragment2) {
                return (DPDramaVideoFragment2) fragment;
            }
        }
        return null;
    }

    private <T extends View> T popup(Class<T> type) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // Searches from the last child down, so the newest view of the given type wins.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void signingTodayCashesItOutAndKeepsTheRestInTheBalance() throws Exception {
        home.getMDatabind().signInBtn.performClick();
        runUntil(() -> popup(NewerSignInDialog.class) != null);
        ViewGroup days = popup(NewerSignInDialog.class).findViewById(R.id.daysLayout);
        assertEquals(7, days.getChildCount());
        assertEquals("0.30元", ((TextView) days.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        days.getChildAt(0).performClick();
        // Alipay is bound on the way, the day is cashed out in two steps, then its amount counts up.
        runUntil(() -> popup(PartWithdrawDialog.class) != null);
        runUntil(() -> popup(UserSignInBalanceDialog.class) != null);
        // The balance dialog then shows ¥0.20, which the later withdrawal takes in full.
        assertEquals("¥0.20", ((TextView) popup(UserSignInBalanceDialog.class).findViewById(R.id.tvAmount)).getText().toString());

        // The balance is cashed out after its video: all of it, with its payment shown.
        popup(UserSignInBalanceDialog.class).findViewById(R.id.btnLayout).performClick();
        // Moves the main looper's clock on by twice BestInterFullRewardAdPresenter.SECONDS plus
        // two seconds, so with SECONDS = 5 it advances 12 s, enough for the video to finish before
        // the cash-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2 * BestInterFullRewardAdPresenter.SECONDS + 2));
        runUntil(() -> popup(MakePaymentDialog.class) != null);
        assertEquals("签到余额全部提现", ((TextView) popup(MakePaymentDialog.class).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("¥0.20", ((TextView) popup(MakePaymentDialog.class).findViewById(R.id.tvAmount)).getText().toString());

        // Today is signed: the list offers no day, and signing again is refused.
        home.getMDatabind().signInBtn.performClick();
        // After a fixed 500 ms no sign-in dialog is expected, because today is already signed.
        run(500);
        assertNull(popup(NewerSignInDialog.class));
        new SignInViewModel().submitWithdraw("0.50", "alipay", "2", "1", "2");
        runUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));

        // The record lists both payouts.
        assertEquals(List.of("0.20", "0.30"), withdrawalRecord());

        // The video feed's sign-in, shown next, hears none of the results before it.
        main.mDatabind.bottomNav.findViewById(main.mDatabind.bottomNav.getMenu().getItem(2).getItemId()).performClick();
        // The feed fragment is looked up once its view exists, after the third bottom-nav item has
        // been tapped.
        HomeDrawVideoFragment[] feed = new HomeDrawVideoFragment[1];
        runUntil(() -> (feed[0] = (HomeDrawVideoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeDrawVideoFragment).findFirst().orElse(null)) != null && feed[0].getView() != null);
        List<Integer> results = new ArrayList<>();
        // show is given the feed, and its callback collects each result; an empty list afterwards
        // means no earlier sign-in result reached it.
        SignInHelper.Companion.instance().show(main, feed[0], null, false, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        assertEquals(List.of(), results);
    }

    @Test
    public void aLargerDayIsPaidAfterThePhoneCheckAndTheCaptchaBetweenItsSteps() throws Exception {
        // Five days signed before: today's is the sixth, 1.50 yuan, which needs both checks.
        server.setSignedDays(5);
        // The view model is used without its dialog. Its LiveData are observed on main, so they
        // deliver while the activity is active.
        SignInViewModel signIn = new SignInViewModel();
        List<Object> heard = new ArrayList<>();
        // dataResult and dataYiDun both feed heard, so its size counts answers of either kind in
        // the order they arrive.
        signIn.dataResult().observe(main, heard::add);
        signIn.dataYiDun().observe(main, heard::add);
        // The pay account is bound first, and its answer starts the phone check. dataBind's answer
        // then sends the checking step (fourth argument 1) of the 1.50 withdrawal.
        new ResponseCallback().aliUserAuth("alipay-code", new ResultCallback<>(r -> {
            signIn.submitPhoneVerify("phone-token", "access-code");
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE));
        signIn.dataBind().observe(main, verified -> signIn.submitWithdraw("1.50", "alipay", "6", "1", "2"));
        runUntil(() -> heard.size() == 1 && heard.get(0) != null);

        // The paying step wants the captcha, and takes it once.
        signIn.submitWithdraw("1.50", "alipay", "6", "2", "2");
        // The paying step, sent before any captcha, is answered with null and a toast asking for
        // verification first.
        runUntil(() -> heard.size() == 2);
        assertNull(heard.get(1));
        assertEquals("请先完成验证", ShadowToast.getTextOfLatestToast());
        signIn.submitCaptcha("show-captcha:token", "show-captcha");
        // The captcha's answer is the third item heard; the paying step, sent again, then succeeds
        // with the full 1.50.
        runUntil(() -> heard.size() == 3);
        signIn.submitWithdraw("1.50", "alipay", "6", "2", "2");
        runUntil(() -> heard.size() == 4);
        assertEquals("1.50", ((NewerSignInWithdrawResultBean) heard.get(3)).getMoney());
    }

    /**
     * These lists record the mode passed to the balance dialog's click and close callbacks; JUnit
     * makes a new instance for each test, so each test starts with them empty.
     */
    private List<Integer> clicks = new ArrayList<>();
    private List<Integer> closes = new ArrayList<>();

    /**
     * Shows the balance dialog in the given mode with 0.20, lets 100 ms run so it is added, and
     * returns it, or null if it did not appear.
     */
    private UserSignInBalanceDialog showBalance(int mode) {
        UserSignInBalanceDialog.Companion.show(main, home, mode, "0.20", true, "https://example.invalid/rule", "",
                type -> {
                    clicks.add(type);
                    return Unit.INSTANCE;
                }, type -> {
                    closes.add(type);
                    return Unit.INSTANCE;
                });
        run(100);
        return popup(UserSignInBalanceDialog.class);
    }

    @Test
    public void theBalanceDialogsButtonsWithdrawRemindAndComeBackTomorrow() throws Exception {
        // Mode 1 reports a click of 1 and closes the dialog.
        showBalance(1).findViewById(R.id.btnLayout).performClick();
        assertEquals(Arrays.asList(1), clicks);
        assertNull(popup(UserSignInBalanceDialog.class));

        // "Remind me" asks for the calendar; the answer adds the reminders (see SettingFragmentTest).
        UserSignInBalanceDialog remind = showBalance(2);
        assertEquals("提醒我", ((TextView) remind.findViewById(R.id.tvBtn)).getText().toString());
        // Mode 2 requests the calendar write permission.
        remind.findViewById(R.id.btnLayout).performClick();
        assertEquals(Manifest.permission.WRITE_CALENDAR,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        UserSignInBalanceDialog tomorrow = showBalance(3);
        assertEquals("明日再来", ((TextView) tomorrow.findViewById(R.id.tvBtn)).getText().toString());
        // Mode 3 reports 3 and also closes the dialog.
        tomorrow.findViewById(R.id.btnLayout).performClick();
        assertTrue(clicks.contains(3));
        assertNull(popup(UserSignInBalanceDialog.class));
    }
}
