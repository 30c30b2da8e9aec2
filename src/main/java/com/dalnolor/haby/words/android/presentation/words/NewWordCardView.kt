/*
 * Card view holder that binds the word card layout and turns the card around the Y axis in two
 * halves. flipOut turns the face to edge-on and flipIn turns it back from the other side; each
 * cancels any running half first. Both report through onFlipFinished: false after the first half
 * and true after the second. The adapter supplies the word, the callbacks and the camera distance,
 * and FirstCardHideListener calls flipIn on the top card.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView
import app.binding.TwoImageBinding

class NewWordCardView(
    val rootView: View,
    val cardDistance: Float
) : RecyclerView.ViewHolder(rootView) {
    companion object {
        const val UNSET_POSITION = 0
    }
    /**
     * Set by setWord during bind; reading word or currentWord() before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var word: LessonSchema

    /**
     * Assigned once in init; construction fails if the layout lacks any required child.
     */
    val binding: TwoImageBinding

    init {
        // Every child of the card layout is required; the first missing one is reported
        var missingId = 2131362119
        // missingId always holds the ID being checked, so when result stays null it names the
        // first child that was not found.
        var result: TwoImageBinding? = null
        val iconFirst = ViewBindings.findChildViewById<ImageView>(rootView, 2131362119)
        if (iconFirst != null) {
            missingId = 2131362125
            val iconSecond = ViewBindings.findChildViewById<ImageView>(rootView, 2131362125)
            if (iconSecond != null) {
                // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                val root = rootView as ConstraintLayout
                // These children are only checked for presence; the binding keeps just the root,
                // the two icons and the label.
                if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362479) == null) {
                    missingId = 2131362479
                } else if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362505) == null) {
                    missingId = 2131362505
                } else if (ViewBindings.findChildViewById<RoundedImageView>(rootView, 2131362516) == null) {
                    missingId = 2131362516
                } else if (ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362653) == null) {
                    missingId = 2131362653
                } else if (ViewBindings.findChildViewById<ImageView>(rootView, 2131363099) == null) {
                    missingId = 2131363099
                } else if (ViewBindings.findChildViewById<ShadowLayout>(rootView, 2131363103) == null) {
                    missingId = 2131363103
                } else {
                    val label = ViewBindings.findChildViewById<TextView>(rootView, 2131363243)
                    if (label == null) {
                        missingId = 2131363243
                    } else if (ViewBindings.findChildViewById<TextView>(rootView, 2131363298) == null) {
                        missingId = 2131363298
                    } else {
                        result = TwoImageBinding(root, iconFirst, iconSecond, label)
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        binding = result ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * Renamed on the JVM because the public word property already generates a
     * setWord(LessonSchema) setter with the same signature.
     */
    @JvmName("bindWord")
    fun setWord(word: LessonSchema) {
        this.word = word
    }

    fun currentWord() = word

    /**
     * Receives false when the first half ends and true when the second half ends; the adapter
     * replaces it on each bind.
     */
    var onFlipFinished: ((Boolean) -> Unit)? = null
    var onCardClick: ((LessonSchema) -> Unit)? = null
    var isLocked = false
    var onSaveClick: ((LessonSchema) -> Unit)? = null
    var onSpeakClick: ((LessonSchema) -> Unit)? = null

    /** true == flipped out; false = flipped in **/
    var isFlipped = false
    /**
     * Kept so the next flipOut or flipIn can cancel a half that is still running.
     */
    private var frontHalfAnimator: ObjectAnimator? = null
    private var backHalfAnimator: ObjectAnimator? = null

    /**
     * First half: the card turns from face-on (0°) to edge-on (90°) while speeding up, then
     * reports false. isFlipped is set after the running halves are cancelled, so a cancelled back
     * half cannot clear it, and it stays true even if this half is cut short.
     */
    fun flipOut() {
        frontHalfAnimator?.cancel()
        backHalfAnimator?.cancel()
        isFlipped = true
        frontHalfAnimator = ObjectAnimator.ofFloat(binding.root, "rotationY", 0f, 90f)
            .setDuration(500)
        frontHalfAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Also runs when this half is cancelled, because Android calls onAnimationEnd
                // after onAnimationCancel, so a flip cut short still reports false.
                onFlipFinished?.invoke(false)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        frontHalfAnimator?.interpolator = AccelerateInterpolator()
        frontHalfAnimator?.start()
    }

    /**
     * Second half: turns from 270° to 360° while slowing down. Because 270° is edge-on like 90°,
     * after flipOut the card keeps turning the same way and ends face-on; a full flip runs 0→90
     * then 270→360, at 500 ms each. Cancelling a running front half here fires its end listener,
     * which reports false before this half starts.
     */
    fun flipIn() {
        frontHalfAnimator?.cancel()
        backHalfAnimator?.cancel()
        backHalfAnimator = ObjectAnimator.ofFloat(binding.root, "rotationY", 270f, 360f)
            .setDuration(500)
        backHalfAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cleared only here; this also runs when the half is cancelled, which is why
                // flipOut sets isFlipped after cancelling.
                isFlipped = false
                onFlipFinished?.invoke(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        backHalfAnimator?.interpolator = DecelerateInterpolator()
        backHalfAnimator?.start()
    }
}
