/*
 * Pairs the followers and following lists of one response; only following is reassignable after
 * parsing.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class FriendsListSchema(
    @SerializedName("followers")
    val followers: List<FriendsListItemSchema>,
    @SerializedName("following")
    var following: List<FriendsListItemSchema>
)
