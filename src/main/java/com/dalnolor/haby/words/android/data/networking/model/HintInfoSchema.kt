/*
 * Carries topic and lesson titles plus their KeyFactSchema list, read from snake_case JSON keys.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class HintInfoSchema(
    @SerializedName("topic_title")
    val topicTitle: String,
    @SerializedName("lesson_title")
    val lessonTitle: String,
    @SerializedName("key_facts")
    val keyFacts: List<KeyFactSchema>
)
