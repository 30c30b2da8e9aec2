/*
 * Gson-mapped notification record whose type, status and method arrive as plain strings rather
 * than as enum values.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only url and settings may be null; settings, a FirebaseNotificationEntity, defaults to null when
 * the constructor is called without it.
 */
data class NotificationItemSchema(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("method") val method: String,
    @SerializedName("createdAt") val createdAt: Int,
    @SerializedName("settings") val settings: FirebaseNotificationEntity? = null
)
