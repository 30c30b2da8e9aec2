/*
 * Gson fills these fields from capitalized JSON keys through SerializedName, imported as JsonKey,
 * giving background and object movement and generation settings.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as JsonKey

data class RoamingCaptureEntityQuestionPayload(
    @JsonKey("BackgroundColor") val backgroundColor :String,
    @JsonKey("BackgroundImage") val backgroundImage: String,
    @JsonKey("ObjectMovementSpeed") val objectMovementSpeed: Int,
    @JsonKey("ObjectGeneratingSpeed") val objectGeneratingSpeed: Int
)
