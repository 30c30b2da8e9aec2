/*
 * Holds a list of lottery items together with a separate selected id integer.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LotteryResponse(
    @SerializedName("items")
    val items: List<LotteryItemSchema>,
    @SerializedName("selectedId")
    val selectedId: Int
)
