/*
 * Drives account deletion from start to finish against the local server. It hosts ZXFragment in
 * BaseReplaceFragmentActivity, checks the page its web view loads, taps confirm, and expects a
 * toast, a cleared token and a finishing host. It then launches the splash again. The exit
 * callback is a counter so the test can wait on it. The relaunch relies on destroyFinished running
 * first, so the finished host is gone before the splash starts.
 */
package com.garrilix.common.destroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.HomeSplashActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.SpUtil;

/** Account deletion: the config's page, the server deletes the account, the app clears the session and exits; a later launch starts afresh. */
@RunWith(RobolectricTestRunner.class)
public class ZXFragmentTest extends AppTestSupport {

    @Test
    public void confirmDeletesTheAccountAndLeavesTheApp() throws Exception {
        startServer(false);
        loadConfig();
        SpUtil.putString("KEY_TOKEN", "tk-user");
        // A one-element array lets the lambda change the count; the wait further on stops as soon
        // as it reads 1.
        int[] exits = new int[1];
        ZXFragment zx = new ZXFragment();
        zx.setExitCallback(() -> exits[0]++);
        BaseReplaceFragmentActivity.start(zx, RuntimeEnvironment.getApplication());
        // start launches through the application context, so the intent is taken from the
        // application's shadow and then built by launch.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(next).get();
        run(300);
        assertEquals(server.url() + "h5/zx.html", shadowOf(zx.getMDatabind().webView).getLastLoadedUrl());
        assertTrue(pageText(server.url() + "h5/zx.html").startsWith("注销账号"));

        zx.getMDatabind().confirmTv.performClick();
        runUntil(() -> exits[0] == 1);
        assertEquals("注销成功，退出App", ShadowToast.getTextOfLatestToast());
        assertNull(SpUtil.getString("KEY_TOKEN", null));
        assertTrue(host.isFinishing());

        // Once the app has closed, a launch goes past the splash.
        destroyFinished();
        // With the guide flag set to false the splash skips the first-run agreement but must still
        // start some next activity; awaitStarted fails after 10 s of real time if none is started.
        SpUtil.putBoolean("KEY_SHOW_GUIDE", false);
        ActivityController<HomeSplashActivity> splash = launch(new Intent(RuntimeEnvironment.getApplication(), HomeSplashActivity.class));
        assertNotNull(awaitStarted(splash.get()));
    }
}
