/*
 * Custom view that strokes a shared Path with an anti-aliased paint whose dashes can be animated.
 * Callers fill path, set the color and start phaseAnimator. The animator calls setPhase by
 * reflection with values from 1 to 0, and each call rebuilds the path effect and redraws.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.dalnolor.haby.words.android.R
import kotlin.math.max

class ConnectorDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()
    private val cornerEffect = CornerPathEffect(25f)
    /**
     * The setter for this property is renamed to setDashLength for Java, which leaves the name
     * setPhase free for the animator. The stored value serves as both dash and gap length.
     */
    @set:JvmName("setDashLength")
    var phase = 0f
    var animating = false
    val phaseAnimator = ObjectAnimator.ofFloat(this, "phase", 1f, 0f)

    init {
        paint.strokeWidth = resources.getDimension(R.dimen.stroke_size)
        paint.style = Paint.Style.STROKE
    }

    @Keep
    fun setPhase(phase: Float) {
        // With a dash length of 40 and an animated value of 0.5, the intervals are [40, 40] and
        // the offset is 20. As the value falls to 0 the offset shrinks, so the dashes move. max
        // keeps the offset from going negative.
        val slice = this.phase * phase
        val dash = DashPathEffect(floatArrayOf(this.phase, this.phase), max(slice, 0f))
        // ComposePathEffect applies the inner corner effect first and then the outer dash effect,
        // so corners are rounded before the path is cut into dashes.
        val composedEffect = ComposePathEffect(dash, cornerEffect)
        paint.pathEffect = composedEffect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
