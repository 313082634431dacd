/*
 * A bottom-sheet dialog for picking an episode of a DPDrama from tabbed pages of 30 episodes each.
 * A MagicIndicator tab strip is bound to a ViewPager, and each page is a prebuilt RecyclerView
 * grid backed by a DramaDialogAdapter. setData may be called before or after the view exists:
 * updateContent does nothing until initViews has run, and initViews replays it for data that
 * arrived earlier. Each rebuild refills tabData first, then pageViews, then notifies both
 * adapters. A tap on a cell reaches onEpisodeClick, which forwards only the episode number to the
 * registered OnEpisodeSelectedListener.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.dp.DPDrama
import com.binioter.guideview.DimenUtil
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.brivalio.v.show.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import unnamed.CommonNavigatorAdapter
import unnamed.IPagerIndicator
import unnamed.IPagerTitleView
import unnamed.ScreenUtils

/**
 * Implements the adapter's click interface so that every page adapter built in buildPageViews
 * reports its taps back to this dialog.
 */
class DPDramaSelectedDialog : DialogFragment(), DramaDialogAdapter.OnEpisodeClickListener {

    private lateinit var indicator: MagicIndicator
    private var navigator : CommonNavigator? = null
    private lateinit var viewPager: ViewPager
    private var pagerAdapter: PagerAdapter? = null

    private lateinit var titleView: TextView
    private lateinit var descView: TextView


    /**
     * Stays null until setData; buildPageViews dereferences it with !!, and its only caller,
     * updateContent, is reached only once a non-null drama has been stored.
     */
    private var drama: DPDrama? = null
    /**
     * Used only for the "episode N" text, and kept so that initViews can replay updateContent with
     * it.
     */
    private var currentEpisode = 0
    /**
     * Handed to every page adapter, where it decides which cells unlock in lock mode 0.
     */
    private var watchedCount = 0

    /**
     * Guards updateContent from touching lateinit views before initViews, and is reset in
     * onDestroyView.
     */
    private var viewCreated = false
    private var listener: OnEpisodeSelectedListener? = null

    /** 解锁模式：记录已解锁集数（由外部传入） */
    private val unlockedEpisodes = ArraySet<Int>()
    /**
     * 锁定模式：
     *  - 0: 显示所有未观看剧集为锁定
     *  - 1: 仅显示已解锁剧集，未解锁显示锁定
     */
    private var lockMode: Int = 0

    /** 分页参数 */
    private val pageSize = 30           // 每页集数
    /**
     * Ceiling of total episodes over pageSize: 65 episodes give 3 pages, 60 give 2, and 0 give
     * none.
     */
    private var pageCount: Int = 0      // 总页数

