/*
 * Holds an image URL plus reassignable answer and option pair lists for IColumnsMechanicEntity.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ImageTextGapsMechanicEntity(
    override var answers: List<PairOptionItemEntity>,
    override var options: List<PairOptionItemEntity>,
    override val imageUrl: String
) : IColumnsMechanicEntity
