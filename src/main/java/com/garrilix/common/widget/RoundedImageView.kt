/*
 * Clips the image to a rounded rectangle with 6dp corners. The outline is read from the view's
 * current size each time, so it follows resizes.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image cropped to rounded corners. */
class RoundedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        val radius = 6 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        // Without this, the outline would only shape the shadow; with it, drawing is cut to the
        // rounded corners.
        clipToOutline = true
        // Center crop fills the whole view, so the corners cut into the image rather than empty
        // space.
        scaleType = ScaleType.CENTER_CROP
    }
}
