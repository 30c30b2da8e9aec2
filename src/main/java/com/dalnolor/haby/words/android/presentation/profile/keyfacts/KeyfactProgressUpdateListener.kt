/*
 * On each animation frame, copies the countdown's current int into the item's first keyfact, so a
 * later bind can resume from it, and into the seek bar.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import android.animation.ValueAnimator
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema

class KeyfactProgressUpdateListener(
    private val item: LessonSchema,
    private val holder: SavedKeyfactViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        item.keyfacts.first().animationProgress = animation.animatedValue as Int
        holder.binding.volumeSeekBar.setProgress(animation.animatedValue as Int)
    }
}
