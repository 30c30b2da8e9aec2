/*
 * Models a plain reply that holds only a message and a success flag.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ApiSuccessResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
