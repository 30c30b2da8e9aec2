/*
 * Removes the item from its parent FrameLayout when the shrink animator ends, swallowing any cast
 * or removal exception.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.animation.Animator
import android.widget.FrameLayout

class RemoveOnEndListener(private val item: AppearingCaptureItem) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        // onClick cancels scaleAnimator, which still fires this callback, so an answered tile is
        // left for RemoveOnAnimationEndListener to remove.
        if (!item.answered) {
            try {
                ((item.parent) as FrameLayout).removeView(item)
            } catch (e: Exception) {
                // NOP
            }
        }
    }

}
