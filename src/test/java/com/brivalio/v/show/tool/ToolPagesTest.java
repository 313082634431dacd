/*
 * Robolectric tests for the tool screens' pages, built on the server and run helpers of
 * AppTestSupport. Each test either opens the tool tabs through ToolMainActivityTest.openToolTabs
 * or launches ToolMainActivity itself. It finds the page fragment by type with page and waits with
 * runUntil for server data to reach that page's views. It then checks the views, the SpUtil
 * preferences, the started intents or the LiveData values. ToolUseModel is the one exception: it
 * is driven directly, with no screen.
 */
package com.brivalio.v.show.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.R;
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment;
import com.brivalio.v.show.tool.fragment.ToolMainFragment;
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel;
import com.brivalio.v.show.tool.viewmodel.ToolUseModel;
import com.garrilix.common.app.App;
import com.garrilix.common.model.videoshow.NewsTypeNameModel;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.ToolMainActivity;
import com.garrilix.splash.activity.ToolMainActivityTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import unnamed.SpUtil;

/** The tool tabs' pages: news channels with likes, permission settings, and the me-page and update calls. */
@RunWith(RobolectricTestRunner.class)
public class ToolPagesTest extends AppTestSupport {

    /**
     * Searches only the activity's own support fragment manager, not child fragment managers, and
     * returns the first fragment of the type. It throws an AssertionError naming the class, so a
     * missing page fails here instead of as a NullPointerException in a later step.
     */
    private static <T extends Fragment> T page(ToolMainActivity tools, Class<T> type) {
        for (Fragment fragment : tools.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given string, or null. The null result lets the same call serve as a runUntil condition
     * and as a lookup.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newsChannelsComeFromTheServerAndLikesAreKept() throws Exception {
        App.instance.initAppSdk(); // as after the user's consent: the content SDK starts
        ToolMainActivity tools = ToolMainActivityTest.openToolTabs(this);
        ToolMainFragment news = page(tools, ToolMainFragment.class);
        // The channels come from the server.
        runUntil(() -> news.mDatabind.vpNews.getAdapter() != null && news.mDatabind.vpNews.getAdapter().getItemCount() == 3);
        // The navigator's first child is taken as the row of tab titles, and index 1 is the second
        // channel's title.
        CommonNavigator navigator = (CommonNavigator) news.mDatabind.magicIndicator.getNavigator();
        LinearLayout titles = (LinearLayout) navigator.getChildAt(0);
        assertEquals("科技", ((TextView) titles.getChildAt(1)).getText().toString());
        // With three channels the limit is 2; the one-channel test expects 1, because ViewPager2
        // rejects a limit of 0.
        assertEquals(2, news.mDatabind.vpNews.getOffscreenPageLimit());
        // The same list heard again, as a view made again hears it, keeps the three channels.
        news.mViewModel.getNewsTypeList().setValue(news.mViewModel.getNewsTypeList().getValue());
        // A list delivered a second time must replace the pages, not add to them: the count stays
        // 3 rather than becoming 6.
        assertEquals(3, news.mDatabind.vpNews.getAdapter().getItemCount());

        runUntil(() -> findText(news.requireView(), "国产手机新品发布，续航再创新高") != null);
        TextView headline = findText(news.requireView(), "国产手机新品发布，续航再创新高");
        // Reaches the like control by position: the headline's parent, that parent's second child,
        // then that child's second child. Any change to the item layout breaks this path.
        View like = ((ViewGroup) ((ViewGroup) headline.getParent()).getChildAt(1)).getChildAt(1);
        // The first tap stores "7001" under KEY_NEWS_LIKES. The second tap removes it and leaves
        // the empty string, which is also the default, so a second tap undoes the like.
        like.performClick();
        assertEquals("7001", SpUtil.getString("KEY_NEWS_LIKES", ""));
        like.performClick();
        assertEquals("", SpUtil.getString("KEY_NEWS_LIKES", ""));
    }

    @Test
    public void oneNewsChannelKeepsAValidPageLimit() throws Exception {
        startServer(true);
        // The config is loaded while the server is still up, so only the later channel request
        // meets a stopped server.
        loadConfig();
        // With the server gone the channel request fails, and the one channel below is the list.
        server.stop();
        ToolMainActivity tools = AppTestSupport.<ToolMainActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), ToolMainActivity.class)).get();
        // Lets the launch and the failing request settle before the page is looked up.
        run(500);
        ToolMainFragment news = page(tools, ToolMainFragment.class);
        ToolMainViewModel model = news.mViewModel;
        NewsTypeNameModel.Result.Tap only = new Gson().fromJson("{\"name\":\"推荐\",\"key\":\"__all__\"}",
                NewsTypeNameModel.Result.Tap.class);
        // setValue on the main thread dispatches to active observers at once, so the page limit
        // can be checked with no wait.
        model.getNewsTypeList().setValue(Collections.singletonList(only));
        assertEquals(1, news.mDatabind.vpNews.getOffscreenPageLimit());
    }

    @Test
    public void permissionRowsOpenTheSystemSettingsAndBackCloses() throws Exception {
        ToolMainActivity tools = ToolMainActivityTest.openToolTabs(this);
        // Taps the second bottom-navigation item by finding the view that carries that menu item's
        // id.
        tools.mDatabind.nv.findViewById(tools.mDatabind.nv.getMenu().getItem(1).getItemId()).performClick();
        run(300);
        PermissionSettingFragment permissions = page(tools, PermissionSettingFragment.class);
        assertEquals("权限设置", ((TextView) permissions.mDatabind.titleBar.getChildAt(1)).getText().toString());
        RecyclerView list = permissions.mDatabind.rvList;
        // The rows come from the server.
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        // findViewByPosition returns null for a row that has not been laid out, so this relies on
        // the list having laid out its first row.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("电话权限", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("去设置", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.performClick();
        // Robolectric records the started intent instead of opening system settings, and
        // getNextStartedActivity takes that intent.
        Intent settings = shadowOf(tools).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The title bar's first child acts as back and finishes the hosting activity.
        permissions.mDatabind.titleBar.getChildAt(0).performClick();
        assertTrue(tools.isFinishing());
    }

    @Test
    public void toolUseModelLoadsTheMePageConfigAndTheUpdate() throws Exception {
        startServer(true);
        // The server reports 2 as the latest version; the request sends "1" and expects update
        // info that carries version 2.
        server.setLatestVersion(2);
        ToolUseModel model = new ToolUseModel();
        model.requestMePageConfigTool();
        model.requestNewVersion("1");
        // The two requests run at the same time, so the wait ends only when both LiveData values
        // are set.
        runUntil(() -> model.getMePageConfig().getValue() != null && model.getUpdateInfo().getValue() != null);
        assertEquals("京ICP备00000000号", model.getMePageConfig().getValue().getBeian());
        assertEquals(2, model.getUpdateInfo().getValue().getVersion());
    }
}
