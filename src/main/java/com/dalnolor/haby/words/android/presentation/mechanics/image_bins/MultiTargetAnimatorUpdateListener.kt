/*
 * Forwards each animated float to a single target view, and kind decides which property is set.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import android.animation.ValueAnimator
import android.view.View
import com.yandex.div.core.widget.slider.SliderView

class MultiTargetAnimatorUpdateListener(
    val target: View,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 0 moves a falling bin horizontally; any other kind drives a slider's animated value.
        when (kind) {
            // The casts throw ClassCastException when the target's type does not match the kind.
            0 -> {
                (target as FallingBinView).x = animation.animatedValue as Float
            }
            else -> {
                (target as SliderView).r = animation.animatedValue as Float
                // Schedules a redraw for the next animation frame after r changes.
                target.postInvalidateOnAnimation()
            }
        }
    }
}
