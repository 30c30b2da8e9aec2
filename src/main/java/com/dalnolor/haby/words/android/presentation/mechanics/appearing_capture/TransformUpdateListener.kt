/*
 * Applies each animator frame to a view group by mode; a target of the wrong class for its mode
 * throws ClassCastException.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.yandex.div.view.tabs.BaseIndicatorTabLayout

class TransformUpdateListener(
    private val target: ViewGroup,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        const val ROTATION_TYPE = 0
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            ROTATION_TYPE -> {
                (target as AppearingCaptureItem)
                // The cast above smart-casts target, so the animated Float becomes its rotation.
                target.rotation = animator.animatedValue as Float
            }
            else -> {
                (target as BaseIndicatorTabLayout.c_2)
                // Assigns one minus the animated fraction, so u goes from 1 to 0, then requests a
                // redraw on the next frame.
                target.u = 1f - animator.animatedFraction
                ViewCompat.postInvalidateOnAnimation(target)
            }
        }
    }

}
