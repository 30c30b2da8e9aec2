package com.dalnolor.haby.words.android.presentation.mechanics.trivia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.words.android.databinding.TriviaItemBinding
import com.dalnolor.haby.words.android.presentation.extension.setRippleFillColor
import com.dalnolor.haby.words.android.presentation.extension.setRippleStroke

/**
 * Binds one trivia option row and colours its button from the option's current state. The adapter
 * must assign triviaItemEntity before calling applyStateStyle, because the colours come entirely
 * from that entity's state.
 */
class TriviaItemViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

    val binding: TriviaItemBinding
    /**
     * Reading this before the adapter assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var triviaItemEntity: TriviaItemEntity

    init {
        val view = root
        val viewBinding = TriviaItemBinding
                .bind(view)
        binding = viewBinding
    }

    fun applyStateStyle() {
        // These defaults stay for any colour a branch does not override. RIGHT keeps the default
        // text colour, ANSWER_RIGHT_UNSELECTED changes only the stroke, and DISABLED changes only
        // the text.
        var fillColor = 2131099709
        var strokeColor = 2131099841
        var textColor = 2131100487
        when (triviaItemEntity.state) {
            TriviaViewModel.TriviaItemStates.UNSELECTED -> {
                strokeColor = 2131099843
                textColor = 2131099843
            }
            // Both inactive states share the selected look, so an option frozen after a tap looks
            // the same as a selected one.
            TriviaViewModel.TriviaItemStates.SELECTED, TriviaViewModel.TriviaItemStates.INACTIVE_RIGHT, TriviaViewModel.TriviaItemStates.INACTIVE_WRONG -> {
                strokeColor = 2131099737
                fillColor = 2131100428
                textColor = 2131100440
            }
            TriviaViewModel.TriviaItemStates.RIGHT -> {
                strokeColor = 2131099838
                fillColor = 2131099837
            }
            TriviaViewModel.TriviaItemStates.WRONG -> {
                strokeColor = 2131100446
                fillColor = 2131100445
                textColor = 2131100488
            }
            TriviaViewModel.TriviaItemStates.ANSWER_RIGHT_UNSELECTED -> {
                strokeColor = 2131099765
            }
            TriviaViewModel.TriviaItemStates.DISABLED -> textColor = 2131099841
        }
        // The values are colour resource ids passed to the extension helpers. The stroke width is
        // a dimension resource truncated to whole pixels.
        binding.textReady.setRippleFillColor(
            fillColor,
            null
        )
        binding.textReady.setRippleStroke(
            strokeColor,
            root.context.resources.getDimension(2131165541).toInt(),
            null
        )
        binding.textReady
            .setTextColor(
                root.context.resources.getColor(
                    textColor
                )
            )
    }

}
