/*
 * Shows a progress bar, a current/max label and a hint line from one inflated layout. The progress
 * and maxProgress setters move only the bar. The label and hint change only when updateViews runs,
 * which init does with the defaults and updateProgress does after setting all three values.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.brivalio.v.show.R

class DttxView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    var desc: String? = null

    var progress: Int = 0
        set(value) {
            field = value
            pbProgress.progress = value
        }

    var maxProgress: Int = 20
        set(value) {
            field = value
            pbProgress.max = value
        }

    val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_dttx, this, false)
    val pbProgress: ProgressBar = contentView.findViewById(R.id.pb_progress)
    val tvProgress: TextView = contentView.findViewById(R.id.tv_progress)
    val tvTixian: TextView = contentView.findViewById(R.id.tv_dati_tixian)

    init {
        addView(contentView)
        updateViews()
    }

    private fun updateViews() {
        pbProgress.max = maxProgress
        pbProgress.progress = progress
        // With max 20 and progress 5 the label reads 5/20, and the hint below counts 15 remaining.
        tvProgress.text = "${progress}/$maxProgress"
        if (desc == null) {
            val span = SpanUtils()
            span.append("再答")
            span.append("${maxProgress - progress}")
            // SpanUtils applies this color to the text appended just before it, so only the
            // remaining count is colored.
            span.setForegroundColor(Color.parseColor("#EE2F2F"))
            span.append("题立即提现")
            tvTixian.text = span.create()
        } else {
            tvTixian.text = Html.fromHtml(desc)
        }
    }

    /**
     * desc is non-null here, so after any call the hint always comes from desc parsed as HTML,
     * never from the built span.
     */
    fun updateProgress(max: Int, current: Int, desc: String) {
        maxProgress = max
        progress = current
        this.desc = desc
        updateViews()
    }
}
