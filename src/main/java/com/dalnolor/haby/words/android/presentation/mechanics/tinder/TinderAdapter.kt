/*
 * Turns a list of TinderItemEntity into swipeable cards for a RecyclerView. Each card shows either
 * its title text or, when it has no title, a bitmap looked up by image URL in the repository's
 * bitmap cache and tinted with a color filter. Both branches reset the card border to the EMPTY
 * state.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.tinder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.TinderItemEntity
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository

class TinderAdapter(
    private var items: List<TinderItemEntity>,
    private val mechanicImagesRepository: MechanicImagesRepository
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.mechanic_tinder_item, parent, false)
        return TinderCardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TinderCardViewHolder.
        with(holder as TinderCardViewHolder) {
            val title = items[position].title
            val imageUrl = items[position].imageUrl

            if (title != null) {
                bound = false
                with(binding.textTitle) {
                    isVisible = true
                    text = title
                }
                // The border drawable is driven by its level, set from the enum ordinal, so EMPTY
                // is level 0, RIGHT 1 and WRONG 2.
                binding.cardLayout.background.level = TinderViewModel.TinderItemBorderStates.EMPTY.ordinal
            } else {
                binding.imageCard.setImageBitmap(mechanicImagesRepository.bitmapCache[imageUrl])
                // Tints the image by multiplying its pixels with colorBlack50.
                binding.imageCard.setColorFilter(
                    root.context.resources.getColor(R.color.colorBlack50),
                    PorterDuff.Mode.MULTIPLY
                )
                binding.cardLayout.background.level = TinderViewModel.TinderItemBorderStates.EMPTY.ordinal
            }
        }
    }

    /**
     * Returning the position gives every card its own view type, so a recycled holder is only
     * reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
