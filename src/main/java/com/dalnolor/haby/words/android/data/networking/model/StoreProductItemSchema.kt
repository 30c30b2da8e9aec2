/*
 * One store product entry: a numeric id plus a separate string productId, with an optional image
 * URL.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonKey

data class StoreProductItemSchema(
    @field:JsonKey("id")
    val id: Int,
    @field:JsonKey("orderIndex")
    val orderIndex: Int,
    @field:JsonKey("productId")
    val productId: String,
    @field:JsonKey("imgUrl")
    val imgUrl: String? = null)
