/*
 * One Robolectric test that reaches the About page from the tool web page. It loads the bundled h5
 * page in ToolWebActivity and hands its WebViewClient the AboutUsFragment route. It launches the
 * recorded BaseReplaceFragmentActivity intent and checks the version and filing number. It then
 * checks that the page's back button finishes its host.
 */
package com.brivalio.v.show.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.tool.ToolWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About: reached from the tool page's link, it shows the version and the config's filing number. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest extends AppTestSupport {

    @Test
    public void aboutShowsVersionAndFilingNumberAndGoesBack() throws Exception {
        startServer(true);
        loadConfig();
        ToolWebActivity page = AppTestSupport.<ToolWebActivity>launch(new Intent(RuntimeEnvironment.getApplication(),
                ToolWebActivity.class).putExtra("url", "file:///android_asset/h5/index.html")).get();
        // The WebView is taken to be the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Passes the route as if a link in the page had been tapped, with no real page load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                new LinkRequest(Uri.parse("route:///b_video_show/AboutUsFragment")));
        Intent next = awaitStarted(page);
        assertEquals(BaseReplaceFragmentActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the test launches the host itself.
        FragmentActivity host = AppTestSupport.<FragmentActivity>launch(next).get();
        run(300);
        // The About fragment is expected to be the host's first and only listed fragment.
        AboutUsFragment about = (AboutUsFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertEquals("v1.0.0", about.getMDatabind().versionText.getText().toString());
        // The screen adds the "APP备案号：" prefix before the config's number.
        assertEquals("APP备案号：京ICP备00000000号-1A", about.getMDatabind().beianText.getText().toString());
        about.getMDatabind().backIv.performClick();
        assertTrue(host.isFinishing());
    }
}
