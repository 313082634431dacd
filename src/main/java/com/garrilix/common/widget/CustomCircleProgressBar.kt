/*
 * Draws a yellow arc, 3dp thick, over the view's bounds. It starts at the top (-90°), runs
 * clockwise and sweeps progress × 3.6 degrees. setProgressNormal clamps the value and redraws.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with the progress (0-100). */
class CustomCircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 3dp is turned into pixels by the screen density.
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.parseColor("#FFD54F")
    }
    private val bounds = RectF()
    private var progress = 0

    fun setProgressNormal(progress: Int) {
        // For example, 150 becomes 100, a full ring, and -5 becomes 0, which draws nothing.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke keeps the stroke from being clipped at the view's edge.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // For example, progress 25 sweeps 90°, from twelve o'clock to three.
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint)
    }
}
