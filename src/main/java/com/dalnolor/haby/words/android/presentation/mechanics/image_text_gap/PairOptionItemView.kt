/*
 * Draws one text option of a pairing exercise, colouring its stroke, text and fill from the
 * option's PairOptionStates. updateState rereads the label and state on each call, so callers
 * change the entity and call it again to redraw.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.words.android.presentation.extension.setRippleFillColor
import com.dalnolor.haby.words.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.words.android.presentation.mechanics.common.PairOptionItem
import com.dalnolor.haby.words.android.databinding.FrameTextBinding

class PairOptionItemView(context: Context, private val option: PairOptionItemEntity) : FrameLayout(context) {

    val binding: FrameTextBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.frame_text, this, true)
        binding = FrameTextBinding.bind(this)
        updateState()
    }

    fun updateState() {

        binding.textLabel.text = option.label

        // Defaults are a dark purple stroke, dark grey text and a white fill. Any state not listed
        // below keeps them.
        var strokeColor = resources.getColor(R.color.darkPurple)
        var textColor = resources.getColor(R.color.darkGrey)
        var fillColor = Color.WHITE

        // A selected option changes only its stroke to its pair colour. An option with a pair also
        // uses that colour for its text. Right and wrong pairs get fixed green or red colours and
        // a light fill.
        when (option.state) {
            PairOptionItem.PairOptionStates.OPTION_SELECTED -> strokeColor = option.pairColor
            PairOptionItem.PairOptionStates.OPTION_HAS_PAIR -> {
                strokeColor = option.pairColor
                textColor = option.pairColor
            }
            PairOptionItem.PairOptionStates.WRONG_PAIR -> {
                textColor = resources.getColor(R.color.red)
                strokeColor = resources.getColor(R.color.red)
                fillColor = resources.getColor(R.color.lightestRed)
            }
            PairOptionItem.PairOptionStates.RIGHT_PAIR -> {
                textColor = resources.getColor(R.color.green)
                strokeColor = resources.getColor(R.color.green)
                fillColor = resources.getColor(R.color.lightestGreen)
            }
            else -> {
            }
        }

        binding.textLabel.setRippleFillColor(0, fillColor)
        // The stroke width dimension is truncated to whole pixels, so 2.5 becomes 2.
        binding.textLabel.setRippleStroke(0, resources.getDimension(R.dimen.pairedItemStrokeWidth).toInt(), strokeColor)

        binding.textLabel.setTextColor(textColor)

    }

}
