/*
 * Wraps a replaceable list of lesson previews that starts out empty.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class LevelPreview(
    var lessons: List<LessonPreview> = emptyList()
)
