/*
 * Shows withdrawal records in a vertical list, one item_withdrawal_record row each. The title is
 * "type（account）" in full-width brackets, the time shows as given, and the amount ends in 元.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.R
import com.garrilix.common.bean.WithdrawalBean

/** The withdrawal record: each withdrawal's kind and account, time and amount. */
class WithdrawalRecycerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val recordAdapter = object : BaseQuickAdapter<WithdrawalBean.Record, BaseViewHolder>(R.layout.item_withdrawal_record) {
        override fun convert(holder: BaseViewHolder, item: WithdrawalBean.Record) {
            holder.setText(R.id.tvRecordTitle, "${item.type}（${item.account}）")
            holder.setText(R.id.tvRecordTime, item.time)
            holder.setText(R.id.tvRecordMoney, "${item.money}元")
        }
    }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = recordAdapter
    }

    /**
     * Replaces the whole list; records are shown in the order given.
     */
    fun setData(records: List<WithdrawalBean.Record>) = recordAdapter.setList(records)
}
