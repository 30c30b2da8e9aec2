/*
 * Glide request listener that hides a circular progress indicator once an image request ends,
 * whether the load succeeds or fails.
 */
package com.dalnolor.haby.words.android.presentation.profile

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.progressindicator.CircularProgressIndicator

class IndicatorHidingListener(indicator: CircularProgressIndicator) : RequestListener<Drawable> {
    /**
     * Kept as a plain View because only its visibility is changed.
     */
    private val indicatorView: View = indicator

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        indicatorView.visibility = View.GONE
        // Returning false lets Glide continue its normal failure handling on the target. The
        // success callback below does the same for the loaded drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        indicatorView.visibility = View.GONE
        return false
    }

}
