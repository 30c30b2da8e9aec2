/*
 * Describes one word in a word-search grid: its text, its current state, and the start and end row
 * and column it spans, all zero by default and read as horizontal unless isVertical is true.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchViewModel

data class WordSearchItemEntity (
    var title: String,
    var state : WordSearchViewModel.WordSearchItemStates,
    var fromRow: Int = 0,
    var fromColumn : Int = 0,
    var toRow : Int = 0,
    var toColumn : Int = 0,
    var isVertical : Boolean = false
        )
