/*
 * Tests MainActivity against the local server with a loaded config. Its helpers are back, which
 * sends a Back key-up and lets 300 ms of virtual time pass, and shown, which finds an attached
 * fragment of a given type. The tests cover tabs built from a hand-made config and restored from
 * saved state, and the exit red packet that Back offers. They also cover double-press exit once
 * that packet is taken and the new-user welfare popup triggered through EventBus.
 */
package com.garrilix.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.ShowGoldDialogFragment;
import com.brivalio.v.show.ui.dialog.ExitRedDialogFragment;
import com.brivalio.v.show.ui.dialog.NewPeopleWelfareDialog;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.NotifyShowNewerRedEvent;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdSwitchConfig;
import unnamed.DateUtils;
import unnamed.SpUtil;

/** The main tab host: Back's exit red packet and double-press exit, the welfare popup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * Starts the server and waits for the config before launching, so the activity has the config
     * when it is created.
     */
    private MainActivity open() throws Exception {
        startServer(false);
        loadConfig();
        return AppTestSupport.<MainActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    private static void back(MainActivity main) {
        // Only the key-up event is sent, so the test relies on the activity reacting in onKeyUp;
        // the run afterwards lets dialogs and toasts appear.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(300);
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached, which
     * lets runUntil poll on it.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void tabsComeFromTheConfigAndComeBackFromSavedState() throws Exception {
        startServer(false);
        // A config with three entries, one of whose types has no page, set before launch so the
        // activity builds its tabs from it.
        AdSwitchConfig.config = new Gson().fromJson("{\"tab_list\":["
                + "{\"type\":\"unknown\",\"title\":\"无页面\"},"
                + "{\"type\":\"web\",\"title\":\"工具\",\"url\":\"file:///android_asset/h5/index.html\"},"
                + "{\"type\":\"news\",\"title\":\"资讯\"}]}",
                AppConfigBean.class);
        ActivityController<MainActivity> controller = launch(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        run(300);
        // A type with no page gets no tab; a tap on a tab turns the pager to its page.
        Menu menu = controller.get().mDatabind.bottomNav.getMenu();
        // Three entries give two items, so the unknown type was dropped and 资讯 moved to index 1,
        // which the pager position check below relies on.
        assertEquals(2, menu.size());
        assertEquals("资讯", menu.getItem(1).getTitle().toString());
        controller.get().mDatabind.bottomNav.findViewById(menu.getItem(1).getItemId()).performClick();
        assertEquals(1, controller.get().mDatabind.viewPager.getCurrentItem());

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // An empty config replaces the first before the rebuild, so the restored activity's tabs
        // can only come from the saved bundle.
        AdSwitchConfig.config = new AppConfigBean();
        // Built outside launch, so closeApp does not track it and the test destroys it at the end.
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).setup(saved);
        assertEquals("资讯", restored.get().mDatabind.bottomNav.getMenu().getItem(1).getTitle().toString());
        restored.pause().stop().destroy();
    }

    @Test
    public void backOffersTheExitRedPacketWhoseGoldIsShown() throws Exception {
        MainActivity main = open();
        back(main);
        ExitRedDialogFragment exitRed = shown(main, ExitRedDialogFragment.class);
        assertNotNull(exitRed);
        exitRed.requireView().findViewById(R.id.tv_take).performClick();

        runUntil(() -> shown(main, ShowGoldDialogFragment.class) != null);
        TextView gold = shown(main, ShowGoldDialogFragment.class).requireView().findViewById(R.id.tv_gold);
        assertEquals("恭喜获得 100 金币", gold.getText().toString());
        // Taking the packet stores today's date under KEY_EXIT_RED, which the next test uses to
        // mark the packet as already taken.
        assertEquals(DateUtils.getCurrentDate(), SpUtil.getString("KEY_EXIT_RED", null));
    }

    @Test
    public void backTwiceExitsOnceTheRedPacketIsTaken() throws Exception {
        MainActivity main = open();
        // The taken date and the no-remind flag are set first so Back goes straight to
        // double-press exit: the first press only shows the toast, the second finishes.
        SpUtil.putString("KEY_EXIT_RED", DateUtils.getCurrentDate());
        SpUtil.putBoolean("KEY_NO_SHOW_REMIND_DIALOG", true);
        back(main);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newUserWelfarePopupTakesTheGift() throws Exception {
        MainActivity main = open();
        // true asks for the popup; the 300 ms run lets the posted work add it to the content view.
        EventBus.getDefault().post(new NotifyShowNewerRedEvent(true));
        run(300);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The RTA offer may land above it: the welfare popup is found among the popups.
        View popup = null;
        // The loop keeps the last matching child, so the check does not depend on the welfare
        // popup being topmost.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NewPeopleWelfareDialog) {
                popup = content.getChildAt(i);
            }
        }
        assertTrue(popup instanceof NewPeopleWelfareDialog);
        // The shared app events hold state 2 while the popup is up and 1 once the gift button is
        // tapped.
        assertEquals(Integer.valueOf(2), AppKTKt.appEvents().getNewUserDialogState().getValue());
        popup.findViewById(R.id.btn_ljlq).performClick();
        assertEquals(Integer.valueOf(1), AppKTKt.appEvents().getNewUserDialogState().getValue());
        // -1 from indexOfChild means the tap also removed the popup from the content view.
        assertEquals(-1, content.indexOfChild(popup));
    }
}
