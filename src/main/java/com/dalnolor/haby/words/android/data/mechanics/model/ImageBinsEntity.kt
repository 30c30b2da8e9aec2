/*
 * Pairs an integer id with a non-null image URL string and exposes both as read-only values.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class ImageBinsEntity(
    val id: Int,
    val imageUrl: String,
)
