// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which the registry does not serve: its log helper.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    fun debugInfo(message: String?) {
        Log.d("JetpackMvvm", message.toString())
    }
}
