/*
 * Holds one Gson-mapped entry with a numeric id, an integer list read from the JSON key "case",
 * and a text insight.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as FieldName

data class UQuestionPayloadCaseItem (
    @FieldName("id")
    val id: Int,
    @FieldName("case")
    val case: List<Int>,
    @FieldName("insight")
    val insight: String
)
