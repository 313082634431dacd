/*
 * Sets the spacing around drama cards in a grid. Each child's adapter position is shifted down by
 * one and looked up in the DPDramaVideoAdapter, and that item's columnIndex chooses its top, left
 * and right offsets.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.binioter.guideview.DimenUtil
import com.brivalio.v.show.adapter.DPDramaVideoAdapter

import unnamed.DPDramaModel

/**
 * @description 网格RecyclerView间隔
 */
class GridSpaceItemDecoration(val context: Context,
                              private val adapter: DPDramaVideoAdapter
): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // The minus one means the child at adapter position 0 gets no offsets, and so does a child
        // with NO_POSITION (-1 becomes -2). The position < 0 check below rejects both.
        val position = parent.getChildAdapterPosition(view) - 1//获取位置
        if (position < 0) {
            return
        }
        val dramaInfo: DPDramaModel = adapter.getItem(position)

        // Column 0 gets 16dp on its outer left and 5dp on its inner right, and column 1 mirrors
        // that. Column 2 only gets top spacing. Any other index leaves the rect untouched.
        if (dramaInfo.columnIndex == 0) {
            outRect.top = DimenUtil.dp2px(context, 10f)
            outRect.left = DimenUtil.dp2px(context, 16f)
            outRect.right = DimenUtil.dp2px(context, 5f)
        } else if (dramaInfo.columnIndex == 1) {
            outRect.top = DimenUtil.dp2px(context, 10f)
            outRect.left = DimenUtil.dp2px(context, 5f)
            outRect.right = DimenUtil.dp2px(context, 16f)
        } else if (dramaInfo.columnIndex == 2) {
            outRect.top = DimenUtil.dp2px(context, 10f)
        }
    }
}
