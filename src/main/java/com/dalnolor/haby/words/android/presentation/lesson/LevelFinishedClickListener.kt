/*
 * Handles clicks in the level-finished popup. Action 0 dismisses the popup with state loss
 * allowed, and any other action value sets its rating stars to 5.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.view.View

class LevelFinishedClickListener(
    private val popup: LevelFinishedPopup,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                popup.dismissAllowingStateLoss()
            }
            else -> {
                popup.updateRatingStars(5)
            }
        }
    }
}
