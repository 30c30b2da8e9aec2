/*
 * Animates a bin image falling vertically from a start point to an end point, and calls onFinished
 * when a fall ends without being cancelled. Construction shows the bitmap, places the view at the
 * start x and starts the fall at once through animateFall, which rewrites y on every frame.
 * fastForward cancels the running fall and restarts it from the current y with a shorter duration.
 * The shared cancelled flag keeps the cancelled fall from reporting completion.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.binding.SingleFrameBinding
import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsEntity
import kotlin.math.abs

class FallingBinView(
    context: Context,
    val imageBinsEntity: ImageBinsEntity,
    val image: Bitmap?,
    var binId: Int,
    private var binStartPosition: PointF,
    var binEndPosition: PointF,
    private var durationInSeconds: Int,
    private var speed: Float,
    private val onFinished: () -> Unit,
) : FrameLayout(context) {

    val binding: SingleFrameBinding

    var horizontalAnimator: ValueAnimator? = null
    var fallAnimator: ValueAnimator? = null
    /**
     * Read by each fall's end listener; it is true only between the cancel in fastForward and the
     * reset in animateFall.
     */
    private var cancelled: Boolean = false

    init {
        LayoutInflater.from(context).inflate(2131558639, this, true)
        val imageView = ViewBindings.findChildViewById<ImageView>(this, 2131362516)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362516))
        binding = SingleFrameBinding(this, imageView)
        imageView.setImageBitmap(image)
        x = binStartPosition.x
        // Holds the range from the start x to the end x; the fall started below drives only y.
        horizontalAnimator = ValueAnimator.ofFloat(x, binEndPosition.x)
        animateFall(binStartPosition.y, binEndPosition.y, durationInSeconds * 1000L)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun fastForward() {
        cancelled = true
        // Must be set before cancel(), because a cancelled ValueAnimator still calls
        // onAnimationEnd, and without the flag onFinished would fire for a fall that is only being
        // restarted.
        fallAnimator?.cancel()
        // Time for the rest of the path, shortened by the speed factor.
        val remainingTime =
            (durationInSeconds * 1000L) *
                    (abs(y - binEndPosition.y) /
                            abs(binStartPosition.y - binEndPosition.y)) / speed
        // For example, 4 s in total, start y 0, end y 1000, current y 600 and speed 2 give 4000 ×
        // 400 / 1000 / 2 = 800 ms.
        animateFall(y, binEndPosition.y, remainingTime.toLong())
    }

    fun animateFall(from: Float, to: Float, duration: Long) {
        fallAnimator = ValueAnimator.ofFloat(from, to)
        val fallAnimatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener { y = it.animatedValue as Float }
        fallAnimator?.addUpdateListener(fallAnimatorUpdateListener)
        // Cleared before the new animation starts, so that its own end does report completion.
        cancelled = false
        fallAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                try {
                    if (!cancelled) {
                        onFinished.invoke()
                    }
                } catch (e: Exception) {
                    Log.e("FallingBinView", "onFinished failed at the end of a fall", e)
                }
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationStart(p0: Animator) {}
        })
        fallAnimator?.duration = duration
        fallAnimator?.start()
    }
}
