package com.brivalio.v.show.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.init
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentToolMainBinding
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel
import unnamed.StatusBarHelper

/**
 * Tool home page. A ViewPager2 holds one NewsTypeListFragment per news type fetched from the view
 * model.
 */
class ToolMainFragment : BaseDbFragment<ToolMainViewModel,FragmentToolMainBinding>() {

    /**
     * These lists are handed to the pager and indicator by reference in initView, so later
     * additions become visible after the notify calls.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun layoutId(): Int {
        return R.layout.fragment_tool_main
    }
    /**
     * 设置 UI数据
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        StatusBarHelper.setTranslucent(mActivity)
        mDatabind.vpNews.init(this, fragments)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.vpNews, titles, false, 2)
    }
    override fun initData() {
        mViewModel.requestGetNewsTypeNameList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.newsTypeList.observe(viewLifecycleOwner) {
            if (!isFragmentDestroy()) {
                // Cleared first: a view made again hears the last list again.
                titles.clear()
                fragments.clear()
                for (i in it.indices) {
                    titles.add("${it[i].name}")
                    fragments.add(NewsTypeListFragment.newInstance(it[i].key))
                }
                // The indicator's navigator must refresh to show the new titles, alongside the
                // adapter notify below.
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.vpNews.adapter?.notifyDataSetChanged()
                // Keeps every page alive offscreen, e.g. 5 types gives a limit of 4. ViewPager2
                // accepts only at least 1, so one or no type keeps a limit of 1.
                mDatabind.vpNews.offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
