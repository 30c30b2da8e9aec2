/*
 * Clips its children to a rectangle whose four corners each have their own radius. The radii are
 * read from the attrSetFour styleable at construction. They can be changed later, and each setter
 * invalidates the view so the next draw uses the new value. Clipping happens in dispatchDraw, so
 * it applies to drawn children and not to the background drawn earlier in draw().
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dalnolor.haby.words.android.R

open class RoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var topLeftCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var topRightCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var bottomLeftCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }
    var bottomRightCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        readAttributes(context, attrs)
    }

    /**
     * A missing attribute falls back to 0f, which gives a square corner. getDimension converts dp
     * or sp values into pixels. The view is also switched to a software layer here, once.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.attrSetFour, 0, 0
        )
        topLeftCornerRadius = typedArray
            .getDimension(R.styleable.attrSetFour_topLeftCornerRadius, 0f)
        topRightCornerRadius = typedArray
            .getDimension(R.styleable.attrSetFour_topRightCornerRadius, 0f)
        bottomLeftCornerRadius = typedArray
            .getDimension(R.styleable.attrSetFour_bottomLeftCornerRadius, 0f)
        bottomRightCornerRadius = typedArray
            .getDimension(R.styleable.attrSetFour_bottomRightCornerRadius, 0f)
        typedArray.recycle()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The radii array holds an x/y pair for each corner, clockwise from top-left, as addRoundRect
     * expects. restoreToCount removes the clip after the children are drawn, so later drawing on
     * the same canvas is not clipped.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        val path = Path()
        path.addRoundRect(
            RectF(
                0f, 0f, canvas.width.toFloat(),
                canvas.height.toFloat()
            ), floatArrayOf(
                topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius
            ), Path.Direction.CW
        )
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
