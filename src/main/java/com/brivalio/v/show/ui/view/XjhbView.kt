/*
 * Shows a layout with two alternative text views, and setCanTake makes exactly one of them
 * visible. setDesc fills the first of them from HTML, which is the one shown when canTake is
 * false.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.hjq.shape.view.ShapeTextView
import com.brivalio.v.show.R

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class XjhbView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    var contentView: View =
        LayoutInflater.from(context).inflate(R.layout.view_xjhb, this, false)
    /**
     * These lookups are lazy so they run after init has added contentView. Eager initializers
     * would run before addView and find nothing.
     */
    private val mIvXjhb by lazy {
        findViewById<ImageView>(R.id.iv_xjhb)
    }
    private val mTvText1 by lazy {
        findViewById<ShapeTextView>(R.id.tv_text1)
    }
    private val mTvText2 by lazy {
        findViewById<ShapeTextView>(R.id.tv_text2)
    }

    init {
        addView(contentView)
    }

    fun setCanTake(canTake: Boolean) {
        if (canTake) {
            mTvText2.visible()
            mTvText1.gone()
        } else {
            mTvText2.gone()
            mTvText1.visible()
        }
    }

    fun setDesc(desc:String) {
        mTvText1.text = Html.fromHtml(desc)
    }
}
