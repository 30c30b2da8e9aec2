/*
 * Scales a row up from nothing to full size over 600 ms with a slight overshoot. It pivots on the
 * bottom-right corner when pivotRight is true and on the bottom-left otherwise.
 */
package app.dialogue

import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

class PopInRunnable(private val view: FrameLayout, private val pivotRight:Boolean) : Runnable {
    override fun run() {
        val scaleAnimation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF,
            if (pivotRight) 1f else 0f,
            Animation.RELATIVE_TO_SELF,
            1f
        )
        scaleAnimation.interpolator = OvershootInterpolator(1f)
        scaleAnimation.duration = 600
        view.startAnimation(scaleAnimation)
        view.visibility = View.VISIBLE
    }
}
