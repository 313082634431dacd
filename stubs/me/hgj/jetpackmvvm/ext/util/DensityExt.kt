// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which the registry does not serve: its density helper.
package me.hgj.jetpackmvvm.ext.util

import android.view.View

/** dp to pixels on the view's screen, rounded. */
fun View.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
