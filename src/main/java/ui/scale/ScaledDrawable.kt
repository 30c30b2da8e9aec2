/*
 * Draws a child drawable scaled by one uniform factor and scales its intrinsic size. It forwards
 * alpha, color filter, opacity and animation control to the child.
 */
package ui.scale

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import util.DimensionUtils

class ScaledDrawable(
    val child: Drawable,
    scale: Float
) : Drawable(), Animatable {
    val scaleX: Float = scale
    val scaleY: Float = scale

    override fun draw(canvas: Canvas) {
        // Saving first and restoring in finally keeps the scale from leaking into later drawing,
        // even if the child throws.
        val saved = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    override fun setAlpha(alpha: Int) { child.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { child.colorFilter = colorFilter }
    override fun getOpacity(): Int = child.opacity

    override fun getIntrinsicWidth(): Int {
        // -1 means no intrinsic size and passes through unscaled; otherwise 24 at scale 1.5
        // becomes 36.
        return if (child.intrinsicWidth == -1) -1 else DimensionUtils.roundToInt(child.intrinsicWidth * scaleX)
    }

    override fun getIntrinsicHeight(): Int {
        return if (child.intrinsicHeight == -1) -1 else DimensionUtils.roundToInt(child.intrinsicHeight * scaleY)
    }

    override fun isRunning(): Boolean {
        // Non-animatable children report not running, and start and stop do nothing for them.
        return child is Animatable && child.isRunning
    }

    override fun start() {
        if (child is Animatable) child.start()
    }

    override fun stop() {
        if (child is Animatable) child.stop()
    }
}
