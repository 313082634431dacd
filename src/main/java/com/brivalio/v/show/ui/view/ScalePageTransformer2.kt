/*
 * Scales each ViewPager2 page and fades its tv_flag view by the page's distance from the center.
 * Pages more than one width away stay at minScale.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.brivalio.v.show.R

class ScalePageTransformer2(val context: Context) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        Log.d("TAG++${page.hashCode()}", "transformPage() , position = $position")

        // Each page must contain tv_flag, because flag is used without a null check.
        val flag = page.findViewById<TextView>(R.id.tv_flag)
        // Position 0 gives scale 1.0 and alpha 1, 0.5 gives 0.9 and 0.5, and ±1 gives 0.8 and 0.
        if (Math.abs(position) <= 1) {
            page.scaleX = minScale + (1 - Math.abs(position)) * (maxScale - minScale)
            page.scaleY = minScale + (1 - Math.abs(position)) * (maxScale - minScale)
            flag.alpha = (1 - Math.abs(position))
        } else {
            page.scaleX = minScale
            page.scaleY = minScale
            flag.alpha = 0f
        }
        Log.d("TAG++", "transformPage() called with: scaleX = ${page.scaleX}, scaleY = ${page.scaleY}")
    }

    private val minScale = 0.8f
    private val maxScale = 1.0f
}
