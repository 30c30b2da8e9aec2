/*
 * Loads a cached columns question and copies its answers and options into this view model's own
 * lists, where screens can read them. A null cache result posts an error event in place of the
 * entity.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.columns

import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnsNewMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

class ColumnsNewMechanicViewModel : BaseMechanicsViewModel() {

    lateinit var entity: ColumnsNewMechanicEntity
    var entityLoaded = false

    val selectedItems = ArrayList<AnswerItemSchema>()
    val answers = ArrayList<ColumnItemEntity>()
    val options = ArrayList<ColumnItemEntity>()

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        val cached: ColumnsNewMechanicEntity? = loadCachedResult(questionEntity) as ColumnsNewMechanicEntity?
        cached?.let {
            entity = it
            totalCount = entity.options.size
            // addAll appends, so each successful call adds the entity's items again on top of
            // whatever the lists already hold. totalCount counts options only.
            answers.addAll(entity.answers)
            options.addAll(entity.options)
            completeQuestion()
        } ?: errorEvent.postValue(null)
    }
}
