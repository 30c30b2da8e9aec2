/*
 * Applies each animated integer from the growth animation as the dialogue list's pixel height, so
 * the list grows smoothly frame by frame.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.animation.ValueAnimator

class HeightAnimatorUpdateListener(private val fragment: DialogueLessonTabFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = fragment.binding.recyclerView.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        fragment.binding.recyclerView.layoutParams = layoutParams
    }
}
