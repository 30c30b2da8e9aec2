/*
 * Gson maps this answer payload's order number from the JSON key "Order".
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageOrderEntityAnswerPayload(
    @SerializedName("Order")
    val order: Int
)
