/*
 * Detaches a RoamingCaptureItem from its FrameLayout parent once an animation on it ends; start
 * and repeat events do nothing.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture

import android.view.animation.Animation
import android.widget.FrameLayout

class ItemRemovingAnimationListener(
    private val item: RoamingCaptureItem
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // If the parent is null or is not a FrameLayout, the cast throws and the removal is
        // skipped.
        try {
            (item.parent as FrameLayout).removeView(item)
        } catch (e: Exception) {
            // Ignored.
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
