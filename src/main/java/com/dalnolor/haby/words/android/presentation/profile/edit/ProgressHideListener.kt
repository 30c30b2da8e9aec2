/*
 * Glide request listener that hides a progress indicator once an image load finishes, whether it
 * failed or succeeded.
 */
package com.dalnolor.haby.words.android.presentation.profile.edit

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.progressindicator.CircularProgressIndicator

class ProgressHideListener(private val indicator: CircularProgressIndicator) :
  RequestListener<Drawable> {

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>?,
    isFirstResource: Boolean
  ): Boolean {
    indicator.visibility = View.GONE
    // Returning false leaves Glide's default handling in place, so the target still receives the
    // image or error drawable.
    return false
  }

  override fun onResourceReady(
    resource: Drawable?,
    model: Any?,
    target: Target<Drawable>?,
    dataSource: DataSource?,
    isFirstResource: Boolean
  ): Boolean {
    indicator.visibility = View.GONE
    return false
  }

}
