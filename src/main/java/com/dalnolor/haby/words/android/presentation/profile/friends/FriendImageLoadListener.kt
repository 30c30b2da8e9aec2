/*
 * Hides a friend row's loading indicator once Glide finishes its image request, whether the image
 * arrived or the load failed. The listener is built per bind with the holder it must update.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FriendImageLoadListener(private val holder: FriendItemViewHolder) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.loadingIndicator.visibility = View.GONE
        // Returning false lets Glide carry on with its normal handling, so the error drawable or
        // the loaded image is still applied to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.loadingIndicator.visibility = View.GONE
        return false
    }
}
