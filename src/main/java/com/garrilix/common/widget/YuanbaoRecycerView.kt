/*
 * Shows daily tasks in a vertical list, one item_day_task row each. The task's status sets the
 * button text: 0 shows 去完成, 1 shows 领取, and any other value shows 已领取. A tap on any button,
 * whatever its status, goes to the one listener.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.R
import com.garrilix.common.bean.NewTaskListBean

/** The daily tasks: each with its reward and a button to go, to claim, or showing it was claimed. */
class YuanbaoRecycerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Gets the tapped task for every status; the listener decides what to do by item.status.
     */
    interface OnClickItemWorld {
        fun onClickItemPlay(data: NewTaskListBean.Ren_wu)
    }

    /**
     * Null until set; taps before then do nothing.
     */
    private var listener: OnClickItemWorld? = null
    private val taskAdapter = object : BaseQuickAdapter<NewTaskListBean.Ren_wu, BaseViewHolder>(R.layout.item_day_task) {
        override fun convert(holder: BaseViewHolder, item: NewTaskListBean.Ren_wu) {
            holder.getView<TextView>(R.id.tvTaskTitle).text = item.title
            // For example, gold 50 shows as "+50金币".
            holder.getView<TextView>(R.id.tvTaskReward).text = "+${item.gold}金币"
            holder.getView<TextView>(R.id.tvTaskButton).apply {
                text = when (item.status) {
                    0 -> "去完成"
                    1 -> "领取"
                    else -> "已领取"
                }
                // Only a claimable task (status 1) is selected, so the button's selector can
                // highlight it.
                isSelected = item.status == 1
                // The listener is read at tap time, so one set after the list is shown still
                // receives taps.
                setOnClickListener { listener?.onClickItemPlay(item) }
            }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context)
        // Lets the list scroll with a parent scrolling view instead of on its own.
        isNestedScrollingEnabled = false
        adapter = taskAdapter
    }

    /**
     * Replaces the whole task list.
     */
    fun setTaskList(list: ArrayList<NewTaskListBean.Ren_wu>) = taskAdapter.setList(list)

    fun setOnClickItemListener(listener: OnClickItemWorld) {
        this.listener = listener
    }
}
