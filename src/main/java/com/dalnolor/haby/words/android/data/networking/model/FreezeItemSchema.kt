/*
 * Gson model for a freeze product: its numeric product id and integer price.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class FreezeItemSchema(
  @field:JsonName("productId") val productId: Int,
  @field:JsonName("price") val price: Int
)
