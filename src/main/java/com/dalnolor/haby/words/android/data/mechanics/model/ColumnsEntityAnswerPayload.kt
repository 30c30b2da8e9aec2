/*
 * Gson-mapped answer payload carrying the id of a first-column element.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class ColumnsEntityAnswerPayload(
    @b_2("firstColumnElementId")
    val firstColumnElementId: Int
)
