/*
 * Immutable answer record with optional title and image, flagged correct or not.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class RoamingCaptureEntity(
    val answerId: Int,
    val title: String? = null,
    val imageUrl: String? = null,
    val isCorrect: Boolean
) {
}
