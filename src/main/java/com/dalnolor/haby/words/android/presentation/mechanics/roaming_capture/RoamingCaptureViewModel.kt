/*
 * Loads the roaming capture question from cached data when an option is selected. On a cache hit
 * it stores the mechanic entity, takes its time limit, finds the correct item, posts
 * completionEvent and completes the question. On a miss it posts errorEvent.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture

import com.dalnolor.haby.words.android.data.mechanics.model.RoamingCaptureEntity
import com.dalnolor.haby.words.android.data.mechanics.model.RoamingCaptureMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class RoamingCaptureViewModel : BaseMechanicsViewModel() {

    lateinit var entity: RoamingCaptureMechanicEntity

    lateinit var correctEntity: RoamingCaptureEntity

    val completionEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    var timeLimit = 10

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        val cachedResult: RoamingCaptureMechanicEntity? = loadCachedResult(questionEntity)
        if (cachedResult != null) {
            entity = cachedResult
            // A time limit of 0 in the entity keeps the current value, which defaults to 10.
            timeLimit = if (requireEntity().timeLimit == 0) {
                timeLimit
            } else {
                requireEntity().timeLimit
            }
            // The !! throws if no item has isCorrect set.
            correctEntity = requireEntity().items.find { it.isCorrect }!!
            completionEvent.postValue(null)
            completeQuestion()
        } else {
            errorEvent.postValue(null)
        }
    }

    fun requireEntity(): RoamingCaptureMechanicEntity {
        return entity
    }
}
