/*
 * Mutable pairable item carrying a PairOptionItem.PairOptionStates state; pairId and answerId
 * default to -1, isOption to false, and pairColor to Color.CYAN.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import android.graphics.Color
import com.dalnolor.haby.words.android.presentation.mechanics.common.PairOptionItem

data class PairOptionItemEntity(
    var id: Int,
    var pairId: Int = -1,
    var state: PairOptionItem.PairOptionStates,
    var answerId: Int = -1,
    var label: String,
    var isOption: Boolean = false,
    var answerPayload: Any? = null,
    var pairColor: Int = Color.CYAN
)
