package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel

/** The ingot withdrawal tiers: each tier's amount in yuan, the selected one marked. */
class GoldCoinAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserYb, BaseViewHolder>(R.layout.item_withdraw_tier) {
    /**
     * The amount always comes from money with the yuan suffix, so money 5 shows 5元. The selection
     * mark is left to bindTier.
     */
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserYb) =
        bindTier(holder, "${item.money}元", item)
}
