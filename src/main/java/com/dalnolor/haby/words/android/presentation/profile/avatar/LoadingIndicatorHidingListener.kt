/*
 * Glide listener for an avatar color view holder that hides that cell's progress view only when
 * its image has loaded.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LoadingIndicatorHidingListener(
    private val binding: AvatarColorViewHolder
) : RequestListener<Drawable> {
    /**
     * A failed load leaves the progress view visible. Returning false lets Glide handle the error
     * on the target as usual.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The constructor field is the view holder, and its own binding holds the progress view.
        binding.binding.progress.visibility = View.GONE
        return false
    }
}
