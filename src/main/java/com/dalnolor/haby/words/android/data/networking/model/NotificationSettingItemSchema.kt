/*
 * Gson-mapped notification setting with an id, a title and a replaceable list of method toggles.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingItemSchema(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("methods") var methods: List<NotificationSettingMethodSchema>
)
