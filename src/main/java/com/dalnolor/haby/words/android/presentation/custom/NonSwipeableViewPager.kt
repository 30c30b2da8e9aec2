/*
 * Blocks user swiping on a ViewPager until pagingEnabled is set true; after that, touches go to
 * ViewPager's own handling.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {
    var pagingEnabled = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false without calling super means the pager neither takes drags from its
        // children nor handles them itself.
        return if (pagingEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) super.onTouchEvent(event) else false
    }
}
