/*
 * Models a registration reply that carries an access token, a message and a success flag. The user
 * data is optional and defaults to null.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ApiRegistrationSuccessResponse(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("userData")
    val userData: AccountSchema? = null,
)
