/*
 * Request body for changing a display name, which Gson serializes as a single name field.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ChangeDisplayNameRequestBody(
    @field:b_2("name") val name: String
)
