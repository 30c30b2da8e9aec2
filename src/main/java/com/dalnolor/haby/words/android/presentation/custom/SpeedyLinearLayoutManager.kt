/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scrolls run at a fixed time per pixel,
 * scaled by screen density.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context, VERTICAL, false)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    class SpeedScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: 250 divided by densityDpi, e.g. about 0.6 ms at 420 dpi.
            // That is ten times the default LinearSmoothScroller value of 25f, so scrolls run
            // slower.
            return 250f / displayMetrics.densityDpi
        }
    }

    /**
     * The state argument is not used. Each call builds a new scroller aimed at position and hands
     * it to startSmoothScroll.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = SpeedScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
