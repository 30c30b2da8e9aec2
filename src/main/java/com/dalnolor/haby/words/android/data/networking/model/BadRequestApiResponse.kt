/*
 * Gson model of an error response body, with code, category and nickname required and message and
 * error text optional.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class BadRequestApiResponse(
    @field:b_2("code") val code: Int,
    @field:b_2("category") val category: String,
    @field:b_2("nickname") val nickname: String,
    @field:b_2("message") val message: String? = null,
    @field:b_2("error") val error: String? = null
)
