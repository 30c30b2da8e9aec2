/*
 * Draws a rounded rectangle that fills the drawable's current bounds. An outline is added only
 * when both a stroke colour and a stroke width are given.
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

class RoundRectDrawable(private val params: Params) : Drawable() {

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
        // The initial bounds are width by height rounded outward: width 40.7 gives 0..41, while
        // getIntrinsicWidth truncates to 40.
        rectBounds = RectF(0f, 0f, params.width, params.height)
        val rect = Rect()
        rectBounds.roundOut(rect)
        bounds = rect
    }

    /**
     * Alpha and colour filters are ignored, so only the params colours are drawn.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicHeight(): Int = params.height.toInt()
    override fun getIntrinsicWidth(): Int = params.width.toInt()

    override fun draw(canvas: Canvas) {
        fillPaint.color = params.color
        // The rectangle stretches with whatever bounds the host sets, while the corner radius
        // stays params.radius on both axes. The stroke is centred on the edge, so half its width
        // lies outside the bounds.
        rectBounds.set(bounds)
        canvas.drawRoundRect(
            rectBounds,
            params.radius,
            params.radius,
            fillPaint
        )
        if (strokePaint != null) {
            canvas.drawRoundRect(
                rectBounds,
                params.radius,
                params.radius,
                strokePaint
            )
        }
    }

    data class Params(
        @Px val width: Float,
        @Px val height: Float,
        val color: Int,
        @Px val radius: Float,
        val strokeColor: Int? = null,
        val strokeWidth: Float? = null
    )
}
