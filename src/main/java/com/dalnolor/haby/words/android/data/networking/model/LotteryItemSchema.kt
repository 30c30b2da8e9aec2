/*
 * Describes one lottery item by its id, its type text and a value that may be null.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LotteryItemSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: String?,
    @SerializedName("type")
    val type: String,
)
