/*
 * Binds a mixed list where each model's itemType picks the row: type 11 inflates the ad layout and
 * puts a banner in its container, and any other type inflates the drama layout and gets a cover, a
 * title and an episode count. getDefItemViewType, onCreateDefViewHolder and convert must agree on
 * the same constant.
 */
package com.brivalio.v.show.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.BannerAdManager
import com.garrilix.common.widget.RoundedImageView
import unnamed.DPDramaModel
import unnamed.ImageLoader

/** The drama home's grid: a drama (type 12) in one column, an ad slot (type 11) across both. */
class DPDramaVideoAdapter(private val activity: Activity?) :
    BaseQuickAdapter<DPDramaModel, BaseViewHolder>(R.layout.item_dpdrama_video) {

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(
            if (viewType == AD) R.layout.item_dpdrama_ad else R.layout.item_dpdrama_video, parent, false))

    override fun convert(holder: BaseViewHolder, item: DPDramaModel) {
        // Ad rows return after the banner call, so the drama binding below never runs on them;
        // with a null activity nothing is put in the container.
        if (item.itemType == AD) {
            activity?.let {
                BannerAdManager.getInstance(it).apply {
                    setAdParams(false, "刷剧列表信息流", "")
                    showBanner(it, holder.getView<FrameLayout>(R.id.adContainer))
                }
            }
            return
        }
        // A drama row whose model carries no dpDrama returns before any view is set.
        val drama = item.dpDrama ?: return
        ImageLoader.loadImage(context, drama.coverImage, holder.getView<RoundedImageView>(R.id.ivCover))
        holder.getView<TextView>(R.id.tvTitle).text = drama.title
        // The count goes into the template, so a total of 30 shows 共30集.
        holder.getView<TextView>(R.id.tvTotal).text = "共${drama.total}集"
    }

    private companion object {
        const val AD = 11
    }
}
