/*
 * Loads the cached question, picks the time limit and the correct item, and fills a grid of cell
 * points, then posts a refresh and completes the question; with no cached result it posts an error
 * instead.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.graphics.Point
import com.dalnolor.haby.words.android.data.mechanics.model.AppearingCaptureEntity
import com.dalnolor.haby.words.android.data.mechanics.model.AppearingCaptureMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class AppearingCaptureViewModel : BaseMechanicsViewModel() {

    lateinit var entity: AppearingCaptureMechanicEntity
    lateinit var correctItem: AppearingCaptureEntity
    val grid = mutableListOf<Point>()
    val refreshEvent = SingleLiveEvent<Unit?>()
    var timeLimit = 10

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        val loadedResult = loadCachedResult(questionEntity) as AppearingCaptureMechanicEntity?
        if (loadedResult != null) {
            entity = loadedResult
            // An entity limit of 0 keeps the current value, which starts at 10.
            timeLimit = if (entity.timeLimit == 0) {
                timeLimit
            } else {
                entity.timeLimit
            }

            // Throws if no item is marked correct.
            correctItem = entity.items.find { it.isCorrect }!!
            for (i in 0 until 7) {
                for (j in 0 until 6) {
                    // Points are (column, row): j gives x 0..5 and i gives y 0..6, 42 cells per
                    // call.
                    grid.add(Point(j, i))
                }
            }
            refreshEvent.postValue(null)
            completeQuestion()
        } else {
            errorEvent.postValue(null)
        }
    }

}
