package com.dalnolor.haby.words.android.data.networking.model

import y5.SerializedName

/**
 * subtitle, emoji and updatedAt default to null, while tags and levels are nullable without
 * defaults. isPurchased and levels stay mutable.
 */
data class TopicSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("type")
    val type: String,
    @SerializedName("emoji")
    val emoji: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: Int? = null,
    @SerializedName("isPurchased")
    var isPurchased: Boolean,
    @SerializedName("keyfacts")
    val keyfacts: List<KeyFactSchema>,
    @SerializedName("tags")
    val tags: List<TagSchema>?,
    @SerializedName("levels")
    var levels: List<LevelPreview>?,
)
