package unnamed

import android.view.Window
import android.view.WindowManager

/**
 * The window of a web page: hardware drawing for video, and the page resized above the keyboard.
 */
object WindowStyler {
    fun applyWindowStyle(window: Window) {
        // This flag takes effect only when set before the window's content view.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // The window shrinks above the keyboard, so the focused field stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
