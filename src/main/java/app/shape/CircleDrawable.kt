/*
 * Draws a filled circle of fixed radius, centred in the drawable's current bounds. An outline is
 * added only when both a stroke colour and a stroke width are given.
 */
package app.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.Px

class CircleDrawable(private val params: Params) : Drawable() {

    private val fillPaint: Paint
    private val strokePaint: Paint?
    private val rectBounds: RectF

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = params.color
        }
        strokePaint = if (params.strokeColor != null && params.strokeWidth != null) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = params.strokeColor
                strokeWidth = params.strokeWidth
            }
        } else {
            null
        }
        // The initial bounds are the circle's box rounded outward: radius 10.5 gives 0..21, while
        // the intrinsic size truncates first and gives 10 * 2 = 20.
        rectBounds = RectF(0f, 0f, params.radius * 2, params.radius * 2)
        val rect = Rect()
        rectBounds.roundOut(rect)
        bounds = rect
    }

    /**
     * Alpha and colour filters are ignored, so only the params colours are painted.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicHeight(): Int = (params.radius.toInt() * 2)
    override fun getIntrinsicWidth(): Int = (params.radius.toInt() * 2)

    override fun draw(canvas: Canvas) {
        fillPaint.color = params.color
        rectBounds.set(bounds)
        // The radius does not follow the bounds, so larger bounds leave empty space and smaller
        // ones let the circle spill past them. The stroke is centred on the edge, so half of it
        // lies outside the radius.
        canvas.drawCircle(rectBounds.centerX(), rectBounds.centerY(), params.radius, fillPaint)
        if (strokePaint != null) {
            canvas.drawCircle(rectBounds.centerX(), rectBounds.centerY(), params.radius, strokePaint)
        }
    }

    data class Params(
        @Px val radius: Float,
        val color: Int,
        val strokeColor: Int? = null,
        val strokeWidth: Float? = null
    )
}
