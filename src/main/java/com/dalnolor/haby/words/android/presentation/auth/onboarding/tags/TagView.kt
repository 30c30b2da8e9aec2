/*
 * A clickable tag chip that shows a TagSchema title. Construction inflates a layout into the chip,
 * binds its label and paints the chip. Each click flips the selected flag when the chip is
 * selectable, repaints it, and then calls onClicked in every case.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.TagSchema
import app.binding.FrameLabelBinding

class TagView(
    context: Context,
    val tagEntity: TagSchema,
    var tagSelected: Boolean,
    val selectable: Boolean,
    val onClicked: () -> Unit
) : FrameLayout(context), View.OnClickListener {

    val binding: FrameLabelBinding

    init {
        // Attaching to this frame is what lets the child lookup below find the label.
        LayoutInflater.from(context).inflate(2131558705, this, true)
        // A missing label makes construction fail with a NullPointerException naming the resource,
        // so binding is never left unset.
        val label = ViewBindings.findChildViewById<TextView>(this, 2131363244)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(2131363244)
            )
        binding = FrameLabelBinding(this, label)
        binding.label.text = tagEntity.title

        setOnClickListener(this)
        // Paints the starting state from the tagSelected value passed in, before any click.
        updateAppearance()
    }

    fun updateAppearance() {
        if (selectable) {
            val textColor: Int
            val drawable: Int

            if (tagSelected) {
                textColor = R.color.white
                drawable = R.drawable.bg_tag_selected
            } else {
                textColor = R.color.autumn_sky
                drawable = R.drawable.bg_tag_primary
            }

            binding.label.background = resources.getDrawable(drawable)
            binding.label.setTextColor(context.resources.getColor(textColor))
        } else {
            binding.label.setBackgroundResource(R.drawable.bg_tag_disabled)
        }
    }

    override fun onClick(v: View?) {
        if (selectable) {
            tagSelected = !tagSelected
            updateAppearance()
        }

        // Runs on every click, selectable or not, and after the repaint, so the callback reads the
        // already flipped tagSelected.
        onClicked()
    }
}
