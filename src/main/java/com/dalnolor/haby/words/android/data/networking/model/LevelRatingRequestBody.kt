/*
 * Pairs a topic id and level with an integer rating, each under its own JSON key.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class LevelRatingRequestBody (

    @SerializedName("topicId")
    val topicId : Int,

    @SerializedName("level")
    val level : Int,

    @SerializedName("rating")
    val rating : Int

)
