package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup

/** Builders for the app's popups. */
object PopupBuilderFactory {
    /**
     * Each call gives a new Builder, so popups never share one.
     */
    @JvmStatic
    fun create(context: Context): XPopup.Builder = XPopup.Builder(context)
}
