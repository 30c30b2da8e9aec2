/*
 * Copies each Float the ValueAnimator produces into the item's alpha, so a float animator fades
 * the item.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.animation.ValueAnimator

class AlphaUpdateListener(private val item: AppearingCaptureItem) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        item.alpha = animator.animatedValue as Float
    }

}
