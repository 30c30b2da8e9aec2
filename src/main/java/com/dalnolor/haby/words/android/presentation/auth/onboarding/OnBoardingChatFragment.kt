/*
 * Runs an onboarding chat screen that reveals up to four message bubbles, one step at a time. A
 * tap on the root or the middle layout calls showNextStep, which advances one step and restarts a
 * timer whose callback keeps advancing until step 4 and then cancels itself. updateUI shows the
 * bubble for the current step, and animateBubbleIn slides and scales that bubble in while
 * animating the avatar image's top margin. Both methods read the shared stepIndex, so it is
 * incremented before they run. A tap after step 4 stores a flag in preferences, and stopping the
 * fragment cancels the animator and the timer.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.databinding.FragmentOnBoardingBinding
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import kotlinx.coroutines.Job
import util.DimensionUtils

class OnBoardingChatFragment :
    BaseFragment(R.layout.fragment_on_boarding),
    LifecycleObserver {

    val binding: FragmentOnBoardingBinding by viewBinding(OnBoardingChatBinder)
    /**
     * Cancelled before each replacement, so a tap never leaves two timers advancing the steps.
     */
    var autoAnimationJob: Job? = null
    /**
     * A value of 0 shows only the welcome message, and 1 to 4 each add one bubble. It never
     * exceeds 4 because both places that increment it first check that it is below 4.
     */
    var stepIndex = 0
    /**
     * Kept so the ON_STOP handler can cancel the margin animation started by the latest bubble
     * reveal.
     */
    var animator: ValueAnimator? = null

    companion object {
        const val HINT_SHOWN: String =
            "38.the.app.onboarding.startup"
    }

    /**
     * Registered through addObserver in onViewCreated, so it runs whenever the fragment's
     * lifecycle stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopGameTimers() {
        animator?.cancel()
        autoAnimationJob?.cancel(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(this)
        binding.rootLayout.setOnClickListener {
            showNextStep()
        }
        binding.middleLayout.setOnClickListener {
            showNextStep()
        }
    }

    fun updateUI() {
        // Once shown after the welcome state, the avatar is never hidden again in this method.
        if (stepIndex > 0) {
            binding.imageHabyMessage.visibility = View.VISIBLE
        }

        when (stepIndex) {
            1 -> {
                binding.welcomeMessage.visibility = View.GONE
                binding.bubble1.visibility = View.VISIBLE
                // animateBubbleIn reads bubble widths and heights, so it is deferred until layout
                // instead of running while the newly shown view may still measure zero.
                binding.bubble1.runOnceOnLayout {
                    animateBubbleIn(binding.bubble1)
                }
                // The avatar slides in horizontally over 300 ms, from an offset given by a
                // dimension resource to its laid-out position.
                val anim = TranslateAnimation(resources.getDimension(R.dimen.chat_anim_move_in_percent), 0f, 0f, 0f)
                anim.duration = 300
                binding.imageHabyMessage.startAnimation(anim)
            }
            2 -> {
                // Each later step hides the triangle of the previous bubble while showing the next
                // bubble.
                binding.imageBubble1Triangle.visibility = View.GONE
                binding.bubble2.visibility = View.VISIBLE
                binding.bubble2.runOnceOnLayout {
                    animateBubbleIn(binding.bubble2)
                }
            }
            3 -> {
                binding.imageBubble2Triangle.visibility = View.GONE
                binding.bubble3.visibility = View.VISIBLE
                binding.bubble3.runOnceOnLayout {
                    animateBubbleIn(binding.bubble3)
                }
            }
            4 -> {
                binding.imageBubble3Triangle.visibility = View.GONE
                binding.bubble4.visibility = View.VISIBLE
                binding.bubble4.runOnceOnLayout {
                    animateBubbleIn(binding.bubble4)
                }
            }
        }
    }

    fun animateBubbleIn(view: ShadowLayout) {
        // The avatar's target top margin is 16 dp plus the heights of bubbles 2 up to the current
        // one; bubble 1's height is never added. For example, at step 3 with bubble2 50 px high
        // and bubble3 70 px high, the target is dpToPx(16) + 120.
        var marginTopEnd = DimensionUtils.dpToPx(16)
        // The bubble starts one bubble width to the right of its final position. Any other step
        // gives 0, which means no horizontal slide.
        val width = when (stepIndex) {
            1 -> binding.bubble1.width
            2 -> {
                marginTopEnd += binding.bubble2.height
                binding.bubble2.width
            }
            3 -> {
                marginTopEnd += binding.bubble3.height + binding.bubble2.height
                binding.bubble3.width
            }
            4 -> {
                marginTopEnd += binding.bubble4.height + binding.bubble3.height + binding.bubble2.height
                binding.bubble4.width
            }
            else -> 0 // Fallback case
        }

        // Both child animations share this 500 ms duration and overshoot interpolator, and
        // fillAfter keeps the bubble in its final state when the animation ends.
        val animSet = AnimationSet(true)
        animSet.fillAfter = true
        animSet.duration = 500
        animSet.interpolator = OvershootInterpolator(1f)
        val moveInAnim = TranslateAnimation(width.toFloat(), 0f, 0f, 0f)
        animSet.addAnimation(moveInAnim)
        // Grows from nothing to full size around the bubble's centre while it slides in.
        val scaleAnim = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animSet.addAnimation(scaleAnim)

        view.startAnimation(animSet)

        // Animates from the avatar's current top margin to marginTopEnd over 300 ms. The start is
        // 0 when the layout params are missing or carry no margins.
        animator = ValueAnimator.ofInt(
            binding.imageHabyMessage.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.topMargin
                } else {
                    0
                }
            } ?: 0,
            marginTopEnd
        ).apply {
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                (binding.imageHabyMessage.layoutParams as ViewGroup.MarginLayoutParams).topMargin = animatedValue
                // Each frame writes the new margin and requests layout, so the avatar moves down
                // as the bubbles stack.
                binding.imageHabyMessage.requestLayout()
            }
            duration = 300
        }
        animator?.start()
    }

    fun showNextStep() {
        // Steps 1 to 4 advance the chat. A tap at step 4 instead records that the onboarding was
        // seen, and each such tap writes the flag again.
        if (stepIndex < 4) {
            // Cancelling first means a tap and the old timer cannot both advance a step. Starting
            // a fresh timer also restarts the wait after a manual tap.
            autoAnimationJob?.cancel(null)
            stepIndex++
            updateUI()
            autoAnimationJob = viewLifecycleOwner.lifecycleScope.startTimer(2000, 2000) {
                if (stepIndex < 4) {
                    stepIndex++
                    updateUI()
                } else {
                    autoAnimationJob?.cancel(null)
                }
            }
        } else {
            // commit writes the flag synchronously on the calling thread, unlike apply.
            settingsRepository.preferences.edit().putBoolean(HINT_SHOWN, true).commit()
        }
    }
}
