/*
 * Shows one row per day: a header with that day's label and a nested list of its notifications.
 * Each bind builds a new NotificationsAdapter for the block's messages and passes the shared
 * onItemClicked callback down to it, so a click on one notification reaches that callback. items
 * is a public var that getItemCount and onBindViewHolder read directly; the adapter issues no
 * change notifications itself, so whoever replaces items must do that.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout
import com.dalnolor.haby.words.android.presentation.extension.addDividerDecoration
import app.binding.LinearRecyclerBinding
import java.text.DateFormat
import java.util.Date

class NotificationBlockAdapter(
    private val context: Context,
    private val dividerDrawable: Drawable,
    private val todayLabel: String,
    var items: List<NotificationBlockItemSchema>,
    private val onItemClicked: (NotificationItemSchema) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The binding is resolved once, when the holder is created, so a layout missing a view fails
     * at creation rather than at bind. The shadow layout is only checked for presence and is not
     * kept, and the root must be a LinearLayout.
     */
    class BlockViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        // Looks up the layout's child views, failing with the id of the first missing one
        val binding = run {
            var id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(root, id)
            if (recyclerView != null) {
                id = R.id.shadowLayout
                if (ViewBindings.findChildViewById<ShadowLayout>(root, id) != null) {
                    id = R.id.emptyText
                    val emptyText = ViewBindings.findChildViewById<TextView>(root, id)
                    if (emptyText != null) {
                        return@run LinearRecyclerBinding(root as LinearLayout, recyclerView, emptyText)
                    }
                }
            }
            // id still holds the last view looked up, which is the one that came back null.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as BlockViewHolder) {
            val item = items[position]
            // emptyText acts as the day header: it shows the today label for the current day and
            // otherwise the date in the default locale's medium format. item.date is already in
            // milliseconds.
            binding.emptyText.text = if (DateUtils.isToday(item.date)) todayLabel else DateFormat.getDateInstance(
                DateFormat.MEDIUM).format(Date(item.date))
            // Every bind creates a new inner adapter, so a rebound row shows the block's current
            // messages.
            binding.recyclerView.adapter = NotificationsAdapter(context, item.messages, onItemClicked)
            binding.recyclerView.addDividerDecoration(dividerDrawable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlockViewHolder(
            LayoutInflater.from(context).inflate(R.layout.holder_linear_recycler_vertical, parent, false)
        )
    }

    /**
     * Ids equal positions, so they follow a row's place rather than its block.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * With the position as view type, every row has its own type, so a holder is reused only for
     * the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
