/*
 * Describes a video as read from JSON, with only videoPath typed non-null.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field besides videoPath defaults to null; duration is kept as a String, not a number.
 */
data class VideoMediaObjectSchema(
    @b_2("videoPath")
    val videoPath: String,
    @b_2("duration")
    val duration: String? = null,
    @b_2("transcriptionPath")
    val transcriptionPath: String? = null,
    @b_2("subtitlesPath")
    val subtitlesPath: String? = null,
    @b_2("source")
    val source: String? = null,
    @b_2("author")
    val author: String? = null
)
