/*
 * Gson model of an audio item where only the audio path is required.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class AudioMediaObjectSchema(
    @field:b_2("audioPath") val audioPath: String,
    @field:b_2("transcriptionPath") val transcriptionPath: String? = null,
    @field:b_2("source") val source: String? = null,
    @field:b_2("author") val author: String? = null,
    @field:b_2("duration") val duration: String? = null
)
