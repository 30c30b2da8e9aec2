/*
 * Request body sending a single goal id under the JSON key id.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class UserGoalsRequestBody(
    @b_2("id")
    val id: Int
)
