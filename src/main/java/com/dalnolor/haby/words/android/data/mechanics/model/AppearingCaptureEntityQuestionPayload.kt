/*
 * Holds the display settings for an appearing-capture question. Gson maps each property from the
 * capitalised JSON key in its annotation, so renaming a property does not change the wire format.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class AppearingCaptureEntityQuestionPayload(
    @b_2("BackgroundColor")
   val backgroundColor: String,
    @b_2("BackgroundImage")
    val backgroundImage: String,
    @b_2("ObjectDisapearingSpeed")
    val objectDisappearingSpeed: Int,
    @b_2("ObjectGeneratingFrequency")
    val objectGeneratingFrequency: Int
)
