/*
 * Gson model that carries one sentence string, read from the JSON key "sentence".
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class SentenceGapsItemQuestionPayload(
    @b_2("sentence")
    val sentence: String,
)
