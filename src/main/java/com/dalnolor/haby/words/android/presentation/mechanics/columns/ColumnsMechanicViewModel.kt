/*
 * Loads a cached columns-matching question into this view model and tracks which item the user is
 * pairing. onOptionSelected must run first, because selectOption reads the lateinit entity and
 * would throw before it is set. selectOption marks one option or answer as selected and gives it a
 * color from pairColors that no already-paired option carries.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.columns

import android.graphics.Bitmap
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnsMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.IColumnsMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.common.PairOptionItem
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

open class ColumnsMechanicViewModel : BaseMechanicsViewModel() {

    lateinit var entity: IColumnsMechanicEntity
    var selectedOption: PairOptionItemEntity? = null
    var imageBitmap: Bitmap? = null
    val pairColors = arrayListOf<Int>()

    override fun onOptionSelected(questionEntity: GamesViewModel.QuestionEntity) {
        // A null result posts an error event instead. A cached value of another type makes the
        // cast itself throw. When the entity has an image URL, the bitmap is taken from the
        // repository's cache.
        val cachedEntity: ColumnsMechanicEntity? = loadCachedResult(questionEntity) as ColumnsMechanicEntity?
        cachedEntity?.let {
            entity = it
            totalCount = entity.options.size
            entity.imageUrl?.let { url ->
                imageBitmap = repository.bitmapCache[url]
            }
            completeQuestion()
        } ?: errorEvent.postValue(null)
    }

    fun selectOption(item: PairOptionItemEntity) {
        selectedOption = item
        val pairedItems = entity.options.filter {
            it.state == PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
        }
        val usedColors = pairedItems.map { it.pairColor }
        // Only options are checked for used colors, not answers. For example, with pairColors
        // [red, green, blue] and one paired option in red, green is chosen. When every color is
        // used it falls back to the first, so pairColors must hold at least one entry.
        val pairColor = pairColors.firstOrNull { !usedColors.contains(it) } ?: pairColors[0]
        // item.id is used as an index into either options or answers, so it must be in range for
        // the list that isOption selects.
        if (item.isOption) {
            entity.options[item.id].state = PairOptionItem.PairOptionStates.OPTION_SELECTED
            entity.options[item.id].pairColor = pairColor
        } else {
            entity.answers[item.id].state = PairOptionItem.PairOptionStates.OPTION_SELECTED
            entity.answers[item.id].pairColor = pairColor
        }
    }
}
