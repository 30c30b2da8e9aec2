/*
 * Gson reads the capitalized JSON keys "Bins", "ObjectFallingSpeed" and "ObjectAppearingSpeed"
 * into a list of bin items and two integer speed settings.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class ImageBinsEntityQuestionPayload(
    @b_2("Bins")
    val bins: List<ImageBinsEntityQuestionPayloadItem>,
    @b_2("ObjectFallingSpeed")
    val objectFallingSpeed: Int,
    @b_2("ObjectAppearingSpeed")
    val objectAppearingSpeed: Int,
)
