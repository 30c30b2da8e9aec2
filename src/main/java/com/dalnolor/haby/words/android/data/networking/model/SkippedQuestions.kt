/*
 * Wraps a mutable list of Int values under the JSON key "skippedQuestions".
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class SkippedQuestions(
    @b_2("skippedQuestions")
    val skippedQuestions: MutableList<Int>,
)
