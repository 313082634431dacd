/*
 * Drives the tool tab host in store mode through the steps a user takes. openToolTabs, public and
 * static so other tests can reuse it, opens the asset tool page, hands its route link to the
 * page's WebViewClient and launches the activity that the link started. One test checks the
 * config's tabs, the pager following a tab click and the last tab's link to the fragment host. The
 * other checks that Back first shows a confirm popup and that only its confirm finishes the
 * activity.
 */
package com.garrilix.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivalio.v.show.R;
import com.garrilix.common.webview.WebFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.tool.ToolWebActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Store mode: the tool page's link to the tool tabs, the tabs from the config, Back's retain dialog. */
@RunWith(RobolectricTestRunner.class)
public class ToolMainActivityTest extends AppTestSupport {

    /** Opens the tool tab host with the store-mode config, as the tool page's link does. */
    public static ToolMainActivity openToolTabs(AppTestSupport test) throws Exception {
        // True selects store mode, the same flag StartApp passes for -Dapp.mode=store.
        test.startServer(true);
        loadConfig();
        ToolWebActivity page = AppTestSupport.<ToolWebActivity>launch(new Intent(RuntimeEnvironment.getApplication(),
                ToolWebActivity.class).putExtra("url", "file:///android_asset/h5/index.html")).get();
        // The WebView is taken as the first child of the content frame; if the page's layout wraps
        // it in another view, this cast fails.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Handing the link to the client plays the user's tap, since Robolectric's WebView shows
        // no page to tap.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                new LinkRequest(Uri.parse("route:///library_mvvm/ToolMainActivity")));
        Intent next = awaitStarted(page);
        assertEquals(ToolMainActivity.class.getName(), next.getComponent().getClassName());
        ToolMainActivity tools = AppTestSupport.<ToolMainActivity>launch(next).get();
        run(500);
        return tools;
    }

    @Test
    public void toolTabsComeFromTheConfigAndSwitchPages() throws Exception {
        ToolMainActivity tools = openToolTabs(this);
        Menu menu = tools.mDatabind.nv.getMenu();
        // The store config gives three tabs; index 1 is the one titled 权限, and clicking its view
        // must move the pager to page 1.
        assertEquals(3, menu.size());
        assertEquals("权限", menu.getItem(1).getTitle().toString());
        tools.mDatabind.nv.findViewById(menu.getItem(1).getItemId()).performClick();
        assertEquals(1, tools.mDatabind.viewPager.getCurrentItem());

        // The 工具 tab's page: its link opens the app's About screen.
        tools.mDatabind.nv.findViewById(menu.getItem(2).getItemId()).performClick();
        WebFragment[] tool = new WebFragment[1];
        // The one-slot array lets the lambda hand out the WebFragment it finds; a fragment counts
        // only once its view exists, so its binding's WebView can be read next.
        runUntil(() -> (tool[0] = (WebFragment) tools.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebFragment && f.getView() != null).findFirst().orElse(null)) != null);
        WebView web = tool[0].getMDatabind().webView;
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                new LinkRequest(Uri.parse("route:///b_video_show/AboutUsFragment")));
        Intent about = awaitStarted(tools);
        assertEquals(BaseReplaceFragmentActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void backOffersToStayAndConfirmExits() throws Exception {
        ToolMainActivity tools = openToolTabs(this);
        tools.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(100);
        ViewGroup content = tools.findViewById(android.R.id.content);
        // The popup is taken as the content frame's last child; the activity must keep running
        // until the popup's confirm button is clicked.
        ConfirmPopupView retain = (ConfirmPopupView) content.getChildAt(content.getChildCount() - 1);
        assertFalse(tools.isFinishing());
        retain.findViewById(R.id.tv_confirm).performClick();
        assertTrue(tools.isFinishing());
    }
}
