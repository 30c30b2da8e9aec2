/*
 * Draws one matchable word tile, a label with a circle on one side, and colours it from its
 * entity's pair state. The constructor inflates the layout, builds the binding and applies the
 * current state. After the first layout it hides the circle on the unused side. updateAppearance
 * reads the entity on every call, so the view follows a state change only when it is called again.
 * A tap on the label hands the entity to itemClickListener; the view never changes the state
 * itself.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.databinding.FrameTextBinding
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.setEndMargin
import com.dalnolor.haby.words.android.presentation.extension.setRippleFillColor
import com.dalnolor.haby.words.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.words.android.presentation.extension.setStartMargin

class PairOptionItem : FrameLayout, View.OnClickListener {

    /**
     * UNSELECTED hides both circles; SELECTED and HAS_PAIR outline the tile in the pair colour;
     * RIGHT_PAIR and WRONG_PAIR use fixed green and red colour sets.
     */
    enum class PairOptionStates {
        OPTION_UNSELECTED,
        OPTION_SELECTED,
        OPTION_HAS_PAIR,
        RIGHT_PAIR,
        WRONG_PAIR
    }

    val binding: FrameTextBinding

    private val entity: PairOptionItemEntity
    private val itemClickListener: (PairOptionItemEntity) -> Unit

    constructor(
        context: Context,
        pairOptionItemEntity: PairOptionItemEntity,
        itemClickListener: (PairOptionItemEntity) -> Unit
    ) : super(context) {
        this.entity = pairOptionItemEntity
        this.itemClickListener = itemClickListener
        LayoutInflater.from(context).inflate(
            R.layout.frame_text,
            this,
            true
        )
        val circleLeft = ViewBindings.findChildViewById<TextView>(this, R.id.circle_left)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.circle_left)
            )
        val circleRight = ViewBindings.findChildViewById<TextView>(this, R.id.circle_right)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.circle_right)
            )
        val textLabel = ViewBindings.findChildViewById<TextView>(this, R.id.text_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.text_label)
            )
        binding = FrameTextBinding(this, circleLeft, circleRight, textLabel)
        updateAppearance()
        // Runs once, after layout. An option keeps only the right circle and its label loses the
        // start margin. Any other item keeps only the left circle and loses the end margin.
        binding.textLabel.runOnceOnLayout {
            if (entity.isOption) {
                binding.circleLeft.visibility = GONE
                setStartMargin(0, binding.textLabel)
            } else {
                binding.circleRight.visibility = GONE
                setEndMargin(0, binding.textLabel)
            }
        }
    }

    /**
     * Starts from a white_f7 background with black stroke and black text, then lets the state
     * override them; the final colours go to the label and to both circles alike.
     */
    fun updateAppearance() {
        binding.textLabel.text = entity.label
        binding.textLabel.setOnClickListener(this)
        var backgroundColor: Int = resources.getColor(R.color.white_f7)
        var strokeColor: Int = resources.getColor(R.color.black)
        var textColor: Int = resources.getColor(R.color.black)
        // Only the entity's own side is made visible here; the opposite circle is hidden by the
        // layout callback and stays gone afterwards.
        if (entity.isOption) {
            binding.circleRight.visibility = VISIBLE
        } else {
            binding.circleLeft.visibility = VISIBLE
        }

        when (entity.state) {
            PairOptionStates.OPTION_UNSELECTED -> {
                binding.circleLeft.visibility = GONE
                binding.circleRight.visibility = GONE
            }
            PairOptionStates.OPTION_SELECTED -> {
                strokeColor = entity.pairColor
            }
            PairOptionStates.OPTION_HAS_PAIR -> {
                strokeColor = entity.pairColor
                // In night mode the label text stays black; otherwise it takes the pair colour. So
                // a blue pair gets a blue outline with blue text by day, and a blue outline with
                // black text by night.
                textColor = when (context.resources?.configuration?.uiMode?.and(
                    Configuration.UI_MODE_NIGHT_MASK
                )) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        resources.getColor(R.color.black)
                    }
                    else -> {
                        entity.pairColor
                    }
                }
            }
            PairOptionStates.RIGHT_PAIR -> {
                backgroundColor = resources.getColor(R.color.green_dark)
                strokeColor = resources.getColor(R.color.green_border)
                textColor = resources.getColor(R.color.text_right_pair)
            }
            PairOptionStates.WRONG_PAIR -> {
                backgroundColor = resources.getColor(R.color.red_main)
                strokeColor = resources.getColor(R.color.red_border)
                textColor = resources.getColor(R.color.text_wrong_pair)
            }
        }
        binding.textLabel.setRippleFillColor(0, backgroundColor)
        // getDimension returns pixels as a float and toInt truncates it, so 2.75 becomes 2.
        binding.textLabel.setRippleStroke(
            0,
            resources.getDimension(R.dimen.border).toInt(),
            strokeColor
        )
        binding.circleLeft.setRippleFillColor(0, backgroundColor)
        binding.circleLeft.setRippleStroke(
            0,
            resources.getDimension(R.dimen.border).toInt(),
            strokeColor
        )
        binding.circleRight.setRippleFillColor(0, backgroundColor)
        binding.circleRight.setRippleStroke(
            0,
            resources.getDimension(R.dimen.border).toInt(),
            strokeColor
        )
        binding.textLabel.setTextColor(textColor)
    }

    /**
     * Only the label registers this listener, so taps on the circles or on the frame around them
     * are not reported.
     */
    override fun onClick(view: View) {
        itemClickListener.invoke(entity)
    }
}
