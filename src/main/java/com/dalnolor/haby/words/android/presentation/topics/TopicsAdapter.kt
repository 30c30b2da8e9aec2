/*
 * Shows a list of topics in a RecyclerView, each with a title, an optional emoji, an optional
 * description and a background drawable. One of two item layouts is chosen for the whole adapter
 * by showDescription. Taps on an item's cover are forwarded to onTopicClick with that topic. The
 * topics list is public and mutable, so callers change it in place and then notify the adapter
 * themselves.
 */
package com.dalnolor.haby.words.android.presentation.topics

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.repository.UserRepository

class TopicsAdapter(
    private val context: Context,
    val onTopicClick: (TopicSchema) -> Unit,
    private val backgrounds: ArrayList<Drawable>,
    private val backgroundsN: ArrayList<Drawable>,
    var topics: ArrayList<TopicSchema>,
    private val showDescription: Boolean,
    userRepository: UserRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = topics.size

    /**
     * The layout depends only on showDescription, never on the position; the second argument is
     * really the view type, which getItemViewType sets equal to the position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {

        return when {
            showDescription -> TopicViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_topic_with_description, parent, false)
            )
            else -> TopicViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            else -> {
                val topic = topics[position]

                holder as TopicViewHolder
                holder.binding.title.text = topic.title.trim()
                holder.binding.textEmoji.isVisible = topic.emoji != null

                // The emoji is stored as a hexadecimal code point
                topic.emoji?.let {
                    try {
                        // The emoji text is trimmed and read as base 16, so " 41 " becomes 65 and
                        // shows "A". Character.toChars yields two chars for code points above
                        // 0xFFFF. Non-hex text or an invalid code point throws, and the exception
                        // is swallowed, so no text is set here.
                        val unicode = it.trim().toInt(16)
                        val letter = Character.toChars(unicode)
                        holder.binding.textEmoji.text = String(letter)
                    } catch (_: Exception) {
                    }
                }

                // The listener is replaced on every bind so that it captures the topic of the
                // current position.
                holder.binding.cover.setOnClickListener {
                    onTopicClick(topic)
                }

                holder.binding.textTopicDescription.isGone = !showDescription
                // A null subtitle sets null text, which a TextView shows as empty.
                holder.binding.textTopicDescription.text = topic.subtitle?.trim()

                val background =
                    when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
                        Configuration.UI_MODE_NIGHT_YES -> backgroundsN
                        else -> backgrounds
                    }
                // The index cycles through 14 slots, so position 15 takes background 1. Both
                // drawable lists need at least 14 entries, or this throws
                // IndexOutOfBoundsException.
                holder.binding.image.setImageDrawable(background[position % backgroundResIds.size])
            }
        }
    }

    /**
     * Every position gets its own view type, so a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * The id is just the position, so it moves with the item whenever the list changes order.
     */
    override fun getItemId(position: Int) = position.toLong()

    companion object {
        // Only the size of this list is read in this file, as the modulus for the background
        // index.
        val backgroundResIds = listOf(
            R.drawable.ic_grid_1_day,
            R.drawable.ic_grid_2_day,
            R.drawable.ic_grid_3_day,
            R.drawable.ic_grid_4_day,
            R.drawable.ic_grid_5_day,
            R.drawable.ic_grid_6_day,
            R.drawable.ic_grid_7_day,
            R.drawable.ic_grid_8_day,
            R.drawable.ic_grid_9_day,
            R.drawable.ic_grid_10_day,
            R.drawable.ic_grid_11_day,
            R.drawable.ic_grid_12_day,
            R.drawable.ic_grid_13_day,
            R.drawable.ic_grid_14_day,
        )
        // Night counterpart with the same 14 entries in the same order.
        val backgroundResIdsNight = listOf(
            R.drawable.ic_grid_1_night,
            R.drawable.ic_grid_2_night,
            R.drawable.ic_grid_3_night,
            R.drawable.ic_grid_4_night,
            R.drawable.ic_grid_5_night,
            R.drawable.ic_grid_6_night,
            R.drawable.ic_grid_7_night,
            R.drawable.ic_grid_8_night,
            R.drawable.ic_grid_9_night,
            R.drawable.ic_grid_10_night,
            R.drawable.ic_grid_11_night,
            R.drawable.ic_grid_12_night,
            R.drawable.ic_grid_13_night,
            R.drawable.ic_grid_14_night,
        )
    }
}
