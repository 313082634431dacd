/*
 * Lists watched dramas in a three-column grid built from the drama table. On every onResume each
 * row's dramaData JSON is parsed back into a DPDrama, so the list is current when the user returns
 * from a drama. A tap serialises the chosen drama to JSON again and opens the detail fragment with
 * it under "key_drama". Clearing deletes every row and empties the adapter, which then shows its
 * empty view.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.brivalio.v.show.R
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.widget.RoundedImageView
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.ImageLoader

/** The watch history: the dramas watched, newest first; one opens where it was left, "清空" clears them. */
class DPDramaHistoryFragment : Fragment() {
    /**
     * Each cell shows the cover, the title, the total episode count and item.index as the episode
     * reached.
     */
    private val historyAdapter = object : BaseQuickAdapter<DPDrama, BaseViewHolder>(R.layout.item_lastwatch_horizontal) {
        override fun convert(holder: BaseViewHolder, item: DPDrama) {
            ImageLoader.loadImage(context, item.coverImage, holder.getView<RoundedImageView>(R.id.ivDPDramaCover))
            holder.getView<TextView>(R.id.tvDPDramaTitle).text = item.title
            holder.getView<TextView>(R.id.tvDPDramaTotal).text = "共${item.total}集"
            holder.getView<TextView>(R.id.tvLastWatch).text = "观看至第${item.index}集"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dpdrama_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.ivBack).setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.tvClear).setOnClickListener {
            // Emptying only the adapter would not last, because onResume reloads from the table,
            // so the rows are deleted first.
            DatabaseManager.database().dramaDao().deleteAll()
            historyAdapter.setList(emptyList())
        }
        historyAdapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.start(DPDramaDetailFragment(), requireActivity(),
                bundleOf("key_drama" to GsonUtils.toJson(historyAdapter.getItem(position))))
        }
        view.findViewById<RecyclerView>(R.id.rvHistory).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = historyAdapter
        }
        // Set once the adapter is on its list, which the empty view is inflated into.
        historyAdapter.setEmptyView(R.layout.layout_history_empty)
    }

    override fun onResume() {
        super.onResume()
        // The whole list is replaced each time, so a drama saved to the table while the user was
        // away shows up without any other call.
        historyAdapter.setList(DatabaseManager.database().dramaDao().all.map {
            GsonUtils.fromJson(it.dramaData, DPDrama::class.java)
        })
    }
}
