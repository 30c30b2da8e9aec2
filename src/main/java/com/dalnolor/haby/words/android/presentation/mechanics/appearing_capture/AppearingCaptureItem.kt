/*
 * Builds one tappable image tile that appears, lives for a set number of seconds, then shrinks and
 * removes itself unless a correct tap comes first. Construction starts a 300 ms appear animator
 * and the life timer, and the timer's end starts scaleAnimator, whose RemoveOnEndListener takes
 * the tile out of its parent. A correct tap instead stops both animators, flies the tile to target
 * while unwinding its rotation and fading it, and RemoveOnAnimationEndListener removes it. The
 * answered flag keeps the timeout path from acting once the tap path has begun.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleObserver
import app.binding.ImageFrameBinding
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.words.android.presentation.custom.AnimationUpdateListener
import com.dalnolor.haby.words.android.presentation.mechanics.common.VibratingFrameLayout

class AppearingCaptureItem(
    context: Context,
    val entity: AppearingCaptureEntity,
    bitmap: Bitmap?,
    val onPicked: (AppearingCaptureEntity) -> Unit,
    val position: Point,
    val target: Point,
    lifeSeconds: Int
) : VibratingFrameLayout(context), LifecycleObserver, View.OnClickListener {

    /**
     * Used only as a timer: its duration is lifeSeconds * 1000 ms, so 10 seconds gives 10000 ms.
     */
    var lifeTimer = ValueAnimator.ofInt(0)
    /**
     * Set on the first correct tap and read by the timer's end handler and RemoveOnEndListener to
     * skip the shrink and its removal.
     */
    var answered = false
    /**
     * Kept as a field so onClick can cancel a shrink already under way.
     */
    val scaleAnimator = ValueAnimator.ofFloat(1f, 0f)

    init {
        LayoutInflater.from(context).inflate(R.layout.image_frame, this, true)
        ImageFrameBinding.bind(this).image.setImageBitmap(bitmap)

        setOnClickListener(this)

        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                addUpdateListener(
                    AnimationUpdateListener(this@AppearingCaptureItem, 2)
                )
                setDuration(300)
                start()
            }

        lifeTimer.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationStart(animator: Animator) = Unit
                // Android also calls onAnimationEnd after cancel(), so this check stops a
                // cancelled timer from starting the shrink.
                override fun onAnimationEnd(animator: Animator) {
                    if (!answered) {
                        scaleAnimator
                            .apply {
                                addUpdateListener(
                                    AnimationUpdateListener(
                                        this@AppearingCaptureItem,
                                        2
                                    )
                                )
                                setDuration(300)
                                addListener(
                                    RemoveOnEndListener(this@AppearingCaptureItem)
                                )
                                start()
                            }
                    }
                }
            })
            setDuration(lifeSeconds * 1000L)
            start()
        }
    }

    override fun onClick(view: View) {
        if (!answered) {
            // A wrong entity leaves the tile clickable with its timer running, so only onPicked
            // and vibrate run.
            if (entity.isCorrect) {
                // Must come before lifeTimer.cancel(), whose onAnimationEnd would otherwise start
                // scaleAnimator.
                answered = true
                lifeTimer.cancel()
                setOnClickListener(null)
                scaleAnimator.cancel()
                scaleX = 1f
                scaleY = 1f

                (TranslateAnimation(
                    0f, (target.x - x - width / 2),
                    0f, (target.y - y - height / 2)
                ))
                    .apply {
                        repeatMode = 0
                        duration = 800L
                        // The deltas centre the tile on target: with target.x 500, x 100 and width
                        // 200, dx is 300, so the centre lands on 500, and fillAfter holds it there
                        // until removal.
                        fillAfter = true
                        setAnimationListener(RemoveOnAnimationEndListener(this@AppearingCaptureItem))
                        startAnimation(this)
                    }
                // Wraps rotation into [0, 360) so the unwind stays under one turn: 370 becomes 10,
                // -30 becomes 330.
                rotation = rotation + 360f * kotlin.math.ceil(-rotation / 360f)
                ValueAnimator.ofFloat(rotation, 0f)
                    .apply {
                        addUpdateListener(
                            TransformUpdateListener(this@AppearingCaptureItem, TransformUpdateListener.ROTATION_TYPE)
                        )
                        duration = 800L
                        start()
                    }

                ValueAnimator.ofFloat(alpha, 0f)
                    .apply {
                        addUpdateListener(
                            AlphaUpdateListener(this@AppearingCaptureItem)
                        )
                        duration = 800L
                        start()
                    }

            }

            onPicked.invoke(entity)
            vibrate(entity.isCorrect)
        }
    }

}
