/*
 * Gson reads the capitalized keys "Size", "Order", "LocationX" and "LocationY" into four read-only
 * integers for size, order and x and y location.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class ImageGapItemAnswerPayload(
    @b_2("Size")
    val size: Int,
    @b_2("Order")
    val order: Int,
    @b_2("LocationX")
    val locationX: Int,
    @b_2("LocationY")
    val locationY: Int,
)
