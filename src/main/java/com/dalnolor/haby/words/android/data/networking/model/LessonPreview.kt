/*
 * A lesson summary with no JSON key mapping; state is a mutable String, and topicId defaults to
 * null.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class LessonPreview(
    val lessonId: Int,
    val title: String,
    var state: String,
    val topicId: Int? = null
)
