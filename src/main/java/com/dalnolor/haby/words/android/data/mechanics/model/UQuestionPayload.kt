/*
 * Gson model of a question payload: its case items come from "cases" and its flag from
 * "isMultiple".
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class UQuestionPayload (
    @b_2("cases")
    val cases: List<UQuestionPayloadCaseItem>,

    @b_2("isMultiple")
    val isMultiple: Boolean
)
