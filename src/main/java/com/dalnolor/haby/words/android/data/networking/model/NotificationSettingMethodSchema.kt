/*
 * Gson-mapped method toggle whose isEnabled flag is a var, so it can change in place.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingMethodSchema(
    @SerializedName("type") val type: String,
    @SerializedName("isEnabled") var isEnabled: Boolean,
)
