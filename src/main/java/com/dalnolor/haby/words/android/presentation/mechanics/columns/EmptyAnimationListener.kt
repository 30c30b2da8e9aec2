/*
 * Implements Animation.AnimationListener with three empty callbacks, for callers that must pass a
 * listener but react to no event.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.columns

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) { /* empty */ }

    override fun onAnimationEnd(animation: Animation?) { /* empty */ }

    override fun onAnimationStart(animation: Animation?) { /* empty */ }
}
