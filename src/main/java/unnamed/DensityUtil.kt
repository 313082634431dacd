package unnamed

import com.garrilix.common.app.App

/**
 * Sizes on this screen.
 */
object DensityUtil {
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
     */
    @JvmStatic
    fun dp(dp: Int): Int = (dp * App.instance.resources.displayMetrics.density + 0.5f).toInt()
}
