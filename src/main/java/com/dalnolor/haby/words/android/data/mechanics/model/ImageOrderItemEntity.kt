/*
 * Holds one mutable image-order item with its state, an optional title, an image URL and a bitmap.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import android.graphics.Bitmap

import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderViewModel

/**
 * droppedId and answerId default to -1 when not passed.
 */
data class ImageOrderItemEntity(
    var id: Int,
    var droppedId: Int = -1,
    var state: ImageOrderViewModel.ImageOrderItemStates,

    var answerId: Int = -1,

    val title: String? = null,
    var imageUrl: String? = null,
    var image: Bitmap? = null
)
