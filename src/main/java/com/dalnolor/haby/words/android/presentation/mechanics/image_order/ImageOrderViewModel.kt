/*
 * Holds the current question's ImageOrderMechanicEntity and fills answer slots as options are
 * dropped or picked. Each change marks the option as OPTION_DISABLED and the slot as
 * ANSWER_UNCHECKED, then calls notifyChanged.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_order

import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

class ImageOrderViewModel : BaseMechanicsViewModel() {

    enum class ImageOrderItemStates {
        ANSWER_EMPTY, ANSWER_RIGHT, ANSWER_WRONG, ANSWER_UNCHECKED, OPTION_ENABLED, OPTION_DISABLED, DISABLED
    }

    lateinit var entity: ImageOrderMechanicEntity

    override fun onOptionSelected(question: GamesViewModel.QuestionEntity) {
        // A cached result restores the entity and finishes the question at once. Without one, an
        // error event with a null value is posted.
        val cachedEntity = loadCachedResult(question) as ImageOrderMechanicEntity?

        if (cachedEntity != null) {
            entity = cachedEntity

            totalCount = entity.answers.size

            completeQuestion()
        } else {
            errorEvent.postValue(null)
        }
    }

    fun onItemDropped(imageOrderItemEntity: ImageOrderItemEntity) {

        // An entity that is not an empty slot is treated as an option and placed into the first
        // ANSWER_EMPTY answer in list order. If no empty slot is left, the method returns without
        // notifying.
        if (imageOrderItemEntity.state != ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY) {
            val emptyAnswer = entity.answers.firstOrNull { it.state == ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY } ?: return

            emptyAnswer.droppedId = imageOrderItemEntity.id
            emptyAnswer.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED
            emptyAnswer.image = imageOrderItemEntity.image
            // Both branches use the option id as an index into options, so ids must match list
            // positions.
            entity.options[imageOrderItemEntity.id].state = ImageOrderViewModel.ImageOrderItemStates.OPTION_DISABLED
        } else {
            // The slot already holds droppedId, set by the tile's drop handler.
            entity.options[imageOrderItemEntity.droppedId].state = ImageOrderViewModel.ImageOrderItemStates.OPTION_DISABLED
            imageOrderItemEntity.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED

            imageOrderItemEntity.image = entity.options[imageOrderItemEntity.droppedId].image
        }
        notifyChanged()
    }
}
