/*
 * Bundles one answered question with its session, lesson and timing, for Gson to write under
 * snake_case keys.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only answerInput and answers have defaults, so a caller can pass either one, both or neither.
 * Gson leaves null fields out of the JSON unless serializeNulls is enabled.
 */
data class AnswerRequestBody(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("lesson_id")
    val lessonId: Int,
    @SerializedName("question_id")
    val questionId: Int,
    @SerializedName("is_accepted")
    val isAccepted: Boolean,
    @SerializedName("correctness")
    val correctness: Int,
    @SerializedName("answered_at")
    val answeredAt: Int,
    @SerializedName("seconds_to_answer")
    val secondsToAnswer: Int,
    @SerializedName("session_type")
    val sessionType: String,
    @SerializedName("answer_input")
    val answerInput: String? = null,
    @SerializedName("answers")
    val answers: List<AnswerItemSchema>? = null
)
