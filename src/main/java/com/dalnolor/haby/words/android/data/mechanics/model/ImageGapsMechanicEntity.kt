/*
 * Pairs the answer and option item lists with one image URL.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ImageGapsMechanicEntity(
    var answers: List<ImageGapItemEntity>,
    var options: List<ImageGapItemEntity>,
    val imageUrl: String,
)
