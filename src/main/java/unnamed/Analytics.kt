package unnamed

import android.content.Context
import android.util.Log

/**
 * Counts the app's events. The analytics SDK is not part of this build, so events go to the log.
 */
class Analytics private constructor() {

    fun onEvent(context: Context, event: String) {
        Log.d("Analytics", "${context.packageName}: $event")
    }

    companion object {
        @JvmStatic
        val instance = Analytics()
    }
}
