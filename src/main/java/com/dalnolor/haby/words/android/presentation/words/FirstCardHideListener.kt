/*
 * When the animation ends, hides the word details layout and flips in the card at the card stack's
 * top position.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.animation.Animator
import android.view.View

class FirstCardHideListener(
    val fragment: NewWordsFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // If there is no holder at that position, or it is not a NewWordCardView, the cast throws
        // and the catch ends the step with no flip; a details layout already hidden stays hidden.
        try {
            fragment.binding.layoutWordDetails.root.visibility = View.INVISIBLE
            val holder =
                fragment.binding.cardStack.findViewHolderForAdapterPosition(
                    fragment.cardStackLayoutManager.topPosition
                )
            (holder as NewWordCardView).flipIn()
        } catch (ex: Exception) {
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
