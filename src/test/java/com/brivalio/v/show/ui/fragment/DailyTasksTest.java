/*
 * One Robolectric test of the daily tasks page. It reports three played episodes through
 * ResponseCallback so the first task is done, then opens OneDayWorldFragment in
 * BaseReplaceFragmentActivity. It plays out the page's ad, claims that task's reward through the
 * DpRewardDialogFragment offer and checks that a second claim is refused. A lottery draw then
 * turns the third task's button to 领取.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kotlin.Unit;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;

/** The daily tasks: going to a task's tab, claiming a task's red packet doubled by a video, no second claim, the lottery task done by a draw. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksTest extends AppTestSupport {
    /**
     * Set in the test before the host is launched; button and offer both read it.
     */
    private OneDayWorldFragment tasks;

    /**
     * Measures and lays the list out at 1080 by 2000 on each call, because
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private TextView button(int position) {
        RecyclerView list = tasks.getMDatabind().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTaskButton);
    }

    /**
     * Looks among the page's child fragments; the result is null until the offer is shown.
     */
    private DpRewardDialogFragment offer() {
        return (DpRewardDialogFragment) tasks.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DpRewardDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void aDoneTaskPaysItsRedPacketDoubledByAVideoOnce() throws Exception {
        startServer(false);
        loadConfig();
        // Three episodes played (reported as the player reports them) finish the first task.
        int[] reported = new int[1];
        // Reports episodes 1, 2 and 3 of drama 9101 and counts the successes; failures are not
        // counted.
        for (int i = 1; i <= 3; i++) {
            new ResponseCallback().reportPlay("9101", String.valueOf(i), new ResultCallback<>(r -> {
                reported[0]++;
                return Unit.INSTANCE;
            }, e -> Unit.INSTANCE));
        }
        runUntil(() -> reported[0] == 3);
        tasks = new OneDayWorldFragment();
        // start only records an intent, which the next line takes from the application's shadow
        // and launches.
        BaseReplaceFragmentActivity.start(tasks, RuntimeEnvironment.getApplication());
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        runUntil(() -> tasks.getMDatabind().recyclerView.getAdapter().getItemCount() == 3);
        // The page's full-screen ad plays out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("领取", button(0).getText().toString());

        // The third task's button switches the main screen's selected tab to 1 instead of
        // claiming.
        button(2).performClick();
        assertEquals(Integer.valueOf(1), AppKTKt.appEvents().getSelectTab().getValue());

        button(0).performClick();
        runUntil(() -> offer() != null && offer().getView() != null);
        DpRewardDialogFragment offer = offer();
        run(100);
        assertEquals("+100", ((TextView) offer.getView().findViewById(R.id.goldNumTv)).getText().toString());
        // Takes the reward with its video, which the next idle plays out.
        offer.getView().findViewById(R.id.allTakeIv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The claim adds 2 to the yb text and 100 to the gold text.
        runUntil(() -> "+2".equals(tasks.getMViewModel().getYbText().getValue()));
        assertEquals("+100", tasks.getMViewModel().getGoldText().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        runUntil(() -> "已领取".equals(button(0).getText().toString()));

        // A second claim through the view model is refused with the 已领取 toast.
        tasks.getMViewModel().requestTaskReward("1");
        runUntil(() -> "已领取".equals(ShadowToast.getTextOfLatestToast()));

        // A draw today does the lottery task.
        boolean[] drawn = new boolean[1];
        new ResponseCallback().requestLottery("0", "2", new ResultCallback<>(r -> {
            drawn[0] = true;
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE));
        runUntil(() -> drawn[0]);
        // The page does not refresh by itself after the draw, so refreshData reloads the tasks.
        tasks.getMViewModel().refreshData();
        runUntil(() -> "领取".equals(button(2).getText().toString()));
    }
}
