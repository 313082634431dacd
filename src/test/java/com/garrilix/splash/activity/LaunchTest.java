/*
 * Launches HomeSplashActivity under different stored flags and server modes, then checks which
 * activity it starts next. With KEY_SHOW_GUIDE unset it goes to the agreement. With the flag set
 * to false, the config's mode decides the route. Store mode leads to ToolWebActivity on the
 * bundled index page and stores KEY_TO_MAIN_ACTIVITY as 1; feed mode leads to login with the value
 * 0. The last test continues into MainActivity and checks that the new-user popup chain waits
 * until the splash is destroyed.
 */
package com.garrilix.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.brivalio.v.show.ui.activity.LoginActivity;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;
import com.garrilix.tool.ToolWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdSwitchConfig;
import unnamed.SpUtil;

/** The launcher's routes: first run, store mode and feed mode, with the mode from the config. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    @Test
    public void firstRunOpensTheAgreement() throws Exception {
        startServer(false);
        // No flags are stored, so this launch counts as a first run.
        ActivityController<HomeSplashActivity> splash = launch(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), HomeSplashActivity.class));
        Intent next = awaitStarted(splash.get());
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void storeModeConfigEndsOnTheWebToolPage() throws Exception {
        startServer(true);
        SpUtil.putBoolean("KEY_SHOW_GUIDE", false);
        // Starting from 0 means a later 1 can only have been written by this launch.
        SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        ActivityController<HomeSplashActivity> splash = launch(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), HomeSplashActivity.class));
        Intent next = awaitStarted(splash.get());
        assertEquals(ToolWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/h5/index.html", next.getStringExtra("url"));
        assertEquals(1, SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", -1));
    }

    @Test
    public void feedModeConfigSendsANewUserToLogin() throws Exception {
        startServer(false);
        SpUtil.putBoolean("KEY_SHOW_GUIDE", false);
        ActivityController<HomeSplashActivity> splash = launch(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), HomeSplashActivity.class));
        Intent next = awaitStarted(splash.get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // -1 is only the default for the read, so 0 means the feed route left the stored value at
        // 0.
        assertEquals(0, SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", -1));
        // The RTA check ran on the way and its answer is in the config.
        assertTrue(AdSwitchConfig.config.isIs_rta_target());
    }

    @Test
    public void theNewUsersChainStartsWhenTheSplashCloses() throws Exception {
        startServer(false);
        SpUtil.putBoolean("KEY_SHOW_GUIDE", false);
        // With this flag set, the started intent is launched and cast as MainActivity, so the
        // splash must route to it rather than to login.
        SpUtil.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true);
        ActivityController<HomeSplashActivity> splash = launch(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), HomeSplashActivity.class));
        MainActivity main = AppTestSupport.<MainActivity>launch(awaitStarted(splash.get())).get();
        DPDramaVideoFragment2[] home = new DPDramaVideoFragment2[1];
        // Waits both for the home fragment to exist and for its gold text to be filled, which
        // marks that the home data has arrived.
        runUntil(() -> (home[0] = (DPDramaVideoFragment2) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DPDramaVideoFragment2).findFirst().orElse(null)) != null
                && "0.00金币".equals(home[0].getMDatabind().tvGold.getText().toString()));
        // The home's data came while the splash was still there: its close starts the chain.
        destroyFinished();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The popup is a view added on top of the content, so only the last child is checked; the
        // wait fails after 10 s if it never becomes the topmost.
        runUntil(() -> content.getChildAt(content.getChildCount() - 1) instanceof TargetWithdrawDialog);
    }
}
