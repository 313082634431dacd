package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivalio.v.show.R;
import com.brivalio.v.show.viewmodel.NineLotteryViewModel;
import com.brivalio.v.show.viewmodel.ToolQuizViewModel;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The nine-grid lottery: a draw's light stops on its cell, the prize is withdrawn through WeChat and the captcha; its guess-song red packet. */
@RunWith(RobolectricTestRunner.class)
public class NineLotteryTest extends AppTestSupport {
    private final int[] stops = new int[1];

    /** The cell the light stopped on: the ring place before the next start. */
    private static int litCell(NineLotteryViewModel lottery) {
        Integer[] ring = lottery.getPositionOrder();
        return ring[(lottery.getRingIndex() + ring.length - 1) % ring.length];
    }

    @Test
    public void aDrawLightsThePrizeCellAndThePrizeIsWithdrawnAfterTheChecks() throws Exception {
        startServer(false);
        loadConfig();
        NineLotteryFragment page = new NineLotteryFragment();
        BaseReplaceFragmentActivity.start(page, RuntimeEnvironment.getApplication());
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        runUntil(() -> page.getMDatabind().lotteryGridView.getAdapter() != null
                && page.getMDatabind().lotteryGridView.getAdapter().getCount() == 9);
        NineLotteryViewModel lottery = page.getMViewModel();
        lottery.getStopped().observeForever(stopped -> stops[0]++);

        // The draw starts after its ad; the first one wins 0.30.
        page.getMDatabind().startIv.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        runUntil(() -> stops[0] == 1);
        assertEquals(5, lottery.getTargetPosition());
        assertEquals(5, litCell(lottery));
        assertEquals(false, page.getMDatabind().startIv.isEnabled());

        // WeChat is bound on the way, then the captcha, then the payment shows.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ViewGroup content = host.findViewById(android.R.id.content);
        runUntil(() -> content.getChildAt(content.getChildCount() - 1) instanceof MakePaymentDialog);
        View payment = content.getChildAt(content.getChildCount() - 1);
        assertEquals("¥0.3", ((TextView) payment.findViewById(R.id.tvAmount)).getText().toString());

        // A draw without a prize stops on the empty cell.
        lottery.requestNineLottery("0", "2");
        runUntil(() -> stops[0] == 2);
        assertEquals(2, lottery.getTargetPosition());
        assertEquals(2, litCell(lottery));
    }

    @Test
    public void theGuessSongRedPacketIsTakenDoubledAfterItsVideoAndOnlyOnce() throws Exception {
        startServer(false);
        loadConfig();
        NineLotteryFragment page = new NineLotteryFragment();
        BaseReplaceFragmentActivity.start(page, RuntimeEnvironment.getApplication());
        AppTestSupport.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        runUntil(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        CaigeRewardDialogFragment reward = (CaigeRewardDialogFragment) page.getChildFragmentManager().getFragments().get(0);
        runUntil(() -> reward.getDialog() != null && reward.getDialog().findViewById(R.id.goldNumTv) != null);
        assertEquals("+100", ((TextView) reward.getDialog().findViewById(R.id.goldNumTv)).getText().toString());

        reward.getDialog().findViewById(R.id.allTakeIv).performClick();
        runUntil(() -> "+200金币 +20元宝".equals(ShadowToast.getTextOfLatestToast()));

        ToolQuizViewModel again = new ToolQuizViewModel();
        again.requestGetCaiGeFbLqRed(ToolQuizViewModel.Companion.getSavedRedId(), "", 0);
        runUntil(() -> "红包已领取".equals(again.getToastMsg().getValue()));
    }
}
