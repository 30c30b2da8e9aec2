/*
 * Removes the item from its parent FrameLayout when its view Animation ends; a null or
 * non-FrameLayout parent makes the cast throw, and that is swallowed.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.view.animation.Animation
import android.widget.FrameLayout

class RemoveOnAnimationEndListener(private val item: AppearingCaptureItem) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationRepeat(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) {
        try {
            (item.parent as FrameLayout).removeView(item)
        } catch (e: Exception) {
            // NOP
        }
    }

}
