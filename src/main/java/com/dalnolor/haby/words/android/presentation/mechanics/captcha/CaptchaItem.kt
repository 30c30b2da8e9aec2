/*
 * Draws one captcha tile and keeps its look in step with the state held in its CaptchaItemEntity.
 * updateUI compares that state with the last state it rendered and, only when they differ, sets
 * border level, mark icon, press-and-hold handlers and zoom. animateZoom treats index as a
 * position in a 3-column grid, so a zoomed tile grows inward from its own edge. Taps and long
 * presses pass the entity, and for long presses this view, back to the owner's callbacks.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.captcha

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.CaptchaItemEntity
import com.dalnolor.haby.words.android.presentation.extension.setPressAndHoldListener
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaViewModel.CaptchaItemStates
import app.binding.RoundedImageGridBinding
import kotlin.math.floor

class CaptchaItem(context: Context,
                                      val index: Int,
                                      captchaItemEntity: CaptchaItemEntity,
                                      bitmap: Bitmap?,
                                      private val onClickListener: (CaptchaItemEntity) -> Unit,
                                      private val onLongClickListener: (CaptchaItem, CaptchaItemEntity) -> Unit) :
        FrameLayout(context) {

    private var item: CaptchaItemEntity = captchaItemEntity

    val binding: RoundedImageGridBinding
    /**
     * Starts as DISABLED so the first updateUI in init renders any other state; an entity that is
     * already DISABLED skips all setup, including the clipping changes.
     */
    private var currentState = CaptchaItemStates.DISABLED

    init {
        LayoutInflater.from(context).inflate(R.layout.rounded_image_grid, this, true)

        binding = RoundedImageGridBinding.bind(this)
        isClickable = true

        updateUI()
        binding.roundedImage.setImageBitmap(bitmap)
    }

    /**
     * Ordinals are used as drawable levels for the border background: EMPTY 0, RIGHT 1, WRONG 2.
     */
    enum class CaptchaItemBorderStates {
        EMPTY,
        RIGHT,
        WRONG
    }

    /**
     * Green for ANSWER_RIGHT, red for any other state, then fades the border layer's alpha from 0
     * to 1 over 400 ms.
     */
    fun flashBorder(state: CaptchaItemStates) {
        val borderColor = if (state == CaptchaItemStates.ANSWER_RIGHT)
            R.color.chart_green
        else
            R.color.red_transparent

        // background.current is the layer picked by the level updateUI sets just before, so the
        // level must be set first; a 4 px border width gives a 5 px stroke.
        resources.getDimension(R.dimen.rounded_image_grid_border_width).let {
            (binding.secondImage.background.current as GradientDrawable).setStroke((it * 1.25f).toInt(), resources.getColor(borderColor))
        }

        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                binding.secondImage.alpha = it.animatedValue as Float
            }
            duration = 400
        }.start()
    }

    /**
     * Selected and right-but-unselected tiles shrink to 0.8, zoomed tiles double, and all others
     * return to 1.
     */
    fun animateZoom(state: CaptchaItemStates) {
        val scale =
                if (state == CaptchaItemStates.SELECTED || state == CaptchaItemStates.ANSWER_RIGHT_UNSELECTED)
                    .8f
                else if (state == CaptchaItemStates.ZOOMED) {
                    2f
                } else {
                    1f
                }

        val elevation = when (state) {
            CaptchaItemStates.ZOOMED -> 1f
            else -> 0f
        }

        binding.rootLayout.elevation = elevation

        // Items sit in a 3-column grid; a zoomed item is anchored at its own edge so it grows inward
        val row = floor(index.toDouble() / 3).toInt()
        // Example: index 7 gives row 2, col 1, so a zoomed tile gets pivot (0.5, 1) and grows
        // upward, centred horizontally.
        val col = index.rem(3)

        val pivotX = if (state == CaptchaItemStates.ZOOMED) {
            when (col) {
                0 -> 0f
                1 -> .5f
                else -> 1f
            }
        } else {
            .5f
        }

        val pivotY = if (state == CaptchaItemStates.ZOOMED) {
            when (row) {
                0 -> 0f
                1 -> .5f
                else -> 1f
            }
        } else {
            .5f
        }

        // The animation starts from rootLayout's scale, while contentFrame is the view animated;
        // fillAfter keeps contentFrame at the end scale after 400 ms.
        ScaleAnimation(binding.rootLayout.scaleX, scale, binding.rootLayout.scaleY, scale, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY).apply {
            duration = 400
            fillAfter = true
        }.let {
            binding.contentFrame.startAnimation(it)
        }

        // Made visible before the fade-in; a fade to 0 leaves visibility unchanged, and UNSELECTED
        // hides the mark itself.
        if (state == CaptchaItemStates.SELECTED || state == CaptchaItemStates.ANSWER_RIGHT_UNSELECTED) {
            binding.imageMark.visibility = View.VISIBLE
        }

        val targetValue = if (state == CaptchaItemStates.SELECTED || state == CaptchaItemStates.ANSWER_RIGHT_UNSELECTED)
            1f
        else
            0f

        // Starts from the mark's current alpha, so an interrupted fade carries on from where it
        // was.
        ValueAnimator.ofFloat(binding.imageMark.alpha, targetValue).run {
            addUpdateListener {
                binding.imageMark.alpha = it.animatedValue as Float
            }
            duration = 400
            start()
        }
    }

    private fun onClick() {
        onClickListener(item)
    }

    private fun onLongClick(view: View) {
        onLongClickListener(this, item)
    }

    /**
     * Returns early when the state has not changed, so repeated calls do not restart animations.
     */
    fun updateUI() {
        if (currentState == item.state)
            return

        // Null handlers are passed before the switch; only UNSELECTED, SELECTED and ZOOMED pass
        // handlers again, so the answer states and DISABLED get none.
        setPressAndHoldListener(null, null)

        binding.disableMask.visibility = View.GONE

        when (item.state) {
            CaptchaItemStates.ANSWER_RIGHT -> {
                // The level switches the border layer to its RIGHT variant before flashBorder sets
                // its stroke.
                binding.secondImage.background.level = CaptchaItemBorderStates.RIGHT.ordinal
                binding.imageMark.background = resources.getDrawable(R.drawable.ic_checkmark)
                flashBorder(item.state)
            }

            CaptchaItemStates.ANSWER_RIGHT_UNSELECTED -> {
                binding.secondImage.background.level = CaptchaItemBorderStates.RIGHT.ordinal
                binding.imageMark.background = resources.getDrawable(R.drawable.ic_checkmark_unselected)

                // Sets the green stroke directly with no fade, then shrinks the tile and shows the
                // unselected checkmark.
                resources.getDimension(R.dimen.rounded_image_grid_border_width).let {
                    (binding.secondImage.background.current as GradientDrawable).setStroke((it * 1.25f).toInt(), resources.getColor(R.color.chart_green))
                }

                animateZoom(item.state)
            }

            CaptchaItemStates.ANSWER_WRONG -> {
                binding.secondImage.background.level = CaptchaItemBorderStates.WRONG.ordinal
                binding.imageMark.background = resources.getDrawable(R.drawable.ic_checkmark_unselected)
                flashBorder(item.state)
            }

            CaptchaItemStates.UNSELECTED -> {
                setPressAndHoldListener(::onClick, ::onLongClick)

                binding.imageMark.visibility = View.GONE

                // Zooms back to full size only when leaving SELECTED or ZOOMED. Coming from any other state,
                // the scale is left as it is.
                if (currentState == CaptchaItemStates.SELECTED || currentState == CaptchaItemStates.ZOOMED)
                    animateZoom(item.state)
            }

            CaptchaItemStates.SELECTED -> {
                setPressAndHoldListener(::onClick, ::onLongClick)

                binding.imageMark.background = resources.getDrawable(R.drawable.ic_checkmark_selected)
                animateZoom(item.state)
            }

            CaptchaItemStates.ZOOMED -> {
                setPressAndHoldListener(::onClick, ::onLongClick)

                binding.imageMark.visibility = View.VISIBLE
                animateZoom(item.state)

                // The tile keeps its press-and-hold handlers, but the root's click listener is
                // cleared while zoomed.
                binding.rootLayout.setOnClickListener(null)
            }

            CaptchaItemStates.DISABLED -> {
                binding.rootLayout.setOnClickListener(null)
            }
        }

        // Lets scaled content draw beyond contentFrame's bounds and padding.
        binding.contentFrame.clipToPadding = false
        binding.contentFrame.clipChildren = false

        // Recorded last, so the early-return check and UNSELECTED's check of the previous state
        // both see the state rendered before.
        currentState = item.state
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
