/*
 * Robolectric tests of the home video feed fragment against the server from startServer. openFeed
 * launches the feed and waits first for the zero gold balance and then for the targeted withdrawal
 * dialog on top. After that, the tests act on the topmost child of the activity content through
 * lastOnTop and on the reward offer fragment through offer. Circles of playing are advanced with
 * idleFor on the main looper, and the balances are read from the view model's live texts.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.MakePaymentDialog;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The video feed: its balances, the targeted withdrawal, and the circle red packet turning while videos play, then claimed doubled by a video. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTestSupport {
    private HomeDrawVideoFragment feed;
    private FragmentActivity host;

    /**
     * The last child added to the content view is the one drawn on top. With no children,
     * getChildAt returns null, and an instanceof check on it is false.
     */
    private View lastOnTop() {
        ViewGroup content = host.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Returns the first reward dialog among the feed's child fragments, or null while none is
     * attached.
     */
    private DpRewardDialogFragment offer() {
        return (DpRewardDialogFragment) feed.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DpRewardDialogFragment).findFirst().orElse(null);
    }

    private HomeDrawVideoFragment openFeed() throws Exception {
        startServer(false);
        loadConfig();
        feed = new HomeDrawVideoFragment();
        BaseReplaceFragmentActivity.start(feed, RuntimeEnvironment.getApplication());
        host = AppTestSupport.<FragmentActivity>launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        // Waiting for the balance first means the page has loaded before the dialog check starts.
        runUntil(() -> "0.00金币".equals(feed.getMViewModel().getGoldText().getValue()));
        runUntil(() -> lastOnTop() instanceof TargetWithdrawDialog);
        return feed;
    }

    @Test
    public void theTargetedWithdrawalPaysToAlipayAndShowsThePayment() throws Exception {
        openFeed();
        lastOnTop().findViewById(R.id.btn).performClick();
        runUntil(() -> lastOnTop() instanceof MakePaymentDialog);
        // The targeted withdrawal pays out 0.30 yuan, shown in the payment dialog.
        assertEquals("¥0.30", ((TextView) lastOnTop().findViewById(R.id.tvAmount)).getText().toString());
        lastOnTop().findViewById(R.id.tvOk).performClick();
        run(300);
        assertEquals(false, lastOnTop() instanceof MakePaymentDialog);
    }

    @Test
    public void theCircleRedPacketFillsWhileVideosPlayAndPaysDoubleAfterItsVideo() throws Exception {
        // A new user is offered the RTA withdrawal first; closing it lets the red packets through.
        openFeed();
        // The view tagged binding_1 closes the withdrawal dialog.
        lastOnTop().findViewWithTag("binding_1").performClick();
        run(300);

        // The feed loads its first video, and each circle of playing brings its small amount.
        for (int circle = 1; circle <= 3; circle++) {
            // Each 31 seconds passes one 30-second circle. The gold declared inside the loop is
            // effectively final, so the lambda can capture it, and it runs 10, 20 and then 30.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            int gold = circle * 10;
            runUntil(() -> (gold + ".00金币").equals(feed.getMViewModel().getGoldText().getValue()));
        }
        // After three circles the badge is on top with its end text showing, and tapping it opens
        // the +200 offer.
        View circle = lastOnTop();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.endProgressTv).getVisibility());
        circle.findViewById(R.id.contentLay).performClick();
        runUntil(() -> offer() != null && offer().getView() != null);
        assertEquals("+200", ((TextView) offer().getView().findViewById(R.id.goldNumTv)).getText().toString());

        offer().getView().findViewById(R.id.allTakeIv).performClick();
        // After four seconds the +200 reward text appears. Three more seconds bring the balance to
        // 30 + 200 = 230 gold and the ingot reward to +4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        runUntil(() -> "+200".equals(feed.getMViewModel().getGoldRewardText().getValue()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        runUntil(() -> "230.00金币".equals(feed.getMViewModel().getGoldText().getValue()));
        assertEquals("+4", feed.getMViewModel().getYbRewardText().getValue());

        // Its circles start over: asking again before they are full is refused.
        feed.getMViewModel().requestCircleRed("0.9", "0");
        runUntil(() -> "转满3圈才能领取".equals(ShadowToast.getTextOfLatestToast()));
    }
}
