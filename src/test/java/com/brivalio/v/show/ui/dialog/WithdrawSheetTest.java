/*
 * Tests for the withdrawal sheet over the main screen. openSheet claims the new-user red packet
 * through ResponseCallback so that the balance is 0.30 yuan. It then launches MainActivity and
 * waits for the cash tab of RedPaperDialogFragment to show that balance. It also checks that the
 * WithDrawDialog body sits at the bottom of the screen. The tests then bind WeChat or Alipay, pass
 * the captcha alert, withdraw, and check the server's refusals through the latest toast.
 */
package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;

/** The withdrawal sheet: binding WeChat or Alipay, the captcha, a withdrawal, and the ones the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawSheetTest extends AppTestSupport {
    /**
     * Set by openSheet and read by cashTab, so openSheet must run first.
     */
    private MainActivity main;

    private RedPaperDialogFragment cashTab() {
        // Only the fragment with dialog type 1 whose view exists counts as the cash tab. Until
        // then the result is null, which keeps runUntil waiting.
        return (RedPaperDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedPaperDialogFragment && ((RedPaperDialogFragment) f).getDialogType() == 1
                        && f.getView() != null).findFirst().orElse(null);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The sheet over the main screen, on its cash tab with the new-user red packet's 0.30 yuan. */
    private RedPaperDialogFragment openSheet() throws Exception {
        startServer(false);
        loadConfig();
        // WeChat starts out unbound, so the first tap on the withdraw button binds instead of
        // paying.
        AppKTKt.appEvents().getWechatBound().setValue(false);
        // The new-user red packet leaves 300 gold, 0.30 yuan.
        boolean[] taken = new boolean[1];
        // Only the success handler sets the flag; the error handler returns Unit without setting
        // it.
        new ResponseCallback().getNewUserRedPacket(new ResultCallback<>(r -> {
            taken[0] = true;
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE));
        runUntil(() -> taken[0]);
        main = AppTestSupport.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        AppKTKt.appEvents().getGoldEvent().setValue(0);
        // Waits until the cash tab shows 0.30, the packet's 300 gold as yuan.
        runUntil(() -> cashTab() != null && "0.30".equals(cashTab().getMDatabind().textView2.getText().toString()));
        // The sheet lies within the screen, at its bottom (other popups may lie above it).
        ViewGroup content = main.findViewById(android.R.id.content);
        View sheet = null;
        // The loop keeps the last WithDrawDialog among the content children, which is the one
        // added most recently.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WithDrawDialog) {
                sheet = content.getChildAt(i);
            }
        }
        View body = ((ViewGroup) sheet).getChildAt(0);
        // The body has a real height, starts inside the sheet and ends exactly at the sheet's
        // bottom edge.
        assertTrue(body.getHeight() > 0 && body.getTop() >= 0 && body.getBottom() == sheet.getHeight());
        return cashTab();
    }

    @Test
    public void aCashWithdrawalBindsWechatPassesTheCaptchaAndLowersTheBalanceOncePerDay() throws Exception {
        RedPaperDialogFragment cash = openSheet();

        // WeChat is drawn as chosen; the first tap binds it.
        cash.getMDatabind().shapeLinearLayout8.performClick();
        runUntil(() -> "微信绑定成功".equals(toast()));

        // More than the balance is refused.
        cash.getMViewModel().withdraw("1", "2", "1", "");
        runUntil(() -> "红包余额不足".equals(toast()));

        // Now that WeChat is bound, the same tap asks for the captcha instead of binding.
        cash.getMDatabind().shapeLinearLayout8.performClick();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> "成功提现0.30元".equals(toast()));
        // The full 0.30 is paid out, so the balance drops to 0.00.
        runUntil(() -> "0.00".equals(cash.getMDatabind().textView2.getText().toString()));

        // One payout a day.
        cash.getMViewModel().withdraw("1", "1", "1", "");
        runUntil(() -> "今日提现次数已用完，请明日再来".equals(toast()));
    }

    @Test
    public void choosingAlipayBindsItAndPaysThere() throws Exception {
        RedPaperDialogFragment cash = openSheet();
        // Choosing Alipay first makes the following first tap bind Alipay instead of WeChat.
        cash.getMDatabind().secondLayout.performClick();
        cash.getMDatabind().shapeLinearLayout8.performClick();
        runUntil(() -> "支付宝绑定成功".equals(toast()));
        cash.getMDatabind().shapeLinearLayout8.performClick();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> "成功提现0.30元".equals(toast()));
    }
}
