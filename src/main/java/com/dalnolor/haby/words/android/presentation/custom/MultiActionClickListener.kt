/*
 * Routes a click to one of several actions chosen by an integer type code. The two untyped
 * arguments mean different things per code: a theory-type callback, a trivia option toggle, a
 * games popup for a saved keyfact, or a toggle of a word's saved state. Each branch casts its
 * arguments, so a mismatched pair throws ClassCastException when the view is clicked. Any code
 * other than 0 to 2 falls through to the word branch.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.view.View
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaItemViewHolder
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaOptionsAdapter
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaViewModel
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactsFragment
import com.dalnolor.haby.words.android.presentation.words.NewWordCardView
import com.dalnolor.haby.words.android.presentation.words.NewWordsFragment

class MultiActionClickListener(
    val type: Int,
    val firstArgument: Any?,
    val secondArgument: Any?
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // 0 for LearnMoreWithView
            0 -> {
                (firstArgument as ((TheoryTypesView.TheoryType) -> Unit)?)?.invoke(secondArgument as TheoryTypesView.TheoryType)
            }

            // 1 for TriviaItemViewHolder
            1 -> {
                // These bare casts smart-cast both arguments for the rest of the branch.
                firstArgument as TriviaOptionsAdapter
                secondArgument as TriviaItemViewHolder
                // A toggle goes ahead when the adapter is clickable. It also goes ahead when the
                // option is already SELECTED, so a selection can be undone while clicks are
                // blocked. For example, clickable false with state UNSELECTED does nothing.
                if (firstArgument.clickable || secondArgument.triviaItemEntity.state == TriviaViewModel.TriviaItemStates.SELECTED) {
                    // Only UNSELECTED and SELECTED swap; any other state stays as it is, but the
                    // styling and the adapter callback still run.
                    when (secondArgument.triviaItemEntity.state) {
                        TriviaViewModel.TriviaItemStates.UNSELECTED -> secondArgument.triviaItemEntity.state =
                            TriviaViewModel.TriviaItemStates.SELECTED
                        TriviaViewModel.TriviaItemStates.SELECTED -> secondArgument.triviaItemEntity.state =
                            TriviaViewModel.TriviaItemStates.UNSELECTED
                        else -> {}

                    }
                    secondArgument.applyStateStyle()
                    firstArgument.onItemClick(secondArgument.triviaItemEntity)
                }
            }

            // 2 for SavedKeyfactsFragment
            2 -> {
                (firstArgument as RepetitionResponse?)?.let {
                    (secondArgument as SavedKeyfactsFragment).showGamesPopup(it)
                }
            }

            // default for NewWordsFragment
            else -> {
                firstArgument as LessonSchema
                secondArgument as NewWordsFragment
                //update KeyFact
                with(secondArgument) {
                    // Only the first keyfact is flipped, and first() throws if the keyfacts list
                    // is empty.
                    firstArgument.keyfacts.first().isSaved =
                        !firstArgument.keyfacts.first().isSaved
                    binding.layoutWordDetails.thumbnailImage.setImageResource(
                        if (firstArgument.keyfacts.first().isSaved) 2131231528
                        else 2131231527
                    )
                    viewModel.updateWordSavedState(firstArgument)
                    //update NewWordCardView
                    val viewHolder = binding.cardStack.findViewHolderForAdapterPosition(
                        cardStackLayoutManager.topPosition
                    )
                    // The holder for the top card is null when that card is not laid out, and then
                    // only the fragment's detail view changes. Otherwise the card's own word copy
                    // is set to the same saved value and its icon is updated to match.
                    if (viewHolder != null) {
                        val newWordCardView = viewHolder as NewWordCardView
                        with(newWordCardView) {
                            word.keyfacts.first().isSaved =
                                firstArgument.keyfacts.first().isSaved
                            binding.iconFirst.setImageResource(
                                if (word.keyfacts.first().isSaved) 2131231528
                                else 2131231527
                            )
                        }
                    }
                }
            }
        }
    }

}
