package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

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

/** The withdrawal sheet: binding WeChat, the captcha, a withdrawal, and the ones the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawSheetTest extends AppTestSupport {
    private MainActivity main;

    private RedPaperDialogFragment cashTab() {
        return (RedPaperDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedPaperDialogFragment && ((RedPaperDialogFragment) f).getDialogType() == 1
                        && f.getView() != null).findFirst().orElse(null);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCashWithdrawalBindsWechatPassesTheCaptchaAndLowersTheBalanceOncePerDay() throws Exception {
        startServer(false);
        loadConfig();
        AppKTKt.appEvents().getCoinAmount().setValue(false);
        // The new-user red packet leaves 300 gold, 0.30 yuan.
        new ResponseCallback().getNewUserRedPacket(new ResultCallback<>(r -> Unit.INSTANCE, e -> Unit.INSTANCE));
        run(300);
        main = AppTestSupport.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        run(500);
        AppKTKt.appEvents().getGoldEvent().setValue(0);
        runUntil(() -> cashTab() != null && "0.30".equals(cashTab().getMDatabind().textView2.getText().toString()));
        RedPaperDialogFragment cash = cashTab();

        // WeChat is chosen; the first tap binds it.
        cash.getMDatabind().firstLayout.performClick();
        cash.getMDatabind().shapeLinearLayout8.performClick();
        runUntil(() -> "微信绑定成功".equals(toast()));

        // More than the balance is refused.
        cash.getMViewModel().withdraw("1", "2", "1", "");
        runUntil(() -> "红包余额不足".equals(toast()));

        cash.getMDatabind().shapeLinearLayout8.performClick();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> "成功提现0.30元".equals(toast()));
        runUntil(() -> "0.00".equals(cash.getMDatabind().textView2.getText().toString()));

        // One payout a day.
        cash.getMViewModel().withdraw("1", "1", "1", "");
        runUntil(() -> "今日提现次数已用完，请明日再来".equals(toast()));
    }
}
