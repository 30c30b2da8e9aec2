/*
 * Bundles answer options, an optional question payload and a time limit.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class AppearingCaptureMechanicEntity(
    val items: List<AppearingCaptureEntity>,
    val questionPayload: AppearingCaptureEntityQuestionPayload?,
    val timeLimit: Int
)
