/*
 * Shows a news feed for one channel category by building a widget through DpHolder and placing the
 * widget's own fragment into the news_frame container. The category comes in through the "TYPE"
 * argument set by newInstance and read in initView. The widget is built and attached only when
 * DpHolder reports the SDK ready; otherwise the container stays empty. Most listener callbacks
 * only log; the like and favor callbacks copy the item's flag into NewsActionRecorder, and
 * onDetach destroys the widget when one was built.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentNewsTypeListBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DpHolder

class NewsTypeListFragment : BaseDbFragment<BaseViewModel, FragmentNewsTypeListBinding>() {

    /**
     * Set only by initNewsWidget, so it stays uninitialized whenever the SDK was not ready in
     * initView.
     */
    private lateinit var mIDPWidget: IDPWidget
    /**
     * Channel category handed to the widget, read from the "TYPE" argument.
     */
    private lateinit var newsType: String

    companion object {

        /**
         * 返回 一个实例
         * @return 当前Fragment的一个实例
         */
        fun newInstance(type: String): NewsTypeListFragment {
            val args = Bundle()
            val fragment = NewsTypeListFragment()
            // The category travels in the arguments Bundle, which the fragment manager keeps when
            // it recreates the fragment, unlike a constructor parameter.
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_news_type_list
    }
    /**
     * 设置UI数据
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // "__all__" is used only when the bundle lacks a "TYPE" value; newInstance always puts
            // one.
            newsType = it.getString("TYPE", "__all__")
        }
        if (DpHolder.isSdkReady) {
            // The widget must exist before its fragment is read in the transaction below.
            initNewsWidget(newsType)
            childFragmentManager
                .beginTransaction()
                .replace(R.id.news_frame, mIDPWidget.fragment)
                .commitAllowingStateLoss()
        }
    }
    private fun initNewsWidget(newsType: String) {
        // Refresh animation on, the feed limited to newsType, and every widget event routed to the
        // listener below.
        mIDPWidget = DpHolder.buildNewsWidget(
            DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(newsType)
                .listener(object : IDPNewsListener {
                    override fun onDPVideoOver(map: Map<String, Any>) {
                        log("onDPVideoOver map = $map")
                    }
                    override fun onDPVideoPause(map: Map<String, Any>) {
                        log("onDPVideoPause map = $map")
                    }
                    override fun onDPVideoContinue(map: Map<String, Any>) {
                        log("onDPVideoContinue map = $map")
                    }
                    override fun onDPVideoPlay(map: Map<String, Any>) {
                        log("onDPVideoPlay map = $map")
                    }
                    override fun onDPRequestStart(data: Map<String, Any>?) {
                        log("onDPRequestStart")
                    }
                    override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                        // One log line per item with its index, e.g. a three-item result logs i =
                        // 0, 1 and 2.
                        for (i in list.indices) {
                            log("onDPRequestSuccess i = $i, map = ${list[i]}")
                        }
                    }
                    override fun onDPRequestFail(
                        errorCode: Int,
                        msg: String,
                        data: Map<String, Any>?
                    ) {
                        // The extra map is optional, so it is left out of the log when null.
                        if (data == null) {
                            log("onDPRequestFail code = $errorCode, msg = $msg")
                        } else {
                            log("onDPRequestFail  code = $errorCode, msg = $msg, map = $data")
                        }
                    }
                    override fun onDPRefreshFinish() {
                        log("onDPRefreshFinish")
                    }
                    override fun onDPNewsItemClick(map: Map<String, Any>) {
                        log("onDPNewsItemClick map = $map")
                    }
                    override fun onDPNewsDetailEnter(map: Map<String, Any>) {
                        log("onDPNewsDetailEnter map = $map")
                    }
                    override fun onDPNewsDetailExit(map: Map<String, Any>) {
                        log("onDPNewsDetailExit map = $map")
                    }

                    override fun onDPNewsLike(data: Map<String, Any>?, item: IDPNativeData?) {
                        log("onDPNewsLike data = $item")
                        // A null item gives nothing to record, so only the log line above is
                        // written.
                        if (item == null) {
                            return
                        }
                        // The recorder follows the item's isLike flag: true adds the item, false
                        // removes it.
                        if (item.isLike) {
                            NewsActionRecorder.getInstance().addLike(item)
                        } else {
                            NewsActionRecorder.getInstance().removeLike(item)
                        }
                    }

                    override fun onDPNewsFavor(data: Map<String, Any>?, item: IDPNativeData?) {
                        log("onDPNewsFavor data = $item")
                        if (item == null) {
                            return
                        }
                        // Same pattern as likes, driven by the isFavor flag.
                        if (item.isFavor) {
                            NewsActionRecorder.getInstance().addFavor(item)
                        } else {
                            NewsActionRecorder.getInstance().removeFavor(item)
                        }
                    }

                    override fun onDPNewsScrollTop(data: Map<String, Any>?) {
                        log("onDPNewsScrollTop")
                    }
                    override fun onDPNewsFilter(list: List<Map<String, Any>>): List<Long>? {
                        // Gives back null for every list, so no item ids are returned to the
                        // widget.
                        return null
                    }
                })
        )
    }
    /**
     * All callback logs share this tag, so they can be filtered together.
     */
    private fun log(msg: String) {
        Log.d("NewsTypeListFragment", msg)
    }


    override fun createObserver() {

    }

    override fun onDetach() {
        super.onDetach()
        // 组件只在SDK就绪时创建
        if (::mIDPWidget.isInitialized) {
            mIDPWidget.destroy()
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
