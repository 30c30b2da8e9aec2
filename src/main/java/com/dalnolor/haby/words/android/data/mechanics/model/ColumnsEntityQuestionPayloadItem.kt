/*
 * Gson fills id and value from the matching lowercase JSON keys "id" and "value".
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class ColumnsEntityQuestionPayloadItem(
    @b_2("id")
    val id: Int,
    @b_2("value")
    val value: String,
)
