/*
 * Gson body pairing a purchase token with its productId; platform defaults to "android" unless
 * given.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class PurchasedProductRequestBody(
    @b_2("token")
    val token: String,
    @b_2("productId")
    val productId: String,
    @b_2("platform")
    val platform: String = "android"
)
