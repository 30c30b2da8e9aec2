/*
 * Holds one card row's views and runs its timed removal countdown. init builds a
 * CardSeekBarBinding by checking the required child views one by one, and it fails on the first
 * one that is absent. startProgressAnimation runs an int ValueAnimator down to zero.
 * KeyfactProgressUpdateListener saves each value into the item and the seek bar, and
 * AnimationEndListener calls the caller's callback when the countdown finishes. animator keeps the
 * last countdown so the adapter and the undo button can pause it.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardSeekBarBinding
import com.selnodex.R
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.RoundedView
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout

class SavedKeyfactViewHolder(internal val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Null until the first countdown starts; each new start replaces it, and the adapter pauses it
     * before rebinding the holder.
     */
    var animator: ValueAnimator? = null
    /**
     * Set once in init and never null afterwards; the adapter and the click listeners reach the
     * row's views through it.
     */
    internal val binding: CardSeekBarBinding

    init {
        // Looks up every required child view; id holds the one being resolved so a missing view can be reported
        var id = 2131362119
        var result: CardSeekBarBinding? = null
        val firstIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131362119)
        if (firstIcon != null) {
            id = 2131362125
            val secondIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131362125)
            if (secondIcon != null) {
                id = 2131362140
                val actionButton = ViewBindings.findChildViewById<CustomButton>(rootView, 2131362140)
                if (actionButton != null) {
                    id = 2131362495
                    // This view, like the others that are only checked inside an if, must exist
                    // but is not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362495) != null) {
                        id = 2131362505
                        if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362505) != null) {
                            id = 2131362638
                            val layoutRemovedKeyfact = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362638)
                            if (layoutRemovedKeyfact != null) {
                                id = 2131362653
                                val layoutTopic = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362653)
                                if (layoutTopic != null) {
                                    id = 2131363001
                                    val volumeSeekBar = ViewBindings.findChildViewById<SeekBar>(rootView, 2131363001)
                                    if (volumeSeekBar != null) {
                                        id = 2131363003
                                        val progressContainer = ViewBindings.findChildViewById<RoundedView>(rootView, 2131363003)
                                        if (progressContainer != null) {
                                            id = 2131363099
                                            if (ViewBindings.findChildViewById<ImageView>(rootView, 2131363099) != null) {
                                                id = 2131363103
                                                if (ViewBindings.findChildViewById<ShadowLayout>(rootView, 2131363103) != null) {
                                                    id = R.id.text
                                                    val firstText = ViewBindings.findChildViewById<TextView>(rootView, R.id.text)
                                                    if (firstText != null) {
                                                        id = 2131363271
                                                        if (ViewBindings.findChildViewById<TextView>(rootView, 2131363271) != null) {
                                                            id = 2131363295
                                                            val secondText = ViewBindings.findChildViewById<TextView>(rootView, 2131363295)
                                                            if (secondText != null) {
                                                                // Reached only when every lookup above succeeded;
                                                                // the cast requires the root to be a
                                                                // ConstraintLayout and throws ClassCastException
                                                                // otherwise.
                                                                result = CardSeekBarBinding(
                                                                    rootView as ConstraintLayout,
                                                                    firstIcon,
                                                                    secondIcon,
                                                                    actionButton,
                                                                    layoutRemovedKeyfact,
                                                                    layoutTopic,
                                                                    volumeSeekBar,
                                                                    progressContainer,
                                                                    firstText,
                                                                    secondText
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that came back null. For example, if firstIcon and secondIcon
        // are found but actionButton is absent, id was last set just before the actionButton
        // lookup, so the name of that id is reported.
        if (result == null) {
            // getResourceName throws Resources.NotFoundException instead if the resources do not
            // know the id.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.binding = result
    }

    /**
     * Counts down from the stored remaining value, or from 5,000 when none is stored, and uses
     * that start value as the duration, so the rate averages one unit per millisecond. A fresh
     * start runs from 5000 to 0 over 5 s, and a row rebound at 1800 finishes over 1.8 s. A stored
     * 0 gives a zero-length run that ends at once and calls onEnd. first() throws if keyfacts is
     * empty.
     */
    fun startProgressAnimation(item: LessonSchema, onEnd: () -> Unit) {
        val duration = item.keyfacts.first().animationProgress?.toInt() ?: 5_000
        val valueAnimator = ValueAnimator.ofInt(duration, 0).apply {
            this.duration = duration.toLong()
            addUpdateListener(KeyfactProgressUpdateListener(item, this@SavedKeyfactViewHolder))
            addListener(AnimationEndListener(onEnd))
        }
        this.animator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Only the end event matters here. ValueAnimator.cancel() is followed by onAnimationEnd, so
     * cancelling would still run onEnd, while pause() never reaches it; the undo path relies on
     * pause.
     */
    internal class AnimationEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
