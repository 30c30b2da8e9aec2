/*
 * Mutable sentence-gap item holding a SentenceGapViewModel state; droppedId, answerId and
 * orderIndex default to -1, and isCorrect defaults to false.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel

data class SentenceGapItemEntity (
    var id: Int,
    var droppedId: Int = -1,
    var state: SentenceGapViewModel.SentenceGapItemStates,
    var label: String,
    var answerId: Int = -1,
    var isCorrect: Boolean = false,
    var orderIndex: Int = -1
){
}
