package com.dalnolor.haby.words.android.presentation.words

import android.view.MotionEvent
import android.view.View

/**
 * Lets a multi-line text field scroll while it is typed in: the sheet around it does not take
 * the gesture until the finger is lifted.
 */
class KeyboardTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        return false
    }
}
