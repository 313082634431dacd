package unnamed

import androidx.annotation.StringRes
import com.garrilix.common.app.App
import com.garrilix.common.helper.ToastHelper

/**
 * Toasts from a text or a string resource.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(msg: String?) = ToastHelper.show(msg)

    @JvmStatic
    fun showLongToast(msg: String?) = ToastHelper.show(msg, true)

    /** Shows a toast drawn by the given view. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun showView(context: android.content.Context?, view: android.view.View) {
        // With no context, nothing is shown.
        context ?: return
        // A toast drawn by a custom view uses the deprecated Toast.view, hence the suppression.
        android.widget.Toast(context).apply {
            this.view = view
            duration = android.widget.Toast.LENGTH_SHORT
        }.show()
    }

    /** Logs a step under its tag instead of showing it. */
    @JvmStatic
    fun log(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    /**
     * The text resolves through App.instance, so callers need no context of their own.
     */
    @JvmStatic
    fun showToast(@StringRes resId: Int) = ToastHelper.show(App.instance.getString(resId))
}
