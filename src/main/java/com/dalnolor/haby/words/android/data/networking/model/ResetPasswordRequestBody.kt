/*
 * Request body that carries only the email for a password reset.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ResetPasswordRequestBody(
    @b_2("email")
    val email: String
)
