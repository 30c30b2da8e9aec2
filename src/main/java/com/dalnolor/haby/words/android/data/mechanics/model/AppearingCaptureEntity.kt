/*
 * One appearing-capture answer option; title and image may each be null.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class AppearingCaptureEntity(
    val answerId: Int,
    val title: String? = null,
    val imageUrl: String? = null,
    val isCorrect: Boolean
)
