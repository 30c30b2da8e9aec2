/*
 * Gson registration body sending name, email and password under JSON keys of the same names.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class RegistrationRequestBody(
    @b_2("name")
    val name: String,
    @b_2("email")
    val email: String,
    @b_2("password")
    val password: String
)
