/*
 * Tells a tap apart from a press-and-hold on a view. ACTION_DOWN posts a 200 ms IndexedRunnable
 * that runs onHold and sets held. ACTION_UP cancels that post and calls onClick only while held is
 * still false. Both up and cancel reset held.
 */
package com.dalnolor.haby.words.android.presentation.extension

import android.os.Handler
import android.view.MotionEvent
import android.view.View

// onHold fires 200 ms after press; a release after that does not trigger onClick
class TouchPressHandler(
    private val onClick: (() -> Unit)?,
    private val onHold: ((View) -> Unit)?
) : View.OnTouchListener {
    var held: Boolean = false
    val handler = Handler()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onHold?.let { handler.postDelayed(IndexedRunnable(0, onHold, view, this), 200) }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacksAndMessages(null)
                if (!held) onClick?.invoke()
                held = false
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacksAndMessages(null)
                held = false
            }
            else -> {}
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
