/*
 * A gift picture that wobbles on a loop while it is visible, plus click callbacks.
 * setVisibility(true) shows the view and starts the first rotation. From then on, each rotation's
 * end listener picks and starts the next one, with shakeCount tracking the swings. onClick is
 * cleared after its first call; onClose fires on every tap of the other image.
 */
package com.dalnolor.haby.words.android.presentation.profile.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.dalnolor.haby.words.android.presentation.extension.startTimer

import app.binding.ImagePairBinding

class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ImagePairBinding

    /**
     * Runs at most once per assignment, because the click handler sets it back to null after
     * invoking it.
     */
    var onClick: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * Counts completed 6°→-6° swings. It is reset only when the gift settles back to 0°.
     */
    private var shakeCount = 0
    private val maxShakes = 3

    init {
        LayoutInflater.from(context).inflate(2131558861, this, true)
        // Binds the inflated children, naming the first one that is missing
        var missingId = 2131362468
        val picture = ViewBindings.findChildViewById<ImageView>(this, 2131362468)
        var pictureImage: ImageView? = null
        if (picture != null) {
            missingId = 2131362483
            pictureImage = ViewBindings.findChildViewById<ImageView>(this, 2131362483)
        }
        if (picture == null || pictureImage == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = ImagePairBinding(this, picture, pictureImage)
        pictureImage.setOnClickListener {
            onClick?.invoke()
            onClick = null
        }
        picture.setOnClickListener {
            onClose?.invoke()
        }
    }

    /**
     * The pivot is 47.5% across and 20% down the picture. INITIAL_STATE is 0 and shifts nothing.
     * With repeatCount 0, every next step comes from onAnimationEnd below.
     */
    private fun startRotateAnimation(from: Float, to: Float, duration: Long) {
        val rotateAnimation = RotateAnimation(
            from,
            to,
            Animation.RELATIVE_TO_SELF,
            INITIAL_STATE + 0.475f,
            Animation.RELATIVE_TO_SELF,
            INITIAL_STATE + 0.2f
        )

        rotateAnimation.duration = duration
        rotateAnimation.repeatCount = 0
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Tracing from 0→-6: it goes -6→6, then 6→-6 (count 1), and so on until 6→-6 brings
            // the count to 3. Then -6→0 runs, which resets the count and schedules 0→-6 again.
            override fun onAnimationEnd(animation: Animation?) {
                // Once the view is no longer VISIBLE, no next rotation starts, so hiding the view
                // ends the chain.
                if (visibility == View.VISIBLE) {
                    if (shakeCount == maxShakes) {
                        if (to == INITIAL_STATE.toFloat()) {
                            shakeCount = 0
                            // If no lifecycle owner is found, the safe calls skip the restart and
                            // the loop ends.
                            this@GiftView.findViewTreeLifecycleOwner()?.lifecycleScope?.startTimer(
                                2000
                            ) {
                                startRotateAnimation(0f, -6f, 100)
                            }
                        } else {
                            startRotateAnimation(-6f, 0f, 100)
                        }
                    } else if (to == -6f) {
                        startRotateAnimation(-6f, 6f, 200)
                    } else if (to == 6f) {
                        startRotateAnimation(6f, -6f, 200)
                        // Incremented after the next swing has already started. The check above
                        // only sees the new count when that swing ends.
                        shakeCount++
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.picture.startAnimation(rotateAnimation)
    }

    /**
     * This overloads View.setVisibility(Int). Hiding uses GONE. Each call with true starts a fresh
     * rotation from 0°.
     */
    fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (visible) {
            startRotateAnimation(0f, -6f, 100)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
