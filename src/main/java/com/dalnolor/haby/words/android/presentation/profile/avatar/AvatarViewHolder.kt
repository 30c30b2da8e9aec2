/*
 * Wraps an inflated item_default_avatar view and, at construction, looks up eight child views in a
 * fixed order. The results go into a ShadowProgressBinding2 that AvatarRecyclerAdapter reads on
 * each bind. The first missing view aborts construction with an exception naming its resource.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.ShadowProgressBinding2

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.inappmessaging.display.ktx.R
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout

class AvatarViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Built once per holder in the constructor, so every later bind reuses these view references.
     */
    val binding: ShadowProgressBinding2 = bindViews(rootView)

    companion object {
        // Looks up the item's child views; a missing one fails with its resource name
        private fun bindViews(rootView: View): ShadowProgressBinding2 {
            // missingId always holds the ID about to be looked up, so after a failed lookup it
            // names the first missing view.
            var missingId = 2131362007
            val imageOne = ViewBindings.findChildViewById<ImageView>(rootView, 2131362007)
            if (imageOne != null) {
                missingId = 2131362177
                // This view is only checked for presence and is not passed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362177) != null) {
                    missingId = 2131362469
                    val imageTwo = ViewBindings.findChildViewById<ImageView>(rootView, 2131362469)
                    if (imageTwo != null) {
                        missingId = R.id.image_view
                        val imageThree = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image_view)
                        if (imageThree != null) {
                            missingId = 2131362625
                            val container = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362625)
                            if (container != null) {
                                missingId = 2131362679
                                val progress =
                                    ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, 2131362679)
                                if (progress != null) {
                                    missingId = 2131363103
                                    // The ShadowLayout found here is the view that
                                    // AvatarRecyclerAdapter shows only for the current selection.
                                    val shadow = ViewBindings.findChildViewById<ShadowLayout>(rootView, 2131363103)
                                    if (shadow != null) {
                                        missingId = 2131363264
                                        val text = ViewBindings.findChildViewById<TextView>(rootView, 2131363264)
                                        if (text != null) {
                                            // The root is cast to LinearLayout; a layout with
                                            // another root type throws ClassCastException here.
                                            return ShadowProgressBinding2(
                                                rootView as LinearLayout,
                                                imageOne,
                                                imageTwo,
                                                imageThree,
                                                container,
                                                progress,
                                                shadow,
                                                text
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName throws Resources.NotFoundException if missingId has no resource
            // entry.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
