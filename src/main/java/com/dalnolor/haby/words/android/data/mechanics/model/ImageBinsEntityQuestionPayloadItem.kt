/*
 * Gson fills id and title from the keys "Id" and "Title", while imageUrl has no SerializedName and
 * stays reassignable.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class ImageBinsEntityQuestionPayloadItem(
    @b_2("Id")
    val id: Int,
    @b_2("Title")
    val title: String,
    var imageUrl: String,
)
