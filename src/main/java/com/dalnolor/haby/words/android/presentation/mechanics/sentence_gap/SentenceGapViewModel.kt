/*
 * Holds the current sentence-gap question and applies answers to it. A question comes from the
 * cached result, and its empty gaps set how many answers are expected. A drop or tap then moves an
 * option's label and answerId into a gap, marks the gap unchecked and disables the option, and
 * calls notifyChanged so the views can redraw.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap

import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapsMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel.SentenceGapItemStates.OPTION_DISABLED
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

class SentenceGapViewModel : BaseMechanicsViewModel() {

    lateinit var entity: SentenceGapsMechanicEntity
    /**
     * The property already produces a JVM getEntity, so this function is renamed to requireEntity
     * to avoid a clashing signature.
     */
    @JvmName("requireEntity")
    fun getEntity() = entity

    enum class SentenceGapItemStates {
        SIMPLE_TEXT,
        ANSWER_EMPTY,
        ANSWER_RIGHT,
        ANSWER_WRONG,
        ANSWER_UNCHECKED,
        OPTION_ENABLED,
        OPTION_DISABLED,
        OPTION_RIGHT,
        DISABLE
    }

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        // This nullable cast gives null only for a null result. A cached result of another type
        // throws instead.
        val sentenceGapsMechanicEntity: SentenceGapsMechanicEntity? = loadCachedResult(questionEntity) as SentenceGapsMechanicEntity?
        if (sentenceGapsMechanicEntity != null) {
            entity = sentenceGapsMechanicEntity
            // Each ANSWER_EMPTY gap needs one answer. For example, a sentence with two gaps gives
            // totalCount 2.
            totalCount = entity.sentence.filter { gapItem -> gapItem.state == ANSWER_EMPTY }.size
            completeQuestion()
        } else {
            errorEvent.postValue(null)
        }
    }

    fun onOptionDropped(sentenceGapItemEntity: SentenceGapItemEntity) {
        // A non-empty item counts as an option and fills the first empty gap. Options are indexed
        // by id, so an option's id must equal its position in the options list.
        if (sentenceGapItemEntity.state != ANSWER_EMPTY) {
            entity.sentence.firstOrNull { it.state == ANSWER_EMPTY}?.let { answerItem ->
                answerItem.droppedId = sentenceGapItemEntity.id
                answerItem.state = ANSWER_UNCHECKED
                answerItem.answerId = sentenceGapItemEntity.answerId
                answerItem.label = sentenceGapItemEntity.label
                entity.options[sentenceGapItemEntity.id].state = OPTION_DISABLED
            } ?: run {
                // With no empty gap left, nothing changes and notifyChanged is skipped.
                return
            }
        } else {
            // The gap received a drop, and droppedId holds the option id set in onDrag. For
            // example, gap id 3 with droppedId 1 disables options[1] and copies its label and
            // answerId into sentence[3].
            entity.options[sentenceGapItemEntity.droppedId].state = OPTION_DISABLED
            entity.sentence[sentenceGapItemEntity.id].state = ANSWER_UNCHECKED
            entity.sentence[sentenceGapItemEntity.id].label = entity.options[sentenceGapItemEntity.droppedId].label
            entity.sentence[sentenceGapItemEntity.id].answerId = entity.options[sentenceGapItemEntity.droppedId].answerId
        }

        notifyChanged()
    }
}
