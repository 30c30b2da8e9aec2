/*
 * Binds saved lessons to card rows and wires up their clicks. A removal is not immediate: the
 * remove icon starts a countdown on the holder, the action button undoes it, and onKeyfactRemoved
 * fires only when the countdown ends. The countdown's remaining value lives in each item's first
 * keyfact, so a row that is rebound after scrolling picks it up again.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.presentation.extension.setBottomMargin
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import com.dalnolor.haby.words.android.presentation.lesson.LessonClickListener
import util.DimensionUtils

class SavedKeyfactAdapter(
    private val context: Context,
    items: ArrayList<LessonSchema>,
    audioLevel: String,
    val onItemClicked: (LessonSchema) -> Unit,
    val onItemLongClicked: (LessonSchema) -> Unit,
    val onKeyfactRemoved: (LessonSchema) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every bind and every count; assigning a new list here does not notify the adapter by
     * itself.
     */
    var items: List<LessonSchema> = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SavedKeyfactViewHolder).also { holder ->
            val item = items[position]
            // With a single item, position 0 is also the last one, and only the top margin is set
            // because of the else.
            if (position == 0) {
                setTopMargin(DimensionUtils.dpToPx(16), holder.binding.root)
            } else if (position == getItemCount() - 1) {
                setBottomMargin(DimensionUtils.dpToPx(16), holder.binding.root)
            }

            // Pauses a countdown left on this holder by an earlier bind; a pause does not fire
            // onAnimationEnd, so that earlier countdown neither removes anything nor keeps moving
            // the seek bar.
            holder.animator?.pause()
            holder.binding.firstText.setText(item.title)
            holder.binding.secondText.setText("")

            // Resets the row to its normal state first, since the holder may still be showing the
            // removed state.
            holder.binding.layoutRemovedKeyfact.setVisibility(View.GONE)
            holder.binding.layoutTopic.setVisibility(View.VISIBLE)
            holder.binding.progressContainer.setVisibility(View.GONE)

            // A stored progress means the removal countdown was running: resume it
            if (item.keyfacts.first().animationProgress != null) {
                holder.binding.layoutRemovedKeyfact.setVisibility(View.VISIBLE)
                holder.binding.layoutTopic.setVisibility(View.GONE)
                holder.binding.progressContainer.setVisibility(View.VISIBLE)
                holder.startProgressAnimation(item) {
                    onKeyfactRemoved(item)
                }
            }

            // Undo action: clearing animationProgress stops later binds from resuming the
            // countdown.
            holder.binding.actionButton.clickListener = {
                holder.animator?.pause()
                item.keyfacts.first().animationProgress = null
                holder.binding.layoutRemovedKeyfact.setVisibility(View.GONE)
                holder.binding.layoutTopic.setVisibility(View.VISIBLE)
                holder.binding.progressContainer.setVisibility(View.GONE)
            }
            holder.binding.firstIcon.setOnClickListener(
                RemoveKeyfactClickListener(
                    holder,
                    item,
                    this
                )
            )
            holder.binding.root.setOnClickListener(
                DispatchingClickListener(
                    0,
                    holder,
                    this,
                    item
                )
            )
            holder.binding.secondIcon.setOnClickListener(LessonClickListener(3, this, item))
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(2131558872, viewGroup, false)
        return SavedKeyfactViewHolder(
            inflate
        )
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so the RecyclerView pool only hands a holder back to the
     * same position, and state from one row never lands on another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
