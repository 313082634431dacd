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
    fun showToast(@StringRes resId: Int) = ToastHelper.show(App.instance.getString(resId))
}
