/*
 * Hides a progress indicator when a Glide image request ends, whether it succeeded or failed.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.progressindicator.CircularProgressIndicator

class ImageLoadListener(private val progressBar: CircularProgressIndicator) : RequestListener<Drawable?> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean,
    ): Boolean {
        progressBar.visibility = View.GONE
        // Returning false leaves Glide's normal handling in place, so the error or fallback
        // drawable is still applied to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        progressBar.visibility = View.GONE
        // Returning false lets Glide put the loaded drawable into the target itself.
        return false
    }
}
