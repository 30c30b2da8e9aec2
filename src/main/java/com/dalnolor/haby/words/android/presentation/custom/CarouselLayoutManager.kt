/*
 * Places a RecyclerView's children on one horizontal row driven by scrollOffset. Every layout pass
 * scraps all views and re-adds only those overlapping the screen, spaced by the first item's
 * cached width. scrollHorizontallyBy clamps the offset before laying out again, and when scrolling
 * goes idle the row animates to the nearest item. The selection listener fires from layout when
 * the position changes.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Lays the items out in one row around the centre: scrollOffset moves the row, the item nearest
 * the centre is the selected one, and items shrink (and fade, with alpha on) away from it.
 */
class CarouselLayoutManager : RecyclerView.LayoutManager() {

    interface ItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    var scrollOffset = 0
    var intervalRatio = 0.5f
    var alphaEnabled = false
    var infinite = false
    var is3DItem = false
    var itemSelectedListener: ItemSelectedListener? = null
    lateinit var recycler: RecyclerView.Recycler
    lateinit var state: RecyclerView.State
    private var itemWidth = 0
    /**
     * -1 makes the first layout with items report a selection, position 0 included.
     */
    private var selected = -1

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        this.recycler = recycler
        this.state = state
        layoutItems(currentPosition(), recycler, state)
    }

    /**
     * With itemWidth 200 and intervalRatio 0.5 items sit 100 px apart; the floor of 1 keeps the
     * divisions below from dividing by zero.
     */
    private fun interval() = max(1, (itemWidth * intervalRatio).toInt())

    /**
     * Offset 260 with interval 100 gives 2.6, so position 3, clamped to the last index.
     */
    fun currentPosition() = if (itemCount == 0) 0 else (scrollOffset.toFloat() / interval()).roundToInt().coerceIn(0, itemCount - 1)

    fun layoutItems(position: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) return
        // The width is measured once from item 0, so all spacing and culling use that width.
        if (itemWidth == 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            itemWidth = max(1, getDecoratedMeasuredWidth(first))
            recycler.recycleView(first)
        }
        val center = width / 2
        for (index in 0 until itemCount) {
            // Width 1000, itemWidth 200, interval 100, offset 0: item 0 starts at 400, centred,
            // and item 2 starts at 600.
            val left = center - itemWidth / 2 + index * interval() - scrollOffset
            if (left + itemWidth < 0 || left > width) continue
            val view = recycler.getViewForPosition(index)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val top = (height - getDecoratedMeasuredHeight(view)) / 2
            layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
            // Item 2 above is 2 intervals out, so it gets scale 0.7, alpha 0.3 when enabled and
            // rotationY -30 when 3D; item 1 gets 0.85, 0.65 and -15.
            val distance = (left + itemWidth / 2 - center).toFloat() / interval()
            val scale = max(0.7f, 1f - 0.15f * abs(distance))
            view.scaleX = scale
            view.scaleY = scale
            view.alpha = if (alphaEnabled) max(0.3f, 1f - 0.35f * abs(distance)) else 1f
            view.rotationY = if (is3DItem) -15f * distance else 0f
        }
        if (position != selected) {
            selected = position
            itemSelectedListener?.onItemSelected(position)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // With 5 items and interval 100 the offset stays in 0..400; 380 plus dx 50 stops at 400
        // and only 20 is returned as consumed.
        val offset = (scrollOffset + dx).coerceIn(0, max(0, (itemCount - 1) * interval()))
        val consumed = offset - scrollOffset
        scrollOffset = offset
        layoutItems(currentPosition(), recycler, state)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) smoothScrollToPosition(currentPosition())
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        smoothScrollToPosition(position)
    }

    fun smoothScrollToPosition(position: Int) {
        // Before the first layout no recycler is stored, so the position is applied without
        // animation.
        if (!::recycler.isInitialized) {
            scrollToPosition(position)
            return
        }
        ValueAnimator.ofFloat(scrollOffset.toFloat(), (position * interval()).toFloat()).apply {
            duration = 300
            addUpdateListener(CarouselScrollAnimatorListener(this@CarouselLayoutManager, position))
            start()
        }
    }

    override fun scrollToPosition(position: Int) {
        scrollOffset = position * interval()
        requestLayout()
    }
}
