/*
 * Holds the sorting game's entity and score: onOptionSelected loads the cached
 * TinderMechanicEntity and sets the total, checkAnswer grades each swipe against the two bins, and
 * sendResult reports every item's result and marks the question finished.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.tinder

import com.dalnolor.haby.words.android.data.mechanics.model.ITinderMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntityQuestionPayloadItem
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import com.yuyakaido.android.cardstackview.Direction

class TinderViewModel : BaseMechanicsViewModel() {
    lateinit var entity: ITinderMechanicEntity

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        val entity = loadCachedResult<TinderMechanicEntity>(questionEntity)

        if (entity != null) {
            this.entity = entity

            totalCount = this.entity.items.size
            completeQuestion()
        } else {
            // Without a cached entity only an error event is posted, and entity stays unset.
            errorEvent.postValue(null)
        }
    }

    fun checkAnswer(direction: Direction, position: Int): Boolean {
        // Left matches bins[0] and Right bins[1]; any other direction is wrong. For example, an
        // item whose answer id equals bins[1].id is right only when swiped Right.
        if ((direction == Direction.Left &&
                    entity.items[position].answerPayload.id == ((entity as TinderMechanicEntity).options.bins[0] as TinderMechanicEntityQuestionPayloadItem).id) ||
            (direction == Direction.Right &&
                    entity.items[position].answerPayload.id == ((entity as TinderMechanicEntity).options.bins[1] as TinderMechanicEntityQuestionPayloadItem).id)
        ) {
            // The isCorrect flag stops a card graded right twice from counting twice; a later
            // wrong answer does not clear it.
            if (!entity.items[position].isCorrect) {
                entity.items[position].isCorrect = true
                correctCount++
            }
            return true
        } else {
            return false
        }
    }

    fun sendResult() {
        val answers = ArrayList<AnswerItemSchema>()
        for (item in entity.items) {
            answers.add(AnswerItemSchema(true, item.isCorrect, item.answerId))
        }
        // The question is marked finished before the answers are sent and listeners notified,
        // which the fragment's pendingCallback checks.
        questionEntity.isGameFinished = true
        sendAnswer(answers)
        notifyChanged()
    }

    enum class TinderItemBorderStates {
        EMPTY, RIGHT, WRONG
    }

}
