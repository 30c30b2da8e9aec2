package com.dalnolor.haby.words.android.presentation.topics.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.presentation.topics.TopicViewHolder

/**
 * One topic on a page of the recent-topics pager, drawn as the topic tile of the topic lists.
 */
class RecentTopicCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    // The tile is bound before it is added: the holder's lookups take the tile's topmost parent
    // as its root.
    private val holder = TopicViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_topic, this, false)
    ).also { addView(it.itemView) }

    fun setTopic(topic: TopicSchema) {
        holder.binding.title.text = topic.title.trim()
    }
}
