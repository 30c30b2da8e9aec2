/*
 * Gson model holding two lists of store product items, read from the "optional" and "regular"
 * keys.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsItemSchema(
    @SerializedName("optional")
    val optional: List<StoreProductItemSchema>,
    @SerializedName("regular")
    val regular: List<StoreProductItemSchema>
)
