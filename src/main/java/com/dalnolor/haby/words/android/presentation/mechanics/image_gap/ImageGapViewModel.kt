/*
 * Loads one image-gap question, cuts a square piece of the cached source picture for each option,
 * and fills answer slots as options are dropped or tapped. onOptionSelected sets entity,
 * totalCount and sourceImage, and it must run before handleDrop or computeX, which read them.
 * handleDrop changes item states and images, then calls notifyChanged so that views can redraw.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_gap

import android.graphics.Bitmap

import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapsMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel.ImageGapItemStates.OPTION_DISABLED
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

import kotlin.random.Random

/**
 * ViewModel of Image Gap mechanic.
 */
class ImageGapViewModel :
    BaseMechanicsViewModel() {

    /**
     * Set only by onOptionSelected; because it is lateinit, reading it before then throws.
     */
    lateinit var entity: ImageGapsMechanicEntity
    var sourceImage: Bitmap? = null

    /** Inner state management. */
    enum class ImageGapItemStates {
        ANSWER_EMPTY,
        ANSWER_RIGHT,
        ANSWER_WRONG,
        ANSWER_UNCHECKED,
        OPTION_ENABLED,
        OPTION_DISABLED,
        DISABLED
    }

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        // A missing cached result and a missing bitmap both post null to errorEvent without
        // completing the question.
        loadCachedResult<ImageGapsMechanicEntity>(questionEntity)?.let { mechanicEntity ->
            entity = mechanicEntity
            totalCount = entity.answers.size
            sourceImage = entity.imageUrl
                .let { repository.bitmapCache[it] }
            sourceImage?.also { bmp ->
                entity.options.forEach { option ->
                    try {
                        // Example: payload locationX 120, locationY 80, size 40 gives a 40×40 cut
                        // with left 100 and top 60, so the location is the square's centre.
                        // Without a payload, the corner is random in [0, width − size), which
                        // throws when the picture is no larger than the first answer's size.
                        option.image = Bitmap.createBitmap(
                            bmp,
                            computeX(option),
                            computeY(option),
                            answerSize(option),
                            answerSize(option)
                        )
                    } catch (e: Exception) {
                        errorEvent.postValue(e)
                    }
                }
                completeQuestion()
            } ?: errorEvent.postValue(null)
        } ?: errorEvent.postValue(null)
    }

    /** Side length of the square cut for [entity]; falls back to the first answer's size. */
    private fun answerSize(entity: ImageGapItemEntity) = entity.imageGapItemAnswerPayload?.size
        ?: this.entity.answers[0].imageGapItemAnswerPayload!!.size

    /** Left edge of the area cut from the source image; random when the item has no answer payload. */
    fun computeX(imageGapItemEntity: ImageGapItemEntity) = imageGapItemEntity
        .imageGapItemAnswerPayload
        ?.let { it.locationX - (it.size / 2) }
        ?: Random.nextInt(sourceImage!!.width - entity.answers[0].imageGapItemAnswerPayload!!.size)

    /** Top edge of the area cut from the source image; random when the item has no answer payload. */
    private fun computeY(entity: ImageGapItemEntity) = entity
        .imageGapItemAnswerPayload
        ?.let { it.locationY - (it.size / 2) }
        ?: Random.nextInt(sourceImage!!.height - this.entity.answers[0].imageGapItemAnswerPayload!!.size)

    /** Places an option into the dropped-on answer gap, or into the first empty one. */
    fun handleDrop(imageGapItemEntity: ImageGapItemEntity) {
        // Items are looked up by id in the options and answers lists, so each id must equal its
        // item's position; this branch uses the droppedId that onDrag stored.
        if (imageGapItemEntity.state == ANSWER_EMPTY) {
            entity.options[imageGapItemEntity.droppedId].state = OPTION_DISABLED
            entity.answers[imageGapItemEntity.id].state = ANSWER_UNCHECKED
            entity.answers[imageGapItemEntity.id].image =
                entity.options[imageGapItemEntity.droppedId].image
        } else {
            val foundItem =
                entity.answers.firstOrNull { it.state == ANSWER_EMPTY } ?: return
            foundItem.also { itAnswer ->
                itAnswer.droppedId = imageGapItemEntity.id
                itAnswer.state = ANSWER_UNCHECKED
                itAnswer.image = imageGapItemEntity.image
                entity.options[imageGapItemEntity.id].apply {
                    state = OPTION_DISABLED
                }
            }
        }
        // Notifies only after all states and images for this drop or tap have been set.
        notifyChanged()
    }
}
