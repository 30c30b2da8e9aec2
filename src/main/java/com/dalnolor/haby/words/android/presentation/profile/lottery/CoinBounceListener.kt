/*
 * Starts a coin's idle bounce once an earlier animation on it ends. The view's position among the
 * coin container's children picks the direction, so neighbouring coins pulse out of step. The new
 * scale runs forever and reverses on each repeat.
 */
package com.dalnolor.haby.words.android.presentation.profile.lottery

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.view.children

class CoinBounceListener(private val popup: LotteryPopup, private val view: View) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        val x: Float
        val y: Float
        // For an even index, x and y are both 1.2, so the coin grows; for an odd index, both are
        // 0.8, so it shrinks. If the view is not in the container, indexOf gives -1, and -1 % 2 is
        // -1 in Kotlin, so it takes the shrinking branch.
        val col: Int = popup.binding.layoutCoinsContainer.children.indexOf(view) % 2

        x = if (col == 0) 1.2f else .8f

        val col2: Int = popup.binding.layoutCoinsContainer.children.indexOf(view) % 2
        y = if (col2 != 0) .8f else 1.2f

        // The pivot is the view's own centre (0.5, 0.5), so the coin scales in place and does not
        // drift.
        val bounceAnimation: Animation = ScaleAnimation(
            1.0f, x, 1.0f, y,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        bounceAnimation.duration = 1000
        bounceAnimation.repeatCount = Animation.INFINITE
        bounceAnimation.repeatMode = Animation.REVERSE
        bounceAnimation.start()
        view.startAnimation(bounceAnimation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
