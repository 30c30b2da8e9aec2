/*
 * Animator listener that sets the fragment's state to DETAILS when the animation ends. Android
 * also calls onAnimationEnd after a cancel, so a cancelled run sets it too.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.animation.Animator

class DetailsStateListener(
    val fragment: NewWordsFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.state = NewWordsFragment.States.DETAILS
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
