/*
 * Maps each config tab to a TabData by its type. The pages table gives the tab's menu id, icon and
 * page class name, and convert makes the page by reflection and hands it the tab's url. Tabs keep
 * their input order; a tab with an unknown type, or whose page class cannot be made, is dropped.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData
import com.garrilix.splash.R

/**
 * Turns the config's tabs into TabData: each tab type has its menu id, icon and page. A tab whose
 * page is not part of this build is left out.
 */
object TabDataMapper {
    private class Page(val id: Int, val icon: Int, val fragment: String)

    /**
     * Keys are TabBean.type values; news shares the web icon, and permission shares the main icon.
     */
    private val pages = mapOf(
        "shuaju" to Page(R.id.navigation_shuaju, R.drawable.ic_tab_shuaju, "com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2"),
        "video" to Page(R.id.navigation_second, R.drawable.ic_tab_video, "com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment"),
        "chaige" to Page(R.id.navigation_chaige, R.drawable.ic_tab_chaige, "com.brivalio.v.show.ui.dialog.NineLotteryFragment"),
        "fifth" to Page(R.id.navigation_fifth, R.drawable.ic_tab_fifth, "com.brivalio.v.show.plays.fragment.RedEnvelopesFragment"),
        "main" to Page(R.id.navigation_main, R.drawable.ic_tab_main, "com.brivalio.v.show.ui.fragment.SettingFragment"),
        "task" to Page(R.id.navigation_task, R.drawable.ic_tab_task, "com.brivalio.v.show.ui.fragment.OneDayWorldFragment"),
        "web" to Page(R.id.navigation_web, R.drawable.ic_tab_web, "com.garrilix.common.webview.WebFragment"),
        "news" to Page(R.id.navigation_news, R.drawable.ic_tab_web, "com.brivalio.v.show.tool.fragment.ToolMainFragment"),
        "permission" to Page(R.id.navigation_permission, R.drawable.ic_tab_main, "com.brivalio.v.show.tool.fragment.PermissionSettingFragment"),
    )

    @JvmStatic
    fun convert(tabs: List<TabBean>): List<TabData> = tabs.mapNotNull { tab ->
        val page = pages[tab.type] ?: return@mapNotNull null
        /**
         * A missing class, a missing no-argument constructor or a class that is not a Fragment
         * each throws here, and runCatching turns that into null, so the tab is dropped.
         */
        val fragment = runCatching {
            Class.forName(page.fragment).getDeclaredConstructor().newInstance() as Fragment
        }.getOrNull() ?: return@mapNotNull null
        tab.url?.let { fragment.arguments = Bundle().apply { putString("URL", it) } }
        TabData(page.id, tab.title.orEmpty(), page.icon, fragment)
    }
}
