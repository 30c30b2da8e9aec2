/*
 * Holds the trivia question's options and grades them. onOptionSelected loads the cached entity,
 * counts its correct options into totalCount and completes the question, or posts an error if
 * nothing is cached. sendAnswer runs after the user has picked options. It reports the picks and
 * then rewrites every option's state to a result state, which the item view holder colours.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.trivia

import com.dalnolor.haby.words.android.data.mechanics.model.TriviaMechanicEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

class TriviaViewModel : BaseMechanicsViewModel() {

    enum class TriviaItemStates {
        UNSELECTED, SELECTED,
        RIGHT, ANSWER_RIGHT_UNSELECTED,
        WRONG, INACTIVE_RIGHT, INACTIVE_WRONG,
        DISABLED
    }

    lateinit var entity: TriviaMechanicEntity

    override fun onOptionSelected(question: GamesViewModel.QuestionEntity) {
        (loadCachedResult(question) as TriviaMechanicEntity?)?.let {
            entity = it
            // totalCount is the number of correct options, e.g. 2 when two of four options are
            // right.
            totalCount = it.items.filter { it.isCorrect }.size
            completeQuestion()
        } ?: errorEvent.postValue(null)
    }

    fun sendAnswer() {

        val triviaAnswers = ArrayList<AnswerItemSchema>()
        entity.items.forEach {
            // Only options that were chosen or are correct get reported.
            if (it.state == TriviaItemStates.SELECTED || it.isCorrect) triviaAnswers.add(
                AnswerItemSchema(
                    wasChosen = it.state == TriviaItemStates.SELECTED,
                    answeredCorrectly = (it.state == TriviaItemStates.SELECTED &&
                            it.isCorrect),
                    answerId = it.answerId
                )
            )
            // Example: A is correct and selected, B is correct and unselected, C is wrong and
            // selected. A becomes RIGHT and correctCount becomes 1, B becomes
            // ANSWER_RIGHT_UNSELECTED, and C becomes WRONG.
            if (it.state == TriviaItemStates.SELECTED) {
                if (it.isCorrect) {
                    it.state = TriviaItemStates.RIGHT
                    correctCount++
                }
                else
                    it.state = TriviaItemStates.WRONG
            } else if (it.state == TriviaItemStates.UNSELECTED) {
                if (it.isCorrect) it.state = TriviaItemStates.ANSWER_RIGHT_UNSELECTED
                else it.state = TriviaItemStates.DISABLED
            } else {
                // Every other state, such as one already graded or inactive, becomes DISABLED.
                it.state = TriviaItemStates.DISABLED
            }
        }
        // One wrong pick sends the answer with the true flag and resets correctCount to 0. In the
        // example above, the count drops from 1 to 0.
        when (entity.items.find { it.state == TriviaItemStates.WRONG || it.state == TriviaItemStates.INACTIVE_WRONG } != null) {
            true -> {
                sendAnswer(triviaAnswers, true)
                correctCount = 0
            }
            else -> sendAnswer(triviaAnswers)
        }
    }

    /**
     * True while at least one option is SELECTED. After sendAnswer, no option stays SELECTED.
     */
    fun hasSelectedOption() = entity.items.find { it.state == TriviaItemStates.SELECTED } != null

}
