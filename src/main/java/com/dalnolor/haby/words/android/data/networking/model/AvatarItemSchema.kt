/*
 * Gson model of an avatar item with price, lock and ordering data, which nests more items of the
 * same type as its poses.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class AvatarItemSchema(
    @field:b_2("id") val id: Int,
    @field:b_2("productId") val productId: Int,
    @field:b_2("orderIndex") val orderIndex: Int,
    @field:b_2("url") val url: String,
    @field:b_2("isPurchased") var isPurchased: Boolean,
    @field:b_2("isLocked") val isLocked: Boolean,
    @field:b_2("price") val price: Int,
    @field:b_2("poses") val poses: List<AvatarItemSchema>?
)
