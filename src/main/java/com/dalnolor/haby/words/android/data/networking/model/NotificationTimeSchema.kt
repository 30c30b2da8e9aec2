/*
 * Gson-mapped time of day held as separate hours and minutes integers.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class NotificationTimeSchema(
    @SerializedName("hours") val hours: Int,
    @SerializedName("minutes") val minutes: Int
)
