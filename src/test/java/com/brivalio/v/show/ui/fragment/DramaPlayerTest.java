/*
 * Robolectric tests that drive the drama detail fragment against the server started by
 * startServer, with config loaded and the drama SDK holder initialised before each test. open
 * fetches a drama through the SDK, puts it into the bundle as JSON with the requested episode
 * index, launches the hosting activity and waits until the top balance text is filled. The tests
 * then find dialogs among the activity's content children with popup, or in separate windows with
 * windowWith, and finish the reward ad with watchAd. The main looper only advances through
 * explicit idleFor or run calls, so every timed step is driven by hand.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentDramaDetailBinding;
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog;
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog;
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.drama.DramaRedBean;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DpHolder;
import unnamed.PopupUtils;

/** The drama player: playing, the episode picker, unlocking through the reward ad and the drama red packet. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayerTest extends AppTestSupport {
    /**
     * The activity launched by the last call to open; null until a test calls it.
     */
    private FragmentActivity host;
    /**
     * The first fragment in the host's fragment manager, taken to be the player; set by open.
     */
    private DPDramaDetailFragment player;

    @Before
    public void setUp() throws Exception {
        // The server, the config and the SDK holder are all in place before any test opens a page.
        startServer(false);
        loadConfig();
        DpHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Blocks until the drama is fetched and the page shows its balance. The episode rides inside
     * the JSON under key_drama, so it must be set on the drama before serialising.
     */
    private void open(long dramaId, int episode) throws Exception {
        // A one-element array lets the anonymous callback hand its result out, since a captured
        // local must be effectively final.
        DPDrama[] found = new DPDrama[1];
        DPSdk.factory().requestDrama(Arrays.asList(dramaId), new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                found[0] = dramas.get(0);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        runUntil(() -> found[0] != null);
        DPDrama drama = found[0];
        drama.index = episode;
        Bundle bundle = new Bundle();
        bundle.putString("key_drama", GsonUtils.toJson(drama));
        BaseReplaceFragmentActivity.start(new DPDramaDetailFragment(), RuntimeEnvironment.getApplication(), bundle, null);
        // getNextStartedActivity yields the intent that BaseReplaceFragmentActivity.start just
        // issued, and launch brings that activity up.
        host = AppTestSupport.<FragmentActivity>launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        player = (DPDramaDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        // A non-empty top text is the sign that the page has loaded the balance, so the tests can
        // read the page from here on.
        runUntil(() -> !binding().topBinding.firstText.getText().toString().isEmpty());
    }

    private FragmentDramaDetailBinding binding() {
        return player.getMDatabind();
    }

    /**
     * Scans the content children from last to first, so the topmost match wins. It returns null
     * when there is none, and the tests use that null to mean a dialog has closed.
     */
    private <T extends View> T popup(Class<T> type) {
        ViewGroup content = host.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Plays the reward ad on the screen to its end, and lets the claims that follow arrive. */
    private static void watchAd() {
        // Passes the ad's full length plus one second so the ad reaches its end. The extra
        // run(500) lets the claim requests that follow complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(BestInterFullRewardAdPresenter.SECONDS + 1));
        run(500);
    }

    @Test
    public void aFreeEpisodePlaysAndGoesToTheHistory() throws Exception {
        open(9101, 1);
        // The history is written on the IO dispatcher.
        runUntil(() -> !DatabaseManager.Companion.database().dramaDao().getAll().isEmpty());
        assertEquals("重生之豪门千金", binding().bottomBinding.titleText.getText().toString());
        assertEquals("第1集 | 共30集 已完结", binding().bottomBinding.episodeText.getText().toString());
        assertEquals(View.GONE, binding().ivPause.getVisibility());
        assertEquals(9101L, DatabaseManager.Companion.database().dramaDao().getAll().get(0).getDramaId());
    }

    @Test
    public void theEpisodeAfterTheFirstIsCheckedItself() throws Exception {
        // Episode 3 is free and was checked when the player opened; 4 is locked.
        open(9101, 3);
        ArrayList<View> next = new ArrayList<>();
        // Finds the next-episode button by its visible text anywhere in the window and clicks the
        // first match.
        host.getWindow().getDecorView().findViewsWithText(next, "下一集", View.FIND_VIEWS_WITH_TEXT);
        next.get(0).performClick();
        // The test passes only if moving to episode 4 raises the unlock dialog. That shows episode
        // 3 was checked ahead of time rather than when it was asked for.
        runUntil(() -> popup(DramaUnlockDialog.class) != null);
    }

    @Test
    public void aLockedEpisodeUnlocksThroughTheRewardAdAndThePickerShowsIt() throws Exception {
        // Opening straight onto a locked episode shows the unlock dialog at once and leaves the
        // pause icon visible.
        open(9101, 4);
        DramaUnlockDialog unlock = popup(DramaUnlockDialog.class);
        assertEquals(View.VISIBLE, binding().ivPause.getVisibility());
        // btnAddMore starts the reward ad that pays for the unlock.
        unlock.findViewById(R.id.btnAddMore).performClick();
        watchAd();
        runUntil(() -> popup(DramaUnlockDialog.class) == null);
        assertEquals(View.GONE, binding().ivPause.getVisibility());
        runUntil(() -> binding().topBinding.firstText.getText().toString().equals("50金币"));

        // Tapping the bottom bar opens the episode picker as a child dialog fragment under the tag
        // "DPDramaSelectedDialog".
        binding().bottomBinding.getRoot().performClick();
        run(300);
        DPDramaSelectedDialog picker = (DPDramaSelectedDialog) player.getChildFragmentManager()
                .findFragmentByTag("DPDramaSelectedDialog");
        ViewPager pages = picker.getDialog().findViewById(R.id.vpDPDrama);
        RecyclerView firstPage = (RecyclerView) pages.getChildAt(0);
        // Robolectric runs no layout pass by itself. Without this measure and layout,
        // findViewHolderForAdapterPosition would return null for every row.
        firstPage.measure(0, 0);
        firstPage.layout(0, 0, 1080, 2000);
        List<Integer> locks = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            locks.add(firstPage.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivLock).getVisibility());
        }
        // Episodes 1 to 5 show no lock and episode 6 still shows one.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE), locks);

        // Data given to a shown picker makes its pages again, and a page left behind is taken off;
        // given after it closed, they wait for its next showing.
        DPDrama longer = new DPDrama();
        longer.id = 9101;
        // With 61 episodes the picker splits into three pages, as asserted just below.
        longer.total = 61;
        longer.coverImage = "";
        picker.setData(longer, new HashSet<>(), 1);
        assertEquals(3, pages.getAdapter().getCount());
        // This jumps to the last page without animation and measures with exact specs so the
        // ViewPager populates. Its default offscreen limit of one keeps pages 1 and 2 and drops
        // page 0, which leaves two children.
        pages.setCurrentItem(2, false);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        assertEquals(2, pages.getChildCount());
        // dismissNow closes the dialog synchronously, so the next setData reaches a picker that is
        // already closed.
        picker.dismissNow();
        picker.setData(longer, new HashSet<>(), 1);
        picker.show(player.getChildFragmentManager(), "DPDramaSelectedDialog");
        run(100);
        // The ViewPager is looked up again because the dialog builds fresh views when it is shown
        // a second time.
        ViewPager shownAgain = picker.getDialog().findViewById(R.id.vpDPDrama);
        assertEquals(3, shownAgain.getAdapter().getCount());
    }

    /** The root of the window that holds the given view, among the windows on the screen. */
    private static View windowWith(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void unlockingWhenEveryOtherEpisodeIsUnlockedTakesJustTheOneAsked() throws Exception {
        open(9106, 1);
        DPDrama drama = new DPDrama();
        drama.id = 9106;
        // The drama has 20 episodes. Episodes 1 to 19 are already unlocked and episode 20 is the
        // one asked for.
        drama.index = 20;
        drama.total = 20;
        Set<Integer> unlocked = new HashSet<>();
        for (int i = 1; i < 20; i++) {
            unlocked.add(i);
        }
        DramaRedBean[] result = new DramaRedBean[1];
        DramaUnlockDialog.Companion.show(host, drama, unlocked, 3, "", "", bean -> {
            result[0] = bean;
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        run(100);
        popup(DramaUnlockDialog.class).findViewById(R.id.btnAddMore).performClick();
        watchAd();
        runUntil(() -> result[0] != null);
        assertEquals(new HashSet<>(Arrays.asList(20)), result[0].getJiShu());
    }

    @Test
    public void theCircleRedPacketPaysIntoTheBalance() throws Exception {
        // The badge goes round its three circles of 30 s in one viewing, and five seconds later it
        // offers its red packet.
        open(9102, 1);
        assertEquals("0金币", binding().topBinding.firstText.getText().toString());
        View badge = windowWith(R.id.progressNumTv);

        // A finger drags the badge: it follows the finger, x counted from the right edge.
        View handle = badge.findViewById(R.id.contentLay);
        // obtain takes downTime, eventTime, action, x, y and metaState. The finger goes down at
        // (250, 300) and moves 10 ms later to (100, 350).
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 300, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 350, 0));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) badge.getLayoutParams();
        // The window's x is counted from the right edge and centred on the finger. For example, a
        // screen 1080 wide and a badge 200 wide give 1080 - 100 - 100 = 880.
        assertEquals(PopupUtils.getScreenWidth(host) - 100 - badge.getMeasuredWidth() / 2, at.x);
        // 31 seconds passes the first 30-second circle, so the count reads 1/3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TextView count = badge.findViewById(R.id.progressNumTv);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1/3", count.getText().toString());
        // Two more circles plus five seconds, 65 seconds in all, bring the red packet offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2 * 30 + 5));
        runUntil(() -> popup(DramaCircleRedDialog.class) != null);
        popup(DramaCircleRedDialog.class).findViewById(R.id.btnWatchVideo).performClick();
        watchAd();
        runUntil(() -> popup(DramaCircleRedDialog.class) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The balance rises from 0 to 100 coins once the claim arrives, and the second text counts
        // 2.
        runUntil(() -> binding().topBinding.firstText.getText().toString().equals("100金币"));
        assertEquals("2个", binding().topBinding.secondText.getText().toString());
    }
}
