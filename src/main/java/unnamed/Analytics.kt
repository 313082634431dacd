package unnamed

import android.content.Context
import android.util.Log

/**
 * Counts the app's events. The analytics SDK is not part of this build, so events go to the log.
 */
class Analytics private constructor() {

    /**
     * context is used only for its package name in the log line.
     */
    fun onEvent(context: Context, event: String) {
        Log.d("Analytics", "${context.packageName}: $event")
    }

    fun onEvent(context: Context, event: String, label: String) {
        Log.d("Analytics", "${context.packageName}: $event $label")
    }

    /** A page came on the screen (its time counts until onPageEnd). */
    fun onPageStart(context: Context?, page: String) {
        // context is not read here, so null is allowed.
        Log.d("Analytics", "page start: $page")
    }

    fun onPageEnd(context: Context?, page: String) {
        Log.d("Analytics", "page end: $page")
    }

    companion object {
        /**
         * The one shared instance, since the constructor is private.
         */
        @JvmStatic
        val instance = Analytics()
    }
}
