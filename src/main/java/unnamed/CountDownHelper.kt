/*
 * start calls cancel first, so only one timer runs at a time. cancel also re-enables the view and
 * restores the text captured at construction.
 */
package unnamed

import android.os.CountDownTimer
import android.widget.TextView

/** Counts seconds down on a button ("60s") and keeps it disabled until the count ends. */
class CountDownHelper(private val view: TextView, private val seconds: Int) {
    private val idleText = view.text
    private var timer: CountDownTimer? = null

    fun start() {
        cancel()
        view.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: with 59,990 ms left, this shows 60s rather than 59s.
                view.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() = this@CountDownHelper.cancel()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        view.isEnabled = true
        view.text = idleText
    }
}
