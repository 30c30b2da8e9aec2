/*
 * Gson fills this class from one JSON detail entry, matching each field to its annotated key.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonKey

data class StatisticsDetailSchema(
    @field:JsonKey("orderIndex")
    val orderIndex: Int,
    @field:JsonKey("value")
    val value: String,
    @field:JsonKey("description")
    val description: String)
