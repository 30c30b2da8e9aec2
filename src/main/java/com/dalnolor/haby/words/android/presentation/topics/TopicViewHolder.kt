/*
 * Wraps an inflated topic item view in a RecyclerView holder and builds its ItemTopicBinding once,
 * when the holder is constructed. The init block looks up each required child by id and stops with
 * viewMissing as soon as one is absent. Only the image, cover, emoji, description and title views
 * go into the binding, with the root itself as its ConstraintLayout.
 */
package com.dalnolor.haby.words.android.presentation.topics

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import app.binding.ItemTopicBinding
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView

class TopicViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Assigned exactly once in init, so a constructed holder always has every bound view present.
     */
    val binding: ItemTopicBinding

    init {
        binding = rootView.run {
            // Every required view is checked in layout order, even the ones the binding does not keep
            val image = ViewBindings.findChildViewById<RoundedImageView>(this, R.id.image)
                ?: viewMissing(R.id.image)
            // The result is discarded; the lookup only makes construction fail when the layout
            // lacks this view.
            ViewBindings.findChildViewById<ImageView>(this, R.id.imageIcon)
                ?: viewMissing(R.id.imageIcon)
            val cover = ViewBindings.findChildViewById<ImageView>(this, R.id.cover)
                ?: viewMissing(R.id.cover)
            ViewBindings.findChildViewById<ShadowLayout>(this, R.id.shadowLayout)
                ?: viewMissing(R.id.shadowLayout)
            val textEmoji = ViewBindings.findChildViewById<TextView>(this, R.id.textEmoji)
                ?: viewMissing(R.id.textEmoji)
            val textTopicDescription = ViewBindings.findChildViewById<TextView>(this, R.id.textTopicDescription)
                ?: viewMissing(R.id.textTopicDescription)
            val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
                ?: viewMissing(R.id.title)
            (ViewBindings.findChildViewById<View>(this, R.id.viewOverlay)
                ?: viewMissing(R.id.viewOverlay)) as FrameLayout
            // The root must really be a ConstraintLayout, otherwise this cast throws
            // ClassCastException after all lookups succeeded.
            ItemTopicBinding(
                rootView as ConstraintLayout,
                image,
                cover,
                textEmoji,
                textTopicDescription,
                title
            )
        }
    }

    /**
     * Returning Nothing lets each elvis branch type-check, so every looked-up view is non-null
     * afterwards; the message shows the resource name instead of the raw integer id.
     */
    private fun viewMissing(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
}
