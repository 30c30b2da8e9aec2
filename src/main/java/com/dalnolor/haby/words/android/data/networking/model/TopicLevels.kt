/*
 * Gson wrapper that reads a reply's "levels" array into LevelPreview items.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TopicLevels(
    @SerializedName("levels")
    val levels: List<LevelPreview>,
)
