/*
 * Animates a carousel scroll. On each frame it converts the animated float to an offset and stores
 * it on the layout manager. It then lays out the items again around position, using that offset.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.animation.ValueAnimator
import util.DimensionUtils

class CarouselScrollAnimatorListener(
    val layoutManager : CarouselLayoutManager, val position : Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation : ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        layoutManager.scrollOffset = DimensionUtils.toOffset(animatedValue)
        layoutManager.layoutItems(
            position,
            layoutManager.recycler,
            layoutManager.state
        )
    }
}
