/*
 * Maps JSON item_edge to itemSize and falling_speed_mf to the Float fallingSpeedModifier.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class ImageBinsConfigEntity(
    @SerializedName("item_edge")
    val itemSize: Int,
    @SerializedName("falling_speed_mf")
    val fallingSpeedModifier: Float
)
