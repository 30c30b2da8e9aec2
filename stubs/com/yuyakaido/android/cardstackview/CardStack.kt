// Stand-in for the card-stack view library (not served by any registry): a RecyclerView that
// shows its items as a stack of cards, the top one swiped away by a drag or by swipe().
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

enum class Duration(val duration: Int) { Fast(100), Normal(200), Slow(500) }

enum class StackFrom { None, Top, Bottom, Left, Right }

enum class SwipeableMethod { AutomaticAndManual, Automatic, Manual, None }

class SwipeAnimationSetting(val direction: Direction, val duration: Int, val interpolator: Interpolator) {
    class Builder {
        private var direction = Direction.Right
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = LinearInterpolator()

        fun setDirection(direction: Direction) = apply { this.direction = direction }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }
        fun build() = SwipeAnimationSetting(direction, duration, interpolator)
    }
}

interface CardStackListener {
    fun onCardDragging(direction: Direction?, ratio: Float)
    fun onCardSwiped(direction: Direction?)
    /**
     * This is never called in this stub, which has no rewind, unlike the library, whose
     * CardStackView.rewind() brings the last swiped card back.
     */
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View?, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}

/** Lays the cards from topPosition on over each other, the top one last (drawn above). */
class CardStackLayoutManager(context: Context?, private val listener: CardStackListener) : RecyclerView.LayoutManager() {

    var topPosition = 0
        private set
    private var stackFrom = StackFrom.None
    private var swipeThreshold = 0.3f
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var maxDegree = 20f
    private var directions = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var swipeableMethod = SwipeableMethod.AutomaticAndManual
    private var swipeAnimationSetting = SwipeAnimationSetting.Builder().build()
    private var recyclerView: RecyclerView? = null
    private var appearedPosition = -1

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom }
    fun setSwipeThreshold(threshold: Float) { swipeThreshold = threshold }
    fun setVisibleCount(count: Int) { visibleCount = count }
    fun setTranslationInterval(interval: Float) { translationInterval = interval }
    fun setScaleInterval(interval: Float) { scaleInterval = interval }
    fun setMaxDegree(degree: Float) { maxDegree = degree }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    fun setCanScrollHorizontal(can: Boolean) { canScrollHorizontal = can }
    fun setCanScrollVertical(can: Boolean) { canScrollVertical = can }
    fun setSwipeableMethod(method: SwipeableMethod) { swipeableMethod = method }
    fun setSwipeAnimationSetting(setting: SwipeAnimationSetting) { swipeAnimationSetting = setting }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val last = minOf(topPosition + visibleCount, state.itemCount) - 1
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val depth = position - topPosition
            // Only Top flips the offset here; None, Left and Right stack downward like Bottom,
            // unlike the library, where None adds no offset and Left and Right shift cards
            // sideways.
            val sign = if (stackFrom == StackFrom.Top) -1 else 1
            view.translationX = 0f
            view.translationY = sign * depth * translationInterval * view.resources.displayMetrics.density
            view.rotation = 0f
            view.scaleX = Math.pow(scaleInterval.toDouble(), depth.toDouble()).toFloat()
            view.scaleY = view.scaleX
        }
        // The top card is reported once it is laid out: the first one, and each after a swipe.
        if (topPosition < state.itemCount && appearedPosition != topPosition) {
            appearedPosition = topPosition
            recyclerView?.post { listener.onCardAppeared(topView(), topPosition) }
        }
    }

    private fun topView(): View? = (0 until childCount).map { getChildAt(it)!! }.firstOrNull { getPosition(it) == topPosition }

    internal fun canDrag(direction: Direction) = swipeableMethod.let { it == SwipeableMethod.AutomaticAndManual || it == SwipeableMethod.Manual } &&
        direction in directions && (if (direction in Direction.HORIZONTAL) canScrollHorizontal else canScrollVertical)

    /**
     * The top card follows the finger even when canDrag would refuse, because the swipe method,
     * directions and scroll flags are checked only on release; in the library, a card that cannot
     * be swiped manually does not move.
     */
    internal fun drag(dx: Float, dy: Float) {
        val view = topView() ?: return
        // Only the top card moves; the cards behind keep their depth scale and offset while it is
        // dragged, unlike the library, which grows them toward the top as the drag ratio rises.
        view.translationX = dx
        view.translationY = dy
        view.rotation = if (width > 0) maxDegree * dx / width else 0f
        val direction = directionOf(dx, dy)
        listener.onCardDragging(direction, ratioOf(dx, dy))
    }

    internal fun release(dx: Float, dy: Float) {
        val direction = directionOf(dx, dy)
        if (ratioOf(dx, dy) >= swipeThreshold && canDrag(direction)) {
            swipe(direction, swipeAnimationSetting.duration)
        } else {
            topView()?.animate()?.translationX(0f)?.translationY(0f)?.rotation(0f)?.setDuration(150)?.start()
            listener.onCardCanceled()
        }
    }

    private fun directionOf(dx: Float, dy: Float) = if (abs(dx) >= abs(dy)) {
        if (dx < 0) Direction.Left else Direction.Right
    } else {
        if (dy < 0) Direction.Top else Direction.Bottom
    }

    private fun ratioOf(dx: Float, dy: Float): Float {
        val span = if (abs(dx) >= abs(dy)) width else height
        return if (span > 0) minOf(1f, maxOf(abs(dx), abs(dy)) / span) else 0f
    }

    /** Moves the top card off the stack in the setting's direction and shows the next one. */
    internal fun swipe() {
        if (swipeableMethod == SwipeableMethod.Manual || swipeableMethod == SwipeableMethod.None) return
        swipe(swipeAnimationSetting.direction, swipeAnimationSetting.duration)
    }

    private fun swipe(direction: Direction, duration: Int) {
        if (topPosition >= itemCount) return
        val view = topView()
        val position = topPosition
        // As in the library, the card is reported swiped once the top has moved on past it.
        val finish = Runnable {
            topPosition = position + 1
            listener.onCardSwiped(direction)
            listener.onCardDisappeared(view, position)
            requestLayout()
        }
        if (view == null) {
            finish.run()
            return
        }
        val distance = 2f * maxOf(width, height)
        view.animate()
            .translationX(when (direction) { Direction.Left -> -distance; Direction.Right -> distance; else -> 0f })
            .translationY(when (direction) { Direction.Top -> -distance; Direction.Bottom -> distance; else -> 0f })
            .setInterpolator(swipeAnimationSetting.interpolator)
            .setDuration(duration.toLong())
            .withEndAction(finish)
            .start()
    }
}

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    fun swipe() {
        (layoutManager as? CardStackLayoutManager)?.swipe()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        }
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> manager.drag(event.x - downX, event.y - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> manager.release(event.x - downX, event.y - downY)
        }
        return true
    }
}
