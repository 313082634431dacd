/*
 * Robolectric tests of the ingot withdrawal on the deposit page and of the withdrawal record page,
 * against the server from startServer. earnIngots makes three ingot requests straight through
 * ResponseCallback. Each request's answer, success or refusal, increments answers, and the tests
 * wait for that running total to reach the next expected value. A withdrawal made through the
 * page, or through direct bind, captcha and withdraw calls, should then show as one row in the
 * record.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.R;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;

/** The deposit page's ingot withdrawal, and the withdrawal record. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPagesTest extends AppTestSupport {

    /** Server answers heard so far, success or refusal. */
    private int answers;

    /**
     * Both the success and the error branch increment answers, so each request counts exactly once
     * whichever way the server answers.
     */
    private <T> ResultCallback<T> ignore() {
        return new ResultCallback<>(r -> {
            answers++;
            return Unit.INSTANCE;
        }, e -> {
            answers++;
            return Unit.INSTANCE;
        });
    }

    private static FragmentActivity open(androidx.fragment.app.Fragment page) throws Exception {
        BaseReplaceFragmentActivity.start(page, RuntimeEnvironment.getApplication());
        return AppTestSupport.<FragmentActivity>launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
    }

    /** Three ingot videos: 30 ingots, 0.30 yuan. */
    private void earnIngots() {
        for (int i = 0; i < 3; i++) {
            new ResponseCallback().circleYuanBao(null, ignore());
        }
        // The count starts at zero for each test, so three answers mean all three requests are
        // done.
        runUntil(() -> answers == 3);
    }

    @Test
    public void ingotsAreWithdrawnAfterBindingWechatAndTheCaptcha() throws Exception {
        startServer(false);
        loadConfig();
        // The account is marked as not bound, so the first withdrawal tap goes to binding instead
        // of paying out.
        AppKTKt.appEvents().getWechatBound().setValue(false);
        earnIngots();
        WithdrawDepositFragment deposit = new WithdrawDepositFragment();
        open(deposit);
        run(300);
        // The ingot page is the child fragment placed in flFragment.
        GoldCoinFragment ingots = (GoldCoinFragment) deposit.getChildFragmentManager().findFragmentById(R.id.flFragment);
        runUntil(() -> "30".equals(ingots.getMViewModel().getCoinAmount().getValue()));
        assertEquals("≈0.30元", ingots.getMViewModel().getAmountText().getValue());

        ingots.getMDatabind().getRoot().findViewWithTag("binding_3").performClick();
        View withdraw = ingots.getMDatabind().getRoot().findViewWithTag("binding_5");
        withdraw.performClick();
        // The first tap only binds the account.
        runUntil(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap raises the captcha alert, and its positive button confirms the
        // withdrawal.
        withdraw.performClick();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> "成功提现0.30元".equals(ShadowToast.getTextOfLatestToast()));
        // After the withdrawal of 0.30 yuan the ingot count drops from 30 to 0.
        runUntil(() -> "0".equals(ingots.getMViewModel().getCoinAmount().getValue()));

        // Nothing is left: the page refuses before asking the server.
        withdraw.performClick();
        runUntil(() -> "元宝不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRecordListsTheWithdrawalsMade() throws Exception {
        startServer(false);
        loadConfig();
        earnIngots();
        WithdrawalRecordFragment empty = new WithdrawalRecordFragment();
        open(empty);
        // With no withdrawals yet, the record page shows its empty text.
        runUntil(() -> empty.getMDatabind().tvWithdrawalNo.getVisibility() == View.VISIBLE);

        // Binding, the captcha and the withdrawal one after another, as the page makes them.
        new ResponseCallback().bindWechat("wx-code", ignore());
        // Each call waits for its own answer before the next is made, so the total runs 4, 5 and
        // then 6 after the three earlier ingot answers.
        runUntil(() -> answers == 4);
        new ResponseCallback().verifyCaptcha("withdraw-captcha:token", "withdraw-captcha", ignore());
        runUntil(() -> answers == 5);
        new ResponseCallback().withdraw("2", "1", "1", "", ignore());
        runUntil(() -> answers == 6);
        // A new record page is opened so it loads the list afresh, now holding the withdrawal.
        WithdrawalRecordFragment record = new WithdrawalRecordFragment();
        open(record);
        RecyclerView list = record.getMDatabind().recyclerView;
        runUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out by hand so its first row exists as a child view to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(0);
        assertEquals("元宝提现（微信）", ((TextView) row.findViewById(R.id.tvRecordTitle)).getText().toString());
        assertEquals("0.30元", ((TextView) row.findViewById(R.id.tvRecordMoney)).getText().toString());
        // Once the list has a row, the empty text is hidden.
        assertEquals(View.GONE, record.getMDatabind().tvWithdrawalNo.getVisibility());
    }
}
