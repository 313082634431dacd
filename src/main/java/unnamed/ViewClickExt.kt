package unnamed

import android.view.View

private var lastClickTime = 0L

/**
 * A click listener that ignores a second tap within interval milliseconds of the last one.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}
