/*
 * Holds the single string read from the JSON key error.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class InternalServerErrorApiResponse(
    @SerializedName("error")
    val error : String
)
