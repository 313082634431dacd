package com.brivalio.v.show.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.NewerSignInDialog;
import com.brivalio.v.show.ui.dialog.PartWithdrawDialog;
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.DpHolder;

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
        assertEquals("¥0.20", ((TextView) popup(UserSignInBalanceDialog.class).findViewById(R.id.tvAmount)).getText().toString());

        // Today is signed: the list offers no day, and signing again is refused.
        home.getMDatabind().signInBtn.performClick();
        run(500);
        assertNull(popup(NewerSignInDialog.class));
        new SignInViewModel().submitWithdraw("0.50", "alipay", "2", "1", "2");
        runUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<Integer> clicks = new ArrayList<>();
    private List<Integer> closes = new ArrayList<>();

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
        showBalance(1).findViewById(R.id.btnLayout).performClick();
        assertTrue(clicks.contains(1));

        // "Remind me" asks for the calendar; the answer adds the reminders (see SettingFragmentTest).
        UserSignInBalanceDialog remind = showBalance(2);
        assertEquals("提醒我", ((TextView) remind.findViewById(R.id.tvBtn)).getText().toString());
        remind.findViewById(R.id.btnLayout).performClick();
        assertEquals(Manifest.permission.WRITE_CALENDAR,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        UserSignInBalanceDialog tomorrow = showBalance(3);
        assertEquals("明日再来", ((TextView) tomorrow.findViewById(R.id.tvBtn)).getText().toString());
        tomorrow.findViewById(R.id.btnLayout).performClick();
        assertTrue(clicks.contains(3));
        assertNull(popup(UserSignInBalanceDialog.class));
    }
}
