/*
 * Bundles the image bin entries, their question payload and an integer time limit into one
 * read-only value.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ImageBinsMechanicEntity(
    val items: List<ImageBinsEntity>,
    val questionPayload: ImageBinsEntityQuestionPayload,
    val timeLimit: Int,
)
