/*
 * Shows checklist items as list rows. onCreateViewHolder inflates check_list_item into a
 * ChecklistViewHolder, and onBindViewHolder fills its binding from the item at that position. Each
 * row shows a completed or pending flag icon, an optional description and an optional action
 * block. For an INTRODUCTION_VIDEO action, the row's button calls onFinished, which the owning
 * screen supplies.
 */
package com.dalnolor.haby.words.android.presentation.profile.checklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.presentation.custom.PracticeSessionView

class ChecklistAdapter(
    val items: List<UserCheckListItemSchema>,
    val onFinished: () -> Unit,
) :
    RecyclerView.Adapter<ChecklistViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
        holder.binding.apply {
            textTitle.text = items[position].title
            // Icons cycle by position: with three icons in a list, position 4 uses index 4 % 3 =
            // 1.
            icon.setImageResource(
                if (items[position].isCompleted)
                    PracticeSessionView.completedFlagIcons[position % PracticeSessionView.completedFlagIcons.size]
                else PracticeSessionView.pendingFlagIcons[position % PracticeSessionView.pendingFlagIcons.size]
            )
            // Both branches set visibility because a holder can be bound again, for example after
            // notifyDataSetChanged, and must not keep the previous item's state.
            items[position].description?.let {
                textDescription.visibility = View.VISIBLE
                textDescription.text = it
            } ?: kotlin.run {
                textDescription.visibility = View.GONE
            }
            items[position].action?.let { action ->
                shadowMessage.visibility = View.VISIBLE
                titleText.text = action.title
                // Only INTRODUCTION_VIDEO gets a listener. For any other action type the block is
                // shown but no new listener is set here.
                when (action.actionType) {
                    ChecklistActionType.INTRODUCTION_VIDEO.stringValue -> {
                        button.setOnClickListener {
                            onFinished()
                        }
                    }
                }
            } ?: kotlin.run {
                shadowMessage.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistViewHolder {
        return ChecklistViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.check_list_item,
                parent,
                false
            )
        )
    }

    /**
     * Ids match positions, so an item keeps its id only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
