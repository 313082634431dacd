package unnamed

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a second tap within interval milliseconds of the last one.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    // One timestamp per listener. 0 means no tap has been accepted yet.
    var lastClickTime = 0L
    setOnClickListener {
        // elapsedRealtime is unaffected by changes to the wall clock.
        val now = SystemClock.elapsedRealtime()
        // With interval 500, a tap at 1000 runs, one at 1400 is ignored, and one at 1500 runs.
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}
