/*
 * Requires reassignable answer and option lists of PairOptionItemEntity and a read-only, nullable
 * image URL.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

interface IColumnsMechanicEntity {

    var answers: List<PairOptionItemEntity>

    var options: List<PairOptionItemEntity>

    val imageUrl: String?

}
