package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents a single ad placement item.
 */
data class AdsPlacementItem(
    @b_2(value = "type")
    val type: String,
    @b_2(value = "frequency")
    val frequency: Int
)
