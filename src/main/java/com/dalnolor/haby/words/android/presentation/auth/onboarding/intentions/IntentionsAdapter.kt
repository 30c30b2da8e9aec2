/*
 * Shows UserGoalSchema items as icon-and-label rows whose fill, stroke and text colours follow
 * each item's isSelected flag. GoalViewHolder finds the row's image and label children once and
 * wraps them in a binding. onBindViewHolder fills that binding and attaches an ItemClickListener,
 * which hands the tapped item to onItemClick.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.words.android.presentation.extension.loadImage
import com.dalnolor.haby.words.android.presentation.extension.setRippleFillColor
import com.dalnolor.haby.words.android.presentation.extension.setRippleStroke

import app.binding.IconLabelBinding2

class IntentionsAdapter(
    var items: List<UserGoalSchema>,
    val onItemClick: ((UserGoalSchema) -> Unit)?
) : RecyclerView.Adapter<IntentionsAdapter.GoalViewHolder>() {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives every row its own type, so a holder is reused only
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GoalViewHolder(inflater.inflate(R.layout.intentions_item, parent, false))
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val item = items[position]
        holder.binding.labelText.text = item.title
        holder.binding.iconImage.loadImage(item.icon)
        // A selected item gets primary fill, primary_pressed stroke and dark_mostly_black text; an
        // unselected one gets background_ghost_white, ghostwhite and mostly_black.
        val backgroundColor =
            if (item.isSelected) R.color.primary else R.color.background_ghost_white
        val strokeColor = if (item.isSelected) R.color.primary_pressed else R.color.ghostwhite
        val foregroundColor =
            if (item.isSelected) R.color.dark_mostly_black else R.color.mostly_black
        holder.binding.rootLayout.setRippleFillColor(backgroundColor, null)
        holder.binding.rootLayout.setRippleStroke(
            color = strokeColor,
            width = holder.rootView.context.resources.getDimension(R.dimen.default_stroke_width)
                .toInt(),
            null
        )
        holder.binding.labelText.setTextColor(
            holder.rootView.context.resources.getColor(
                foregroundColor
            )
        )
        // The listener keeps this bind's position and looks the item up only when the row is
        // clicked.
        holder.rootView.setOnClickListener(
            ItemClickListener(
                this,
                position
            )
        )
    }

    class GoalViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding: IconLabelBinding2

        init {
            // Look up the required child views; fail with the id of the first one missing
            var missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
            // The label is searched for only when the image was found, so missingId names the
            // first missing view: an image with no label reports labelText.
            val label = if (image != null) {
                missingId = R.id.labelText
                ViewBindings.findChildViewById<TextView>(rootView, R.id.labelText)
            } else {
                null
            }
            if (image == null || label == null) {
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The cast throws ClassCastException if the inflated row's root is not a LinearLayout.
            binding = IconLabelBinding2(rootView as LinearLayout, image, label)
        }
    }
}
