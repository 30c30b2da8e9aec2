/*
 * Maps a token reply whose JSON keys match the property names, with an optional message, new-user
 * flag and account snapshot.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class AccessTokenApiResponse(
    @b_2(value = "accessToken")
    val accessToken : String,

    @b_2(value = "message")
    val message : String? = null,

    @b_2(value = "isNewUser")
    val isNewUser : Boolean? = null,

    @b_2(value = "userData")
    val userData : AccountSchema? = null
)
