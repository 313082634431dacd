/*
 * Horizontal list of recently watched DPDrama entries; each card shows a cover, title, episode
 * total and the episode watched up to. init installs the view's own layout manager, spacing
 * decoration and BaseQuickAdapter, so callers only supply data through setList and set
 * onDramaPlayListener. A tap on a card reaches onItemClick, which forwards the drama and its
 * position to that listener.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R

import me.hgj.jetpackmvvm.ext.util.dp2px

import unnamed.ImageLoader
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 播放历史
 */
class DramaHistoryRecycerView(context: Context, set: AttributeSet?) : RecyclerView(context, set), OnItemClickListener {
    /**
     * The view's own copy of the latest list. setList refills it and hands this same list to the
     * adapter.
     */
    private val dramas = ArrayList<DPDrama>()
    lateinit var historyAdapter : BaseQuickAdapter<DPDrama, BaseViewHolder>
    var onDramaPlayListener : OnDramaPlayListener? = null


    init {
        layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // A single item (position 0, itemCount 1) gets 16dp on both sides. With three
                // items the left offsets are 16, 10 and 10dp, and only the last item gets a right
                // offset of 16dp.
                val position = parent.getChildAdapterPosition(view)
                // With no adapter, itemCount is 0, so the last-item test compares against -1 and
                // matches nothing.
                val itemCount = parent.adapter?.itemCount ?: 0
                if (position == 0) {
                    // 第一个 item 左侧留出 16dp
                    outRect.left = dp2px(16)
                } else {
                    // 其他 item 之间留出 10dp 的间距
                    outRect.left = dp2px(10)
                }
                if (position == itemCount - 1) {
                    // 最后一个 item 右侧留出 16dp
                    outRect.right = dp2px(16)
                }
            }
        })
        historyAdapter = object : BaseQuickAdapter<DPDrama, BaseViewHolder>(R.layout.item_lastwatch_horizontal){
            override fun convert(holder: BaseViewHolder, item: DPDrama) {
                val cover = holder.getView<RoundedImageView>(R.id.ivDPDramaCover)
                val title = holder.getView<TextView>(R.id.tvDPDramaTitle)
                val total = holder.getView<TextView>(R.id.tvDPDramaTotal)
                val watch = holder.getView<TextView>(R.id.tvLastWatch)
                val url = item.coverImage
                ImageLoader.loadImage(context, url, cover)
                title.text = item.title
                // Episode total and watched index are inserted into the Chinese labels, for
                // example total 80 gives "共80集".
                total.text = "共"+item.total+"集"
                watch.text = "观看至第"+item.index+"集"
            }

        }
        historyAdapter.setOnItemClickListener(this)
        adapter = historyAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on this listener being registered only on historyAdapter, whose items
        // are DPDrama.
        val drama = adapter.getItem(position) as DPDrama
        // If no listener is set, taps are ignored.
        onDramaPlayListener?.onItemPlay(drama,position)
    }

    fun setList(dataList: List<DPDrama>) {
        // Clearing first replaces the contents rather than appending; an empty dataList leaves the
        // list empty.
        dramas.clear()
        dramas.addAll(dataList)
        historyAdapter.setList(dramas)

    }

    interface OnDramaPlayListener {
        /**
         * 播放短剧
         */
        fun onItemPlay(drama: DPDrama, position: Int)
    }

}
