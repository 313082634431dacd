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

    /** Logs a step under its tag instead of showing it. */
    @JvmStatic
    fun log(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) = ToastHelper.show(App.instance.getString(resId))
}
