/*
 * Wraps an inflated item_avatar_color view and, at construction, looks up its child views into a
 * ProgressBinding that AvatarColorRecyclerAdapter reads on each bind. Lookups run in a fixed
 * order, and the first missing view aborts construction with an exception naming it.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.ProgressBinding

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.inappmessaging.display.ktx.R

class AvatarColorViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Built once in the constructor; every later bind of this holder reuses these view references.
     */
    val binding: ProgressBinding = bindViews(rootView)

    companion object {
        // Looks up the item's child views; a missing one fails with its resource name
        private fun bindViews(rootView: View): ProgressBinding {
            // missingId is set to each ID just before that ID is looked up, so after a failed
            // lookup it holds the first ID that was not found.
            var missingId = 2131362007
            // The first two lookups are only checked for presence; their views are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362007) != null) {
                missingId = 2131362008
                if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362008) != null) {
                    missingId = 2131362469
                    val imageStart = ViewBindings.findChildViewById<ImageView>(rootView, 2131362469)
                    if (imageStart != null) {
                        missingId = R.id.image_view
                        val imageEnd = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image_view)
                        if (imageEnd != null) {
                            missingId = 2131362625
                            val contentRow = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362625)
                            if (contentRow != null) {
                                missingId = 2131362679
                                val progress =
                                    ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, 2131362679)
                                if (progress != null) {
                                    missingId = 2131363264
                                    val label = ViewBindings.findChildViewById<TextView>(rootView, 2131363264)
                                    if (label != null) {
                                        // The root is cast to FrameLayout, so a layout whose root
                                        // is another type throws ClassCastException here.
                                        return ProgressBinding(
                                            rootView as FrameLayout,
                                            imageStart,
                                            imageEnd,
                                            contentRow,
                                            progress,
                                            label
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If missingId has no resource entry, getResourceName throws
            // Resources.NotFoundException before the NullPointerException below is reached.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
