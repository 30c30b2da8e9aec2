/*
 * Applies each animation frame to an object chosen by an integer type code. Code 0 redraws a
 * SpotlightView, code 1 sets the width of a LessonHostFragment's play button, and code 2 scales an
 * AppearingCaptureItem on both axes. Any other code fades a RoamingCaptureItem. The caller must
 * pair the type with a matching view object. The animator must also produce an Int for type 1 and
 * a Float otherwise, or the casts throw at the first frame.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.animation.ValueAnimator
import com.takusemba.spotlight.SpotlightView
import com.dalnolor.haby.words.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture.AppearingCaptureItem
import com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture.RoamingCaptureItem

class AnimationUpdateListener(
    val view: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            // 0 for SpotlightView
            0 -> {
                (view as SpotlightView).invalidate()
            }
            //1 for LessonHostFragment
            1 -> {
                // The layout params are read, changed and then reassigned, because assigning them
                // back makes the button lay out again with the new width.
                val layoutParams = (view as LessonHostFragment).binding.buttonPlay.layoutParams
                layoutParams.width = animator?.animatedValue as Int
                view.binding.buttonPlay.layoutParams = layoutParams
            }
            //2 for AppearingCaptureItem
            2 -> {
                (view as AppearingCaptureItem).scaleX = animator?.animatedValue as Float
                view.scaleY = animator?.animatedValue as Float
            }
            //default for RoamingCaptureItem
            else -> {
                (view as RoamingCaptureItem).alpha = animator?.animatedValue as Float
            }
        }
    }
}
