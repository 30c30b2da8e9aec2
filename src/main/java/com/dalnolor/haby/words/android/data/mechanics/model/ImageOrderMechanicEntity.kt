/*
 * Pairs the answer and option image-order item lists with nullable left and right labels.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ImageOrderMechanicEntity(
    var answers: List<ImageOrderItemEntity>,
    var options: List<ImageOrderItemEntity>,
    val leftOption: String?,
    val rightOption: String?,
)
