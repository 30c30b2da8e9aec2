/*
 * Gson model whose bins list is read from the capitalized JSON key "Bins".
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class TinderMechanicEntityQuestionPayload(
    @b_2("Bins")
    val bins: List<TinderMechanicEntityQuestionPayloadItem>,
)
