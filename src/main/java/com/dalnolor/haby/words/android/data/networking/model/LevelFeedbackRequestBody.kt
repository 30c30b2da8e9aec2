/*
 * Holds a topic id, level and message, written by Gson under the matching JSON keys.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LevelFeedbackRequestBody(
    @SerializedName("topicId")
    val topicId: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("message")
    val message: String
)
