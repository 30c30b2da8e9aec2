/*
 * Finds and checks every child view of an inflated friend row once, when the holder is built, and
 * keeps them together in a single binding. The adapter then reads views only through that binding.
 * Building fails right away if any required view is absent, instead of failing later while binding
 * data.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RoundedAvatarBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.makeramen.roundedimageview.RoundedImageView

class FriendItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    val binding: RoundedAvatarBinding

    init {
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131362007
        var found: RoundedAvatarBinding? = null
        // This first view is only checked for presence; the view it finds is not passed on to the
        // binding.
        if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362007) != null) {
            missingId = 2131362009
            val frameOne = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362009)
            if (frameOne != null) {
                missingId = 2131362046
                val btnAdd = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362046)
                if (btnAdd != null) {
                    missingId = 2131362435
                    val icFollowBack = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362435)
                    if (icFollowBack != null) {
                        missingId = 2131362453
                        val image = ViewBindings.findChildViewById<ImageView>(rootView, 2131362453)
                        if (image != null) {
                            missingId = 2131362504
                            val imageProfilePhoto =
                                ViewBindings.findChildViewById<RoundedImageView>(rootView, 2131362504)
                            if (imageProfilePhoto != null) {
                                missingId = 2131362679
                                val loadingIndicator =
                                    ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, 2131362679)
                                if (loadingIndicator != null) {
                                    missingId = 2131363225
                                    val textOne = ViewBindings.findChildViewById<TextView>(rootView, 2131363225)
                                    if (textOne != null) {
                                        missingId = 2131363255
                                        val textTwo = ViewBindings.findChildViewById<TextView>(rootView, 2131363255)
                                        if (textTwo != null) {
                                            // The cast assumes the row's root is a LinearLayout;
                                            // any other root type throws ClassCastException here
                                            // even when all children exist.
                                            found = RoundedAvatarBinding(
                                                rootView as LinearLayout, frameOne, btnAdd, icFollowBack, image,
                                                imageProfilePhoto, loadingIndicator, textOne, textTwo
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // found stays null unless all nine lookups succeeded, so reaching the throw means
        // missingId holds the failing id, and getResourceName turns it into a readable resource
        // name for the message.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }
}
