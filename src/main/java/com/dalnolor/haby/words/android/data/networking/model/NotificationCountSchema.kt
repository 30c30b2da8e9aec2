package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Response schema holding a count of notifications.
 *
 * @property count - the number of notifications
 */
data class NotificationCountSchema(
    @SerializedName("count")
    val count: Int
)
