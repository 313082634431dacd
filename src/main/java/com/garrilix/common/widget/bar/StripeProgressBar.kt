/*
 * Draws a rounded track across the full width in the track colour. The fill drawable is then drawn
 * over the left part, in proportion to progress / max. Every setter redraws. By default, max is
 * 100, the fill is red and the track is pale red.
 */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * A rounded progress bar: a track in one colour, filled from the left by a drawable.
 */
class StripeProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var max = 100
    private var progress = 0
    private var progressImage: Drawable = ColorDrawable(Color.parseColor("#FF3B30"))
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE0DE") }
    private val rect = RectF()

    fun setMax(max: Int) {
        // Kept at least 1 so the division in onDraw can't be by zero.
        this.max = max.coerceAtLeast(1)
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Clamped against the max at the time of the call, so set the max first: with max 100,
        // setProgress(150) stores 100.
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    fun getProgress(): Int = progress

    fun setProgressImage(drawable: Drawable) {
        progressImage = drawable
        invalidate()
    }

    fun setProgressBackground(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height gives the track fully round ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // Multiplying before dividing keeps integer precision: width 300, progress 45 and max 100
        // give 135 px.
        val filled = width * progress / max
        if (filled > 0) {
            // Bounds are set on every draw because setProgressImage may have replaced the
            // drawable.
            progressImage.setBounds(0, 0, filled, height)
            progressImage.draw(canvas)
        }
    }
}
