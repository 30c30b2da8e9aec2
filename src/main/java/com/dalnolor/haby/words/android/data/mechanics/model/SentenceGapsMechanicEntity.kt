/*
 * Holds a sentence's gap items and the option items; both lists can be reassigned.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class SentenceGapsMechanicEntity (
    var sentence: List<SentenceGapItemEntity>,
    var options: List<SentenceGapItemEntity>,
)
