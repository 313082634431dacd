/*
 * Styles an activity's or a window's system bars through WindowCompat's insets controller and the
 * window's status bar color, and reads the status bar height from the platform's resources; no
 * method keeps state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * The status bar's size.
 */
object StatusBarHelper {
    /** A white status bar with dark icons. */
    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        // Light-status-bar appearance means dark icons, which stay visible on the white color set
        // just before.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    /** Content runs under a transparent status bar. */
    @JvmStatic
    fun setTranslucent(activity: Activity) {
        // Without turning off system-window fitting, the content would stay below the bar, and the
        // transparent color would show nothing of it.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** A window (a dialog's) drawn under a transparent status bar. */
    @JvmStatic
    fun setTransparent(window: android.view.Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun hideStatusBar(activity: Activity) = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        .hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())

    @JvmStatic
    fun hideNavigationBar(activity: Activity) = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        .hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars())

    @JvmStatic
    fun setDarkStatusIcons(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0 instead of failing the lookup.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
