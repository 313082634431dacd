/*
 * Robolectric tests for the drama home tab in MainActivity. setUp starts the server before each
 * test, so a test can set featured dramas before calling openHome. openHome loads the config,
 * initialises DpHolder, launches main and waits for both the grid data and the tab's balance. The
 * tests check the grid order with its ad slot, paging, the watch-history strip and page, the
 * new-user popups and the return ad.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.R;
import com.brivalio.v.show.adapter.DPDramaVideoAdapter;
import com.brivalio.v.show.ui.dialog.NewPeopleWelfareDialog;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DPDramaModel;
import unnamed.DramaEntity;
import unnamed.DpHolder;

/** The drama home tab: the catalogue in its grid, paging, and the watch history. */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeTest extends AppTestSupport {
    /**
     * Both fields are set by openHome, so every test must call it first.
     */
    private MainActivity main;
    private DPDramaVideoFragment2 home;

    @Before
    public void setUp() throws Exception {
        startServer(false);
    }

    private void openHome() throws Exception {
        loadConfig();
        DpHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        main = AppTestSupport.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // home is assigned inside the condition, and adapter() reads home, so the null check must
        // run first.
        runUntil(() -> (home = shown(main)) != null && !adapter().getData().isEmpty());
        // The balances and the return-ad frequency come with the tab's own page data, which may land after the list.
        runUntil(() -> "0.00金币".equals(home.getMDatabind().tvGold.getText().toString()));
    }

    private static DPDramaVideoFragment2 shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DPDramaVideoFragment2) {
                return (DPDramaVideoFragment2) fragment;
            }
        }
        return null;
    }

    private DPDramaVideoAdapter adapter() {
        return (DPDramaVideoAdapter) home.getMDatabind().recyclerView.getAdapter();
    }

    private List<Long> listed() {
        List<Long> ids = new ArrayList<>();
        for (DPDramaModel item : adapter().getData()) {
            // Ad entries carry no drama and are listed as -1.
            ids.add(item.getDpDrama() == null ? -1L : item.getDpDrama().id);
        }
        return ids;
    }

    @Test
    public void theTabListsTheCatalogueNewestFirstWithAnAdAfterTheSixth() throws Exception {
        openHome();
        // Seven dramas newest first, with the ad at index 6 after 9102; 9101 follows it.
        assertEquals(List.of(9107L, 9106L, 9105L, 9104L, 9103L, 9102L, -1L, 9101L), listed());
        assertEquals(View.VISIBLE, home.getMDatabind().signInLay.getVisibility());
    }

    @Test
    public void loadingMorePastTheLastPageAddsNothingAndEndsPaging() throws Exception {
        openHome();
        SmartRefreshLayout refresh = home.getMDatabind().refreshLayout;
        home.onLoadMore(refresh);
        // Reads SmartRefreshLayout's private no-more-data flag by reflection, so renaming that
        // field in the library breaks this test.
        java.lang.reflect.Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        runUntil(() -> {
            try {
                return (Boolean) noMore.get(refresh);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The extra page adds nothing, so the count stays 8.
        assertEquals(8, adapter().getData().size());
    }

    @Test
    public void featuredDramasComeFirstAndAreNotListedTwice() throws Exception {
        server.setFeaturedDramas(9103L, 9101L);
        openHome();
        // The first page holds only the two featured dramas.
        assertEquals(List.of(9103L, 9101L), listed());
        home.onLoadMore(home.getMDatabind().refreshLayout);
        runUntil(() -> adapter().getData().size() > 2);
        // The second page leaves out 9103 and 9101 and puts the ad at index 6 again, counting the
        // featured entries.
        assertEquals(List.of(9103L, 9101L, 9107L, 9106L, 9105L, 9104L, -1L, 9102L), listed());
    }

    @Test
    public void watchedDramasShowInTheStripAndTheHistoryPageClearsThem() throws Exception {
        DramaEntity watched = new DramaEntity();
        watched.setDramaId(9104);
        watched.setTime(1);
        // Episode index 5 is what the history row shows as 观看至第5集.
        watched.setDramaData("{\"id\":9104,\"title\":\"神医下山\",\"coverImage\":\"#2E7D32\",\"total\":36,\"index\":5}");
        openHome();
        // Inserted only after the tab is open, so the header appears only because onResume reloads
        // the history.
        DatabaseManager.Companion.database().dramaDao().insert(watched);
        home.onResume();
        View header = home.getView().findViewById(R.id.layoutLastWatch);
        runUntil(() -> header.getVisibility() == View.VISIBLE);
        RecyclerView strip = header.findViewById(R.id.rlLastWatch);
        assertEquals(1, strip.getAdapter().getItemCount());

        header.findViewById(R.id.tvMore).performClick();
        FragmentActivity historyHost = AppTestSupport.<FragmentActivity>launch(awaitStarted(main)).get();
        RecyclerView list = historyHost.findViewById(R.id.rvHistory);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Lays the list out so that getChildAt returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("观看至第5集", ((TextView) list.getChildAt(0).findViewById(R.id.tvLastWatch)).getText().toString());
        // Clearing empties the DAO, and the list then shows a single empty-state row.
        historyHost.findViewById(R.id.tvClear).performClick();
        assertTrue(DatabaseManager.Companion.database().dramaDao().getAll().isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("暂无观看记录", ((TextView) list.getChildAt(0).findViewById(R.id.tvEmpty)).getText().toString());
        historyHost.findViewById(R.id.ivBack).performClick();
        // Returning leaves the history empty, so the strip is hidden again.
        home.onResume();
        runUntil(() -> header.getVisibility() == View.GONE);
    }

    /** The return interstitial (ad position 10010) is on the screen; other popups may lie above it. */
    private boolean interstitialShown() {
        android.view.ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // The ad view is found by its tag, at any depth among the content's children.
            if ("10010".equals(content.getChildAt(i).getTag())) {
                return true;
            }
        }
        return false;
    }

    private View lastPopup() {
        android.view.ViewGroup content = main.findViewById(android.R.id.content);
        // The topmost popup is the last child of the content view.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void aNewUsersFirstVisitGoesThroughTheWithdrawalOfferAndTheRedPacketToTheirFirstDrama() throws Exception {
        openHome();
        runUntil(() -> lastPopup() instanceof TargetWithdrawDialog);
        // Picks the offer's first binding choice by its tag, which leads on to the red packet.
        lastPopup().findViewWithTag("binding_1").performClick();
        runUntil(() -> lastPopup() instanceof NewPeopleWelfareDialog);
        lastPopup().findViewById(R.id.btn_ljlq).performClick();
        // The new-user red packet comes after its video; its gold flies in and the balance shows it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        run(3000);
        runUntil(() -> home.getMDatabind().tvGold.getText().toString().equals("300.00金币"));
        // After the packet, the first drama opens in BaseReplaceFragmentActivity.
        Intent drama = awaitStarted(main);
        assertEquals(BaseReplaceFragmentActivity.class.getName(), drama.getComponent().getClassName());
    }

    @Test
    public void everyThirdReturnFromADramaPlaysAnAd() throws Exception {
        openHome();
        RecyclerView grid = home.getMDatabind().recyclerView;
        grid.measure(0, 0);
        // Laid out 4000 high so that the holder at position 1 exists.
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < 3; i++) {
            // Opens the drama at position 1, then reports a cancelled return. The ad must still be
            // absent before each of the three returns and shown after the third.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent drama = awaitStarted(main);
            assertTrue(!interstitialShown());
            org.robolectric.Shadows.shadowOf(main).receiveResult(drama, android.app.Activity.RESULT_CANCELED, null);
            run(100);
        }
        assertTrue(interstitialShown());
    }
}
