package com.brivalio.v.show.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalio.v.show.R;
import com.brivalio.v.show.viewmodel.NineLotteryViewModel;
import com.brivalio.v.show.viewmodel.ToolQuizViewModel;
import com.garrilix.common.bean.caige.CaigeRedInfoBean;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The nine-grid lottery tab: a draw's light stops on its cell, the prize is withdrawn through WeChat and the captcha, draws until the chances end; its guess-song red packet. */
@RunWith(RobolectricTestRunner.class)
public class NineLotteryTest extends AppTestSupport {
    /**
     * An array so the observer lambda can change the count.
     */
    private final int[] stops = new int[1];
    private MainActivity main;

    /** The cell the light stopped on: the ring place before the next start. */
    private static int litCell(NineLotteryViewModel lottery) {
        // The ring index points at the next start, so the lit cell is the place before it. Adding
        // ring.length keeps the sum non-negative: with n places and index 0 it picks place n-1.
        Integer[] ring = lottery.getPositionOrder();
        return ring[(lottery.getRingIndex() + ring.length - 1) % ring.length];
    }

    /** The 抽奖 tab of the main screen (its second), once its grid is shown. */
    private NineLotteryFragment openTab() throws Exception {
        startServer(false);
        loadConfig();
        main = AppTestSupport.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // Menu item 1 is the lottery tab.
        main.mDatabind.bottomNav.findViewById(main.mDatabind.bottomNav.getMenu().getItem(1).getItemId()).performClick();
        NineLotteryFragment[] page = new NineLotteryFragment[1];
        // The fragment is stored inside the poll so the one found is kept. The wait ends only once
        // the grid holds all 9 cells.
        runUntil(() -> (page[0] = (NineLotteryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NineLotteryFragment).findFirst().orElse(null)) != null
                && page[0].getView() != null && page[0].getMDatabind().lotteryGridView.getAdapter() != null
                && page[0].getMDatabind().lotteryGridView.getAdapter().getCount() == 9);
        // A page of the tabs, not a dialog.
        assertEquals(null, page[0].getDialog());
        return page[0];
    }

    /** Taps start: the draw comes after its ad. */
    private void draw(NineLotteryFragment page) {
        page.getMDatabind().startIv.performClick();
        // Four seconds runs past the ad that comes before the draw. With less time the draw has
        // not started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void theTabDrawsLightsAndPaysThePrizeThenDrawsAgainUntilTheChancesEnd() throws Exception {
        NineLotteryFragment page = openTab();
        NineLotteryViewModel lottery = page.getMViewModel();
        // observeForever needs no lifecycle owner, so it counts every stop while the page changes
        // state.
        lottery.getStopped().observeForever(stopped -> stops[0]++);

        // The first draw wins 0.30.
        draw(page);
        runUntil(() -> stops[0] == 1);
        // The server's first result is cell 5. The light must end there, and that cell is marked
        // selected.
        assertEquals(5, lottery.getTargetPosition());
        assertEquals(5, litCell(lottery));
        assertEquals(true, lottery.getLotteryData().getValue().getDataList().get(5).getSelect());
        // Start stays disabled while the prize is being paid out.
        assertEquals(false, page.getMDatabind().startIv.isEnabled());

        // WeChat is bound on the way, then the captcha, then the payment to WeChat shows.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The payment dialog is added as the last child of the content view.
        runUntil(() -> content.getChildAt(content.getChildCount() - 1) instanceof MakePaymentDialog);
        View payment = content.getChildAt(content.getChildCount() - 1);
        // The amount here reads ¥0.3, without the trailing zero the other screens show.
        assertEquals("¥0.3", ((TextView) payment.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("已打款至微信", ((TextView) payment.findViewById(R.id.tvPaidTo)).getText().toString());

        // The page stays for the next draw, which stops on the empty cell.
        runUntil(() -> page.getMDatabind().startIv.isEnabled());
        draw(page);
        runUntil(() -> stops[0] == 2);
        assertEquals(2, litCell(lottery));
        runUntil(() -> page.getMDatabind().startIv.isEnabled());
        draw(page);
        runUntil(() -> stops[0] == 3 && page.getMDatabind().startIv.isEnabled());

        // Past the day's chances the server's word is shown, and the page stays.
        draw(page);
        runUntil(() -> "今日抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        runUntil(() -> page.getMDatabind().startIv.isEnabled());
        // The refused draw runs no light, so the stop count stays at 3.
        assertEquals(3, stops[0]);
        assertEquals(true, page.isAdded());
    }

    @Test
    public void theGuessSongRedPacketIsTakenDoubledAfterItsVideoAndOnlyOnce() throws Exception {
        NineLotteryFragment page = openTab();
        runUntil(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        // The red packet dialog is the page's first child fragment.
        CaigeRewardDialogFragment reward = (CaigeRewardDialogFragment) page.getChildFragmentManager().getFragments().get(0);
        runUntil(() -> reward.getDialog() != null && reward.getDialog().findViewById(R.id.goldNumTv) != null);
        assertEquals("+100", ((TextView) reward.getDialog().findViewById(R.id.goldNumTv)).getText().toString());

        reward.getDialog().findViewById(R.id.allTakeIv).performClick();
        runUntil(() -> "+200金币 +20元宝".equals(ShadowToast.getTextOfLatestToast()));

        ToolQuizViewModel again = new ToolQuizViewModel();
        // A second claim with the saved id is refused by the server.
        again.requestGetCaiGeFbLqRed(ToolQuizViewModel.Companion.getSavedRedId(), "", 0);
        runUntil(() -> "红包已领取".equals(again.getToastMsg().getValue()));

        // A later packet shown in the same dialog is the one its choice takes.
        page.getMViewModel().getRedInfo().setValue(new Gson().fromJson(
                "{\"red_id\":\"next\",\"gold\":\"100\",\"yb\":\"10\"}", CaigeRedInfoBean.class));
        runUntil(() -> reward.getDialog() != null && reward.getDialog().isShowing());
        reward.getDialog().findViewById(R.id.allTakeIv).performClick();
        // The saved id follows the latest packet shown, not the first one.
        assertEquals("next", ToolQuizViewModel.Companion.getSavedRedId());
    }
}
