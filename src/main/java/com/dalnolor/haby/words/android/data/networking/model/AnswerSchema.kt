/*
 * Describes one answer option in which only answerId is required. Its keys are camelCase, unlike
 * the snake_case request models, and answerPayload stays untyped as Any.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class AnswerSchema(
    @SerializedName("answerId")
    val answerId: Int,
    @SerializedName("isCorrect")
    val isCorrect: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("orderIndex")
    val orderIndex: Int? = null,
    @SerializedName("assetURL")
    val assetURL: String? = null,
    @SerializedName("answerPayload")
    val answerPayload: Any? = null
)
