/*
 * Binds one day's notifications into rows. Each row shows a title, optional body text, an unread
 * dot, a time label, an optional image and a type icon. NotificationBlockAdapter creates one of
 * these adapters per day block and hands it the click callback, which each row wraps in a kind-0
 * ClickHandler. The item list is fixed at construction and has no setter.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationStatusTypes
import com.dalnolor.haby.words.android.data.networking.model.NotificationTypes
import com.dalnolor.haby.words.android.presentation.extension.loadImage
import app.binding.NotificationBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class NotificationsAdapter(
    private val context: Context,
    private val items: List<NotificationItemSchema>,
    private val onClicked: (NotificationItemSchema) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The binding is resolved once per holder. The root must be a FrameLayout, and the six child
     * views are looked up in the order shown, stopping at the first one that is missing.
     */
    class NotificationViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        // Looks up the layout's child views, failing with the id of the first missing one
        val binding = run {
            var id = R.id.typeIcon
            val typeIcon = ViewBindings.findChildViewById<ImageView>(root, id)
            if (typeIcon != null) {
                id = R.id.imageIcon
                val imageIcon = ViewBindings.findChildViewById<ImageView>(root, id)
                if (imageIcon != null) {
                    id = R.id.imageNotificationCircle
                    val imageNotificationCircle = ViewBindings.findChildViewById<ImageView>(root, id)
                    if (imageNotificationCircle != null) {
                        id = R.id.textMessage
                        val textMessage = ViewBindings.findChildViewById<TextView>(root, id)
                        if (textMessage != null) {
                            id = R.id.timeText
                            val timeText = ViewBindings.findChildViewById<TextView>(root, id)
                            if (timeText != null) {
                                id = R.id.titleText
                                val titleText = ViewBindings.findChildViewById<TextView>(root, id)
                                if (titleText != null) {
                                    return@run NotificationBinding(
                                        root as FrameLayout,
                                        typeIcon,
                                        imageIcon,
                                        imageNotificationCircle,
                                        textMessage,
                                        timeText,
                                        titleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // id names the view whose lookup returned null, because it is set just before each
            // lookup.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NotificationViewHolder) {
            val item = items[position]

            binding.titleText.text = item.title
            // Null, empty or whitespace-only body text hides the message view, but the text is
            // still assigned.
            binding.textMessage.isVisible = !item.text.isNullOrBlank()
            binding.textMessage.text = item.text
            // The dot shows for every status except OPENED, the same test the loader uses to pick
            // the ids it marks as read.
            binding.imageNotificationCircle.isVisible = item.status != NotificationStatusTypes.OPENED.stringValue
            // Items from today get a relative age and older ones a clock time in HH:mm; the block
            // header already shows the date. A notification 150 s old misses the first two
            // branches and falls under 3600, giving 150 / 60 = 2 and the label "2m". A createdAt
            // later than now gives a negative age, which shows "Just now".
            binding.timeText.text = if (DateUtils.isToday(item.createdAt * 1000L)) {
                // createdAt is in seconds; the gap to the current time in milliseconds is turned
                // back into whole seconds by integer division.
                val secondsAgo = (Calendar.getInstance().timeInMillis - item.createdAt * 1000L) / 1000
                when {
                    secondsAgo < 60L -> "Just now"
                    secondsAgo < 120L -> "1m"
                    secondsAgo < 3600L -> "${secondsAgo / 60}m"
                    secondsAgo < 7200L -> "1h"
                    secondsAgo < 86400L -> "${secondsAgo / 3600}h"
                    secondsAgo < 172800L -> "1d"
                    secondsAgo < 2592000L -> "${secondsAgo / 86400}d"
                    secondsAgo < 5184000L -> "1m"
                    secondsAgo < 31104000L -> "${secondsAgo / 2592000}m"
                    secondsAgo < 62208000L -> "1y"
                    else -> "${secondsAgo / 31104000}y"
                }
            } else SimpleDateFormat("HH:mm").format(
                Date(item.createdAt * 1000L)
            )
            // With no url, loadImage is not called and the image view keeps whatever it already
            // shows.
            item.url?.let {
                binding.imageIcon.loadImage(it)
            }
            // PERSONAL notifications get the smile icon; every other type string, including
            // unknown ones, gets the gift icon.
            binding.typeIcon.setImageResource(if (item.type == NotificationTypes.PERSONAL.stringValue) R.drawable.ic_notification_smile else R.drawable.ic_notification_gift)
            // Kind 0 makes ClickHandler cast onClicked back to a function and call it with this
            // item.
            binding.rootLayout.setOnClickListener(ClickHandler(0, onClicked, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            LayoutInflater.from(context).inflate(R.layout.holder_notification, parent, false)
        )
    }

    /**
     * Ids equal positions, so a row's id depends on where it sits in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, as in NotificationBlockAdapter, so holders are never
     * shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
