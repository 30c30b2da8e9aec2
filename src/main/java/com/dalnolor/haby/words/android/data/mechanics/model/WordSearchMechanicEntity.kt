package com.dalnolor.haby.words.android.data.mechanics.model

/**
 * Groups the word-search items that make up one puzzle into a single list.
 */
data class WordSearchMechanicEntity(
    var items: List<WordSearchItemEntity>
)
