/*
 * Feeds a RecyclerView a nearly endless run of pages that cycle through the list given to setData.
 * Each page shows its item in the money text, reports a tap on the page as onSelect and a tap on
 * the close control as onClose. The close control shows only when one of the two flags is set at
 * bind time.
 */
package com.brivalio.v.show.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R

/**
 * The welfare popup's pages, repeated without end so that they can be swiped either way.
 */
class NewPeopleWelfareDialogAdapter(private val context: Context) :
    RecyclerView.Adapter<NewPeopleWelfareDialogAdapter.Holder>() {

    interface OnActionListener {
        fun onClose()
        fun onSelect(any: Any)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var data: List<Any> = emptyList()
    private var listener: OnActionListener? = null

    /** Set once the close delay is over: the close control shows. */
    var isAutoScroll = false
    /**
     * Neither flag notifies the adapter, so a change shows only on pages bound after it.
     */
    var isCloseVisible = false

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Any>) {
        data = list
        notifyDataSetChanged()
    }

    fun getData(): List<Any> = data

    fun setOnItemActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    /**
     * An empty list gives zero pages, so onBindViewHolder never takes a modulo by zero.
     */
    override fun getItemCount() = if (data.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_new_people_welfare, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Position wraps onto the list: with three items, position 7 gives 7 % 3 = 1, the second
        // item.
        val item = data[position % data.size]
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = context.getString(R.string.welfare_money, item)
        holder.itemView.setOnClickListener { listener?.onSelect(item) }
        val close = holder.itemView.findViewById<View>(R.id.iv_close)
        close.visibility = if (isCloseVisible || isAutoScroll) View.VISIBLE else View.GONE
        close.setOnClickListener { listener?.onClose() }
    }
}
