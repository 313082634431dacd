package unnamed

import android.util.Log

/** Logs a step of a flow under its tag. */
fun log(tag: String, msg: String) {
    // Debug level, the same as LogUtils2.d; use LogUtils2.i for info-level lines.
    Log.d(tag, msg)
}
