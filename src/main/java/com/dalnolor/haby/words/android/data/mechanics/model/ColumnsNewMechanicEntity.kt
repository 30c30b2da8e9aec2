/*
 * Holds reassignable answer and option lists of ColumnItemEntity, with no image URL and no
 * interface.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ColumnsNewMechanicEntity(
    var answers: List<ColumnItemEntity>,
    var options: List<ColumnItemEntity>,
)
