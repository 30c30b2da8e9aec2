/*
 * A mutable column item using presentation-layer ColumnItem states; pairId and answerId default to
 * -1, and answerPayload is untyped.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnItem

data class ColumnItemEntity(
    var id: Int,
    var pairId: Int = -1,
    var state: ColumnItem.ItemStates,
    var answerId: Int = -1,
    var label: String,
    var isOption: Boolean = false,
    var answerPayload: Any? = null
)