    /** Tab数据及页面视图 */
    private val tabData = mutableListOf<TabData>()
    /**
     * Kept in the same order as tabData, one grid per tab; the PagerAdapter serves these views
     * directly instead of creating its own.
     */
    private val pageViews = mutableListOf<RecyclerView>()

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MatchWidthDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, so that the DialogFragment can place the view in its own
        // window.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.dialog_dpdrama_selected, container, false
        )
        initViews()
        return rootView
    }

    private fun initViews() {
        titleView = rootView.findViewById(R.id.tvTitle)
        descView = rootView.findViewById(R.id.tvDesc)

        indicator = rootView.findViewById(R.id.indicator)
        viewPager = rootView.findViewById(R.id.vpDPDrama)

        initIndicator()
        initViewPager()
        // Set only after the navigator and pager adapter exist, because updateContent notifies
        // both of them.
        viewCreated = true

        // 如果数据已经设置，则更新内容
        drama?.let {
            // Replays data that setData stored before the view was created.
            updateContent(it, currentEpisode)
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        // Reads tabData on every call, so the notifyDataSetChanged in updateContent is enough to
        // rebuild the titles.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabData.size
            }

            override fun getTitleView(context: Context?, pageIndex: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = tabData[pageIndex].rangeText
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.textSize = 14f
                // A tap on a tab title moves the pager, and ViewPagerHelper then moves the
                // indicator line to match.
                simplePagerTitleView.setOnClickListener { viewPager.setCurrentItem(pageIndex) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = DimenUtil.dp2px(requireContext(), 1.5f).toFloat()
                indicator.yOffset = DimenUtil.dp2px(requireContext(), 3f).toFloat()
                indicator.setColors(Color.parseColor("#FD9259"))
                return indicator
            }
        }

        navigator = commonNavigator
        indicator.navigator = navigator
        // Forwards the pager's scroll and selection events to the indicator so that the tab
        // underline follows swipes.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    private fun initViewPager() {
        pagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int = pageViews.size
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
            // Adds the prebuilt grid for this position instead of inflating one, so each page
            // keeps its adapter and scroll state while it is attached.
            override fun instantiateItem(container: ViewGroup, pos: Int): Any {
                val rv = pageViews[pos]
                container.addView(rv)
                return rv
            }
            override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) {
                // Pages are removed, never destroyed: the page object is the RecyclerView that was
                // added, which a rebuild may have dropped from pageViews.
                container.removeView(obj as View)
            }
        }
        viewPager.adapter = pagerAdapter
    }


    private fun buildPageViews() {
        pageViews.clear()
        for (td in tabData) {
            val rv = RecyclerView(requireContext()).apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                // The first episode of this page is 1-based: page index 2 starts at 2 × 30 + 1 =
                // 61.
                val start = td.pageIndex * pageSize + 1
                val count = td.itemCount
                adapter = DramaDialogAdapter(requireContext(), drama!!, start, count).also { dramaAdapter ->
                    dramaAdapter.setWatchedCount(watchedCount)
                    // Passes the dialog's own ArraySet by reference, so the adapter reads this
                    // same set object.
                    dramaAdapter.setUnlockedEpisodes(unlockedEpisodes)
                    dramaAdapter.setLockMode(lockMode)
                    dramaAdapter.setListener(this@DPDramaSelectedDialog)
                }
                // 美观的网格间距
                val spacing = DimenUtil.dp2px(requireContext(), 8f)
                addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing, true))
            }
            pageViews.add(rv)
        }
        // Makes the ViewPager query getCount again and lay out the new grids; old page views are
        // removed through destroyItem.
        pagerAdapter?.notifyDataSetChanged()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Widens the dialog window to the full screen width, pins it to the bottom and applies the
        // slide animation style.
        val window = dialog!!.window
        val params = window?.attributes
        params?.width = ScreenUtils.getScreenWidth(context)
        params?.gravity = Gravity.BOTTOM
        window?.setWindowAnimations(R.style.bottomDialogAnim)
    }

    /**
     * Copies unlockArray into the dialog's own set, so later changes to the caller's set have no
     * effect, and switches to lock mode 1, where only the listed episodes are shown unlocked.
     */
    fun setData(data: DPDrama, unlockArray: Set<Int>, episode: Int) {
        this.drama = data
        this.unlockedEpisodes.clear()
        this.unlockedEpisodes.addAll(unlockArray)
        this.currentEpisode = episode
        this.lockMode = 1
        updateContent(data, episode)
    }

    /**
     * Rebuilds the header text, the tab ranges and the page grids from the given drama; it returns
     * early while no view exists.
     */
    private fun updateContent(data: DPDrama, episode: Int) {
        if (!viewCreated) return
        val totalEpisodes = data.total
        titleView.text = data.title
        val status = data.status
        // A status of 1 is labelled ongoing and anything else completed; for example "第5集｜共65集
        // 未完结".
        descView.text = "第${episode}集｜共${data.total}集 ${if (status == 1) "未完结" else "已完结"}"

        // 计算页数
        pageCount = (totalEpisodes / pageSize).let { if (totalEpisodes % pageSize > 0) it + 1 else it }

        tabData.clear()
        // For 65 episodes this yields the tabs 1-30, 31-60 and 61-65, with item counts 30, 30 and
        // 5.
        for (i in 0 until pageCount) {
            val start = i * pageSize + 1
            val end = (i + 1) * pageSize
            val realEnd = if (end > totalEpisodes) totalEpisodes else end
            tabData.add(
                TabData(
                    i,
                    realEnd - start + 1,
                    "$start-$realEnd"
                )
            )
        }
        // Refreshes the tab titles from the new tabData before the matching page grids are
        // rebuilt.
        navigator?.adapter?.notifyDataSetChanged()
        buildPageViews()
    }

    fun setListener(listener: OnEpisodeSelectedListener) {
        this.listener = listener
    }

    /**
     * The grid position is dropped; only the absolute episode number reaches the outer listener.
     */
    override fun onEpisodeClick(position: Int, episode: Int) {
        listener?.onEpisodeSelected(episode)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, setData only stores its data, and the next onCreateView shows it
        // through initViews.
        viewCreated = false
    }

    interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(episode: Int)
    }
}
