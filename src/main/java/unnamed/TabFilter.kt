package unnamed

import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData

/**
 * The feed's tabs: the red-envelope tab ("fifth") only while the config shows it.
 */
object TabFilter {
    /**
     * Every other type passes. "fifth" is removed before convert, so its fragment is never created
     * while is_show_qhb_tab is not 1.
     */
    fun filter(tabs: List<TabBean>): List<TabData> = TabDataMapper.convert(
        tabs.filter { it.type != "fifth" || AdSwitchConfig.config.is_show_qhb_tab == 1 }
    )
}
