/*
 * Glide listener used by AvatarRecyclerAdapter that hides a holder's progress spinner once an
 * image load ends, whether it succeeds or fails.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Keeps the holder passed at bind time; the spinner it hides belongs to that holder, whatever item
 * the holder shows when the load ends.
 */
class AvatarImageLoadListener(val holder: AvatarViewHolder): RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves Glide to handle the failure itself; the spinner is hidden
        // here.
        holder.binding.progress.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide still set the loaded drawable on the target view.
        holder.binding.progress.visibility = View.GONE
        return false
    }
}
