/*
 * Gson model of an article: text body and duration are required, while HTML body, source and
 * author may be absent.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ArticleObjectSchema(
    @field:b_2("articleBody") val articleBody: String,
    @field:b_2("articleBodyHtml") val articleBodyHtml: String?,
    @field:b_2("duration") val duration: String,
    @field:b_2("source") val source: String? = null,
    @field:b_2("author") val author: String? = null
)
