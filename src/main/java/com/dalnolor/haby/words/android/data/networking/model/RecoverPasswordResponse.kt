/*
 * Gson response holding the token returned by a password-recovery request.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class RecoverPasswordResponse(
    @b_2("token")
    val token: String
)
