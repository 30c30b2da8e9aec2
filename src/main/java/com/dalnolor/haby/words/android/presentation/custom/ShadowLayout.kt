package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import util.DimensionUtils

/**
 * A frame that draws a solid rounded shadow under its children, offset downwards, in
 * shadow_color. The bottom padding keeps the shadow's lower edge in sight.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val offset = DimensionUtils.dpToPixel(4)
    private val radius = DimensionUtils.dpToPixel(12)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var shadow_color: Int = Color.parseColor("#33000000")
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + offset.toInt())
    }

    override fun dispatchDraw(canvas: Canvas) {
        paint.color = shadow_color
        canvas.drawRoundRect(0f, offset, width.toFloat(), height.toFloat(), radius, radius, paint)
        super.dispatchDraw(canvas)
    }
}
