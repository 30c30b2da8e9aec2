/*
 * Holds one mutable item of the image-gap mechanic, with its state, an optional bitmap and an
 * optional answer payload.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import android.graphics.Bitmap

import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel

/**
 * droppedId and answerId default to -1 when not passed.
 */
data class ImageGapItemEntity(
    var id: Int,
    var droppedId: Int = -1,
    var state: ImageGapViewModel.ImageGapItemStates,

    var answerId: Int = -1,

    var image: Bitmap? = null,
    var imageGapItemAnswerPayload: ImageGapItemAnswerPayload? = null
)
