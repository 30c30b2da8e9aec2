/*
 * Gson maps this question payload with left and right texts, and either may be null.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName

data class ImageOrderEntityQuestionPayload(
    @SerializedName("leftText")
    val leftText: String?,

    @SerializedName("rightText")
    val rightText: String?,
)
