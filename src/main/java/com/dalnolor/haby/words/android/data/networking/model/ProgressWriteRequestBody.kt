/*
 * Pairs an integer topic id with a lesson id, mapped to snake_case JSON keys through Gson.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ProgressWriteRequestBody(
    @b_2("topic_id")
    val topicId: Int,
    @b_2("lesson_id")
    val lessonId: Int,
)
