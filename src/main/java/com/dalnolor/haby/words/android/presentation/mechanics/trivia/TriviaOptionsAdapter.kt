package com.dalnolor.haby.words.android.presentation.mechanics.trivia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.words.android.presentation.extension.setBottomMargin
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaViewModel.TriviaItemStates

/**
 * Feeds trivia option entities into TriviaItemViewHolder rows and turns taps into state changes. A
 * tap changes the tapped entity's state in place, restyles that row, and then calls onItemClick,
 * so the caller sees the new state. The fragment passes the view model's own item list, so these
 * changes reach the entities the view model grades.
 */
class TriviaOptionsAdapter(
    triviaItems: List<TriviaItemEntity>,
    val onItemClick: (TriviaItemEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = triviaItems

    /**
     * While false, every tap is ignored. The fragment clears it once the question is finished.
     */
    var clickable = true

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TriviaItemViewHolder(
        LayoutInflater.from(parent.context).inflate(
            2131558648,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TriviaItemViewHolder).apply {
            triviaItemEntity = items[position]
            binding.textReady.text = items[position].title
            applyStateStyle()
            if (position == items.size - 1) setBottomMargin(0, binding.textReady)
            binding.textReady.setOnClickListener(
                View.OnClickListener {
                    // Options in either inactive state ignore taps. SELECTED goes back to
                    // UNSELECTED, RIGHT becomes INACTIVE_RIGHT, WRONG becomes INACTIVE_WRONG, and
                    // every other state, including DISABLED, becomes SELECTED.
                    if (clickable && (triviaItemEntity.state != TriviaItemStates.INACTIVE_RIGHT && triviaItemEntity.state != TriviaItemStates.INACTIVE_WRONG)) {
                        triviaItemEntity.state = when (triviaItemEntity.state) {
                            TriviaItemStates.SELECTED -> TriviaItemStates.UNSELECTED
                            TriviaItemStates.INACTIVE_WRONG, TriviaItemStates.WRONG -> TriviaItemStates.INACTIVE_WRONG
                            TriviaItemStates.INACTIVE_RIGHT, TriviaItemStates.RIGHT -> TriviaItemStates.INACTIVE_RIGHT
                            else -> TriviaItemStates.SELECTED
                        }
                        applyStateStyle()
                        onItemClick(triviaItemEntity)
                    }
                })
        }
    }

    /**
     * Each position has its own view type, so a holder is only rebound to the same position. The
     * zero bottom margin set on the last row therefore never carries over to another row.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()
}
