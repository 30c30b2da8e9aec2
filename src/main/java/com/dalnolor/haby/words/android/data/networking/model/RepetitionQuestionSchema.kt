/*
 * Pairs a HintInfoSchema with its QuestionSchema, read from the JSON keys "hint" and "question".
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class RepetitionQuestionSchema(
    @b_2("hint")
    val hint: HintInfoSchema,

    @b_2("question")
    val question: QuestionSchema

)
