/*
 * Handles the remove icon by switching the row to its removed state with the progress bar shown
 * and starting the countdown; the adapter's onKeyfactRemoved runs only once that animation ends.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import android.view.View
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema

class RemoveKeyfactClickListener(
    private val holder: SavedKeyfactViewHolder,
    private val item: LessonSchema,
    private val adapter: SavedKeyfactAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.binding.layoutRemovedKeyfact.setVisibility(View.VISIBLE)
        holder.binding.layoutTopic.setVisibility(View.GONE)
        holder.binding.progressContainer.setVisibility(View.VISIBLE)
        holder.startProgressAnimation(item) {
            adapter.onKeyfactRemoved(item)
        }
    }
}
