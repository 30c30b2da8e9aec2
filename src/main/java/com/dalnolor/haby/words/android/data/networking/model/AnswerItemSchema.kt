/*
 * Describes the result for one answer option within AnswerRequestBody.answers. gapId defaults to
 * null, so callers can omit it.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class AnswerItemSchema(
    @SerializedName("was_chosen")
    val wasChosen: Boolean,
    @SerializedName("answered_correctly")
    val answeredCorrectly: Boolean,
    @SerializedName("answer_id")
    val answerId: Int,
    @SerializedName("gap_id")
    val gapId: Int? = null
)
