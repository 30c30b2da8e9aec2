/*
 * Gson serializes this request body to report an issue, sending topic, lesson and question ids
 * plus free issue text.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ReportIssueRequestBody(
    @b_2("topicId")
    val topicId: Int,

    @b_2("lessonId")
    val lessonId: Int,

    @b_2("questionId")
    val questionId: Int,

    @b_2("issue")
    val issue: String
)
