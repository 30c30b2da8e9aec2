/*
 * Gson model of one tag, with an integer id and a non-null title.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TagSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
)
