/*
 * Shows a full-width text notice that closes itself DELAY milliseconds after creation and then
 * runs the caller's callback. The companion builds it from an activity and either the caller's
 * text, with a fallback, or a fixed text. It shows nothing when the activity is missing or
 * destroyed.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

/** A short notice before a video; it closes itself after DELAY and then the video starts. */
class ADTransitionDialog private constructor(
    context: Context,
    private val text: String,
    private val onEnd: () -> Unit
) : BaseDialog(context, true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so back presses and outside taps can't close the notice; the delayed
        // task is what ends it.
        setCancelable(false)
        setContentView(TextView(context).apply {
            text = this@ADTransitionDialog.text
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC000000"))
            setPadding(48, 48, 48, 48)
        })
        window?.decorView?.postDelayed({
            // If the dialog was already dismissed some other way, onEnd is skipped. Otherwise
            // onEnd runs right after dismiss, no earlier than 1500 ms after onCreate.
            if (isShowing) {
                dismiss()
                onEnd()
            }
        }, DELAY)
    }

    companion object {
        const val DELAY = 1500L

        /** The notice with the caller's text (a default one when none). */
        @JvmStatic
        fun showSimple(activity: Activity?, text: String?, onEnd: () -> Unit) =
            open(activity, if (text.isNullOrEmpty()) "即将播放视频" else text, onEnd)

        fun show(activity: Activity?, onEnd: () -> Unit) = open(activity, "看完视频即可提现", onEnd)

        private fun open(activity: Activity?, text: String, onEnd: () -> Unit) {
            // With no usable activity nothing is shown, so onEnd is not called either.
            if (activity == null || activity.isDestroyed) return
            ADTransitionDialog(activity, text, onEnd).show()
        }
    }
}
