/*
 * Store catalogue payload: a list of coin products alongside a single subscriptions object, not a
 * list.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonKey

data class StoreProductsSchema(
    @field:JsonKey("coins")
    val coins: List<StoreProductItemSchema>,
    @field:JsonKey("subscriptions")
    val subscriptions: SubscriptionsItemSchema)
