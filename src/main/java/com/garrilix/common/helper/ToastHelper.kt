package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.App

/**
 * Shows a short or long toast.
 */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, long: Boolean = false) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(App.instance, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
