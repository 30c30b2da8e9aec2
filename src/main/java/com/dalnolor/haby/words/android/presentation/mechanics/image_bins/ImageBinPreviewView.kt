/*
 * Shows one bitmap in an image view and, after the first layout, caps the image's maximum height
 * and width to its measured height.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.binding.ImageFrameBinding2
import com.selnodex.R

class ImageBinPreviewView(context: Context, bitmap: Bitmap) :
    FrameLayout(context, null, 0) {

    val binding: ImageFrameBinding2

    init {
        LayoutInflater.from(context).inflate(2131558557, this, true)
        val image = ViewBindings.findChildViewById<ImageView>(this, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image))
        binding = ImageFrameBinding2(this, image)
        image.setImageBitmap(bitmap)
        // Posted so that the height is read after layout; using it for both limits keeps the width
        // bounded by the same value as the height.
        post {
            image.maxHeight = image.height
            image.maxWidth = image.height
        }
    }

    companion object {
        const val DEFAULT_ID = 0

    }
}
