/*
 * Holds an integer code and a message string, mapped to the JSON keys code and message.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class PurchaseProductResponse(
    @b_2("code")
    val code: Int,
    @b_2("message")
    val message: String,
)
