/*
 * Pauses the host fragment's onboarding hint while a finger is down and restarts its timer on
 * release, but only when mode is 0. Every other mode passes the target, view and event to a static
 * call and returns that call's result.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.word_search

import android.view.MotionEvent
import android.view.View
import com.inmobi.media.v

class WordSearchTouchListener(
    private val target: Any,
    private val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val fragment = target as WordSearchFragment

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.hintJob?.cancel()
                        // Returning false leaves the event unconsumed, so the view's own touch
                        // handling still runs.
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        fragment.startOnBoardingHintTimer()
                        return false
                    }
                }

                return false
            }
            // Any other mode forwards the touch to the ad view handler
            else -> return v.b(target as v, view, event)
        }
    }
}
