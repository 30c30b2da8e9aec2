/*
 * Wraps one registration token, which Gson maps to the key registrationToken.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LogoutRequestBody(
    @SerializedName("registrationToken")
    val registrationToken: String
)
