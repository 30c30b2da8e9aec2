/*
 * Groups capture items, an optional question payload and a time limit into one value.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

data class RoamingCaptureMechanicEntity(
    val items: List<RoamingCaptureEntity>,
    val questionPayload: RoamingCaptureEntityQuestionPayload?,
    val timeLimit: Int
)
