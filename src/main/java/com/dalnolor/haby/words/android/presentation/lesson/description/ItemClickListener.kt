/*
 * Routes a tap on a row back to the adapter that built it by casting the stored adapter and item
 * to the types that the row kind implies, then invoking that adapter's click callback.
 */
package com.dalnolor.haby.words.android.presentation.lesson.description

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.data.networking.model.LessonPreview
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.presentation.topics.TopicsAdapter

// Shared item click listener: kind 0 is a lesson row, any other kind a topic row.
class ItemClickListener(private val owner: RecyclerView.Adapter<*>, private val item: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // A mismatched kind, adapter or item type fails with ClassCastException when the row
            // is tapped, not when the listener is built.
            0 -> {
                (owner as TableOfContentLessonAdapter).onLessonClick.invoke(item as LessonPreview)
            }
            else -> {
                (owner as TopicsAdapter).onTopicClick.invoke(item as TopicSchema)
            }
        }
    }
}
