/*
 * One trivia answer whose answerId, title and isCorrect are fixed after construction.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaViewModel

data class TriviaItemEntity (
    val answerId: Int,
    val title: String,
    val isCorrect: Boolean,
    var state: TriviaViewModel.TriviaItemStates = TriviaViewModel.TriviaItemStates.UNSELECTED
)
