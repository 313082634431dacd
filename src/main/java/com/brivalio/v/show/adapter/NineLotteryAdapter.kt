/*
 * Supplies a grid with one cell per LotteryData. getView inflates a fresh cell on every call and
 * ignores convertView, loads the cell's image url with Glide, and shows the highlight background
 * only on a selected cell.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.brivalio.v.show.databinding.ItemNineLotteryGridBinding
import com.garrilix.common.bean.LotteryData

/** The nine-grid's nine cells, each drawn anew: its image, and the light on the selected one. */
class NineLotteryAdapter(private val context: Context?, private val cells: List<LotteryData>) : BaseAdapter() {
    override fun getCount() = cells.size

    override fun getItem(position: Int) = cells[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemNineLotteryGridBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false)
        val cell = cells[position]
        Glide.with(binding.centerIv).load(cell.url).into(binding.centerIv)
        // INVISIBLE keeps the highlight's space in the layout when the cell is not selected.
        binding.itemContentBg.visibility = if (cell.select) View.VISIBLE else View.INVISIBLE
        return binding.root
    }
}
