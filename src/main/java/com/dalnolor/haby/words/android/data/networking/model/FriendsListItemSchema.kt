/*
 * Gson fills one friend entry from JSON keys; only profilePhoto is nullable, and avatar parses as
 * a nested AvatarSchema.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class FriendsListItemSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("avatar")
    val avatar: AvatarSchema,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("profilePhoto")
    val profilePhoto: String?,
)
