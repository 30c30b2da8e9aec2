/*
 * Loads the cached image-bins result for a question; it stores it and completes the question, or
 * posts a null error event when none is cached.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

class ImageBinsViewModel : BaseMechanicsViewModel() {

    lateinit var entity: ImageBinsMechanicEntity
    var selectedIndex: Int = 0

    override fun onOptionSelected(question: GamesViewModel.QuestionEntity) {
        (loadCachedResult(question) as ImageBinsMechanicEntity?)?.let {
            entity = it
            completeQuestion()
        } ?: run {
            errorEvent.postValue(null)
        }
    }

    /**
     * Renamed on the JVM because the lateinit property already generates getEntity(). It throws if
     * no entity has been stored yet.
     */
    @JvmName("requireEntity")
    fun getEntity(): ImageBinsMechanicEntity {
        return entity
    }
}
