package com.garrilix.common.helper

import android.view.Gravity
import android.widget.Toast
import com.garrilix.common.app.App

/**
 * Shows a short or long toast, at the bottom or in the centre.
 */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, long: Boolean = false, center: Boolean = false) {
        // A null or empty text shows nothing. App.instance is used, so no activity is needed.
        if (msg.isNullOrEmpty()) return
        Toast.makeText(App.instance, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply {
            if (center) setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
