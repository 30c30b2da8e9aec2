/*
 * Holds reassignable answer and option lists of PairOptionItemEntity and a nullable image URL,
 * fulfilling IColumnsMechanicEntity.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ColumnsMechanicEntity(
    override var answers: List<PairOptionItemEntity>,
    override var options: List<PairOptionItemEntity>,
    override val imageUrl: String?,
) : IColumnsMechanicEntity
