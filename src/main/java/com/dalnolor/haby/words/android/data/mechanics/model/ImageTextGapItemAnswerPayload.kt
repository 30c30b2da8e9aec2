/*
 * Gson maps this answer payload, an order number plus integer X and Y locations, from the keys
 * Order, LocationX and LocationY.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageTextGapItemAnswerPayload(
    @SerializedName("Order")
    val order: Int,

    @SerializedName("LocationX")
    val locationX: Int,

    @SerializedName("LocationY")
    val locationY: Int,
)
