/*
 * Groups a trivia question's answer items with an optional asset URL and a nullable
 * UQuestionPayload.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class TriviaMechanicEntity (
    val items: List<TriviaItemEntity>,
    val assetURL: String? = null,
    val uQuestionPayload: UQuestionPayload?,
)
