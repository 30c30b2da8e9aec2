/*
 * Restores an image-with-text-gaps question from its cached result, reusing the column mechanic's
 * state and completion logic.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap

import com.dalnolor.haby.words.android.data.mechanics.model.ImageTextGapsMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsMechanicViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

class ImageTextGapsViewModel : ColumnsMechanicViewModel() {

    override fun onOptionSelected(question: GamesViewModel.QuestionEntity) {

        val cachedEntity = loadCachedResult(question) as ImageTextGapsMechanicEntity?

        if (cachedEntity != null) {
            entity = cachedEntity

            // The bitmap is looked up in the repository's bitmap cache by the entity's image URL.
            imageBitmap = repository.bitmapCache[entity.imageUrl]

            totalCount = entity.answers.size

            completeQuestion()
        } else {
            // If there is no cached result, an error event with a null value is posted.
            errorEvent.postValue(null)
        }
    }
}
