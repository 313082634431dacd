package com.brivalio.v.show.adapter

import android.graphics.Color
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel

/** The red-packet withdrawal tiers: each tier's amount, the selected one marked. */
class RedPaperAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserGold, BaseViewHolder>(R.layout.item_withdraw_tier) {
    /**
     * A given showMoney wins. Only when it is null does money get the yuan suffix, so money 0.3
     * gives 0.3元.
     */
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserGold) =
        bindTier(holder, item.showMoney ?: "${item.money}元", item)
}

/** An ingot withdrawal tier, or a red-packet one: its amount, and red when selected. */
fun bindTier(holder: BaseViewHolder, text: String, tier: RedPaperModel.Result.LList.Tier) {
    holder.setText(R.id.tvMoney, text)
    // Both colours are set on every bind because holders are reused. Setting only the selected
    // state would leave a recycled row red.
    holder.setTextColor(R.id.tvMoney, if (tier.select) Color.parseColor("#FF3B30") else Color.parseColor("#333333"))
    holder.itemView.setBackgroundColor(Color.parseColor(if (tier.select) "#FFE5E5" else "#F5F5F5"))
}
