/*
 * Wraps one integer product id under the JSON key productId through Gson.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class PurchaseProductRequest(
    @b_2("productId")
    val productId: Int,
)
