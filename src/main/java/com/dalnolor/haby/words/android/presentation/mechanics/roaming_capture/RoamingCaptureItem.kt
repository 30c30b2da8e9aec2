/*
 * Shows one roaming capture option as a vibrating framed image and handles a tap on it. The bitmap
 * and click listener are set only after the first layout pass. computeCycleEndPosition turns the
 * current rotation into an offset of screenHeight along the item's heading. Tapping a correct item
 * flies it to targetPoint while it turns upright and fades, and ItemRemovingAnimationListener then
 * detaches it. Every tap, correct or not, vibrates and reports the entity through onCaptured.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.RoamingCaptureEntity
import app.binding.ImageFrameBinding
import com.dalnolor.haby.words.android.presentation.custom.AnimationUpdateListener
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.mechanics.common.VibratingFrameLayout
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

@SuppressLint("ViewConstructor")
class RoamingCaptureItem(
    context: Context,
    private val entity: RoamingCaptureEntity,
    private val bitmap: Bitmap?,
    private val onCaptured: (RoamingCaptureEntity) -> Unit,
    private val targetPoint: Point,
    val size: Int,
) : VibratingFrameLayout(context),
    View.OnClickListener {

    private val binding: ImageFrameBinding

    /**
     * Offset from the item's position, written by computeCycleEndPosition; null until that is
     * first called.
     */
    var currentCycleEndPosition: Pair<Float, Float>? = null

    var collisionEnabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.image_frame, this, true)
        binding = ImageFrameBinding.bind(this)
        runOnceOnLayout {
            binding.image.setImageBitmap(bitmap)
            setOnClickListener(this)
        }
    }

    fun computeCycleEndPosition(screenHeight: Float) {
        // Rotation 0 points up because screen y grows downward: 0 degrees gives (0, -screenHeight)
        // and 90 degrees gives (screenHeight, 0).
        val relativeX = sin(rotation * (PI / 180)).toFloat() * screenHeight
        val relativeY = (-cos(rotation * (PI / 180))).toFloat() * screenHeight
        currentCycleEndPosition = Pair(relativeX, relativeY)
    }

    @SuppressLint("AnimatorKeep")
    override fun onClick(view: View) {
        if (entity.isCorrect) {
            // Clearing the listener stops a second tap from capturing the same item again.
            setOnClickListener(null)
            collisionEnabled = false
            // These deltas move the item's centre, (x + width / 2, y + height / 2), onto
            // targetPoint.
            val animation = TranslateAnimation(
                0f,
                targetPoint.x - x - width / 2,
                0f,
                targetPoint.y - y - height / 2
            )
            animation.repeatMode = 0
            animation.duration = 800
            animation.fillAfter = true
            animation.setAnimationListener(ItemRemovingAnimationListener(this))
            startAnimation(animation)
            val rotation = rotation
            val normalizedRotation = -rotation
            // This adds whole turns so the angle falls in [0, 360): -90 becomes ceil(90/360)*360 -
            // 90 = 270, and 450 becomes ceil(-1.25)*360 + 450 = 90. The animator then turns it
            // back to 0.
            this.rotation = ceil(normalizedRotation / 360) * 360 + rotation
            val rotationAnimator = ValueAnimator.ofFloat(this.rotation, 0f)
            rotationAnimator.addUpdateListener { this.rotation = it.animatedValue as Float }
            rotationAnimator.duration = 800
            rotationAnimator.start()
            val alphaAnimator = ValueAnimator.ofFloat(alpha, 0f)
            alphaAnimator.addUpdateListener(
                AnimationUpdateListener(this, 3)
            )
            alphaAnimator.duration = 800
            alphaAnimator.start()
        }
        val isCorrect = entity.isCorrect
        // Wrong taps also vibrate and call onCaptured, but their items stay clickable.
        vibrate(isCorrect)
        onCaptured(entity)
    }
}
