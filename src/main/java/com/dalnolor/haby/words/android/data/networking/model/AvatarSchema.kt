/*
 * Gson model of a chosen avatar: color and pose are mutable nullable ints, and url is optional.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class AvatarSchema(
    @field:b_2("color") var color: Int?,
    @field:b_2("pose") var pose: Int?,
    @field:b_2("url") val url: String? = null
)
