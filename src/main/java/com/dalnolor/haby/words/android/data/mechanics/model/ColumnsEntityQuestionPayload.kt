/*
 * Gson-mapped question payload that lists the column elements under the JSON key "elements".
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class ColumnsEntityQuestionPayload(
    @b_2("elements")
    val elements: List<ColumnsEntityQuestionPayloadItem>
)
