/*
 * Gson model of one question placed by topic, lesson and session, with its type, text, condition,
 * scoring flags, an untyped payload, nested explanation and answer lists, and an optional time
 * limit and asset URL.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Because questionPayload is Any?, Gson fills it with whatever generic structure the JSON holds;
 * isCompleted is the only mutable field.
 */
data class QuestionSchema(
    @b_2("topicId")
    val topicId: Int,
    @b_2("lessonId")
    val lessonId: Int,
    @b_2("sessionId")
    val sessionId: String,
    @b_2("questionId")
    val questionId: Int,
    @b_2("questionTypeId")
    val questionTypeId: Int,
    @b_2("questionType")
    val questionType: String,
    @b_2("description")
    val description: String,
    @b_2("condition")
    val condition: String,
    @b_2("acceptability")
    val acceptability: Int,
    @b_2("mandatoriness")
    val mandatoriness: Boolean,
    @b_2("questionPayload")
    val questionPayload: Any?,
    @b_2("explainations")
    val explainations: List<ExplanationSchema>,
    @b_2("answers")
    val answers: List<AnswerSchema>,
    @b_2("timeLimit")
    val timeLimit: Int? = null,
    @b_2("assetURL")
    val assetURL: String? = null,
    @b_2("isCompleted")
    var isCompleted: Boolean = false
)
