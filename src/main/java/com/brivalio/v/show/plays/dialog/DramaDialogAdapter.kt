/*
 * Binds one page of the episode grid: episodes startEpisode through startEpisode + itemCount − 1,
 * each cell showing its label, the drama's cover, and a lock icon and mask unless the lock mode
 * unlocks it. The setters do not notify the adapter, so they have to run before the first bind, as
 * buildPageViews does. Cell taps go to the registered OnEpisodeClickListener.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R
import unnamed.ImageLoader

/**
 * startEpisode is the 1-based number of the first cell, and itemCount is the fixed number of cells
 * on this page.
 */
class DramaDialogAdapter(

    val context: Context,
    private val drama: DPDrama,
    private val startEpisode: Int,
    private val itemCount: Int
) : RecyclerView.Adapter<DramaDialogAdapter.ViewHolder>() {

    /**
     * In lock mode 0, every episode numbered at or below this count is unlocked.
     */
    private var watchedCount = 0

    /**
     * 锁定模式：
     *  - 0: 显示所有未观看剧集为锁定
     *  - 1: 仅显示已解锁剧集，未解锁显示锁定
     */
    private var lockMode: Int = -1

    private var listener: OnEpisodeClickListener? = null

    /**
     * Holds whatever set it is given without copying it, so it sees later changes made to that
     * set.
     */
    private var unlockedEpisodes: Set<Int> = ArraySet<Int>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: RoundedImageView = itemView.findViewById(R.id.rivCover)
        val titleView: TextView  = itemView.findViewById(R.id.tvTitle)
        val coverMask : View = itemView.findViewById(R.id.vCover)
        val lockIcon: ImageView = itemView.findViewById(R.id.ivLock)

    }
    /** 设置锁定模式 */
    fun setLockMode(mode: Int) { this.lockMode = mode }


    /** 设置已解锁剧集集合 */
    fun setUnlockedEpisodes(episodes: Set<Int>) {
        this.unlockedEpisodes = episodes
    }

    fun setWatchedCount(count: Int) {
        this.watchedCount = count
    }

    fun setListener(listener: OnEpisodeClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_drama,parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Turns the position within this page into an absolute number: a page starting at 31 at
        // position 4 shows episode 35.
        val episodeNum = startEpisode + position
        holder.titleView.text ="第"+episodeNum+"集"

        // With the default lock mode of −1, or any unknown mode, every cell shows as locked.
        val shouldUnlock = when {
            lockMode == 0 && watchedCount >= episodeNum -> true
            lockMode == 1 && unlockedEpisodes.contains(episodeNum) -> true
            else -> false
        }
        if (shouldUnlock) {
            holder.lockIcon.visibility = View.GONE
            holder.coverMask.visibility = View.GONE
        } else {
            holder.lockIcon.visibility = View.VISIBLE
            holder.coverMask.visibility = View.VISIBLE
        }
        // Every cell shows the same drama cover; only the label and the lock state differ.
        ImageLoader.loadImage(context, drama.coverImage, holder.coverImage)

        // Captures the position and episode number at bind time, and the listener is read only
        // when the tap happens.
        holder.itemView.setOnClickListener { view->
            handleItemClick(position,episodeNum,view)
        }
    }

    private fun handleItemClick(position: Int, episodeNum: Int,view: View) {
        listener?.onEpisodeClick(position, episodeNum)
    }

    interface OnEpisodeClickListener {
        fun onEpisodeClick(position: Int, episode: Int)
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
