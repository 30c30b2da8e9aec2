/*
 * One key fact read from JSON; isSaved and animationProgress are mutable in place, while icon,
 * fdlURL, topicTitle and animationProgress are nullable.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class KeyFactSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("fdlURL")
    val fdlURL: String? = null,
    @SerializedName("isSaved")
    var isSaved: Boolean = false,
    @SerializedName("topicTitle")
    val topicTitle: String?,
    @SerializedName("animationProgress")
    var animationProgress: Int? = null
)
