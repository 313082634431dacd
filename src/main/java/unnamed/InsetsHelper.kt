package unnamed

import android.view.View

/**
 * Makes room for the status bar above a screen's content.
 */
object InsetsHelper {
    fun applyTopInset(view: View, height: Int) {
        // Reassigning layoutParams requests a new layout, which changing the height alone would
        // not. height is in pixels.
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
