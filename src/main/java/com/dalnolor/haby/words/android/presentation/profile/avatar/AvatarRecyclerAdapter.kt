/*
 * Binds colour options to item_default_avatar cells laid out three per row. It marks the current
 * selection with a ring and a shadow and shows a price or purchased label. Each bind loads the
 * option's image with Glide, and AvatarImageLoadListener hides the spinner when the load ends.
 * Each bind also attaches an ItemClickListener of kind 0, which reports taps through
 * onItemClickListener.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.words.android.presentation.extension.setPaddingTop
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.profile.avatar.ChooseAvatarFragment.ColorOptionsItem

import kotlin.math.ceil

import util.DimensionUtils

class AvatarRecyclerAdapter(
    var avatars: List<ColorOptionsItem>,
    val showLabels: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((ColorOptionsItem, position: Int) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return this.avatars.size
    }

    /**
     * Each position has its own view type, so a recycled holder only returns to the position it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AvatarViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_default_avatar, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val avatarHolder = holder as AvatarViewHolder

        avatarHolder.rootView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Positions 0 to 2 form the first row, the same three-per-row split that the row count
        // below uses.
        if (position < 3) {
            avatarHolder.rootView.setPaddingTop(DimensionUtils.dpToPx(2))
        }
        // With 7 items, numberOfRows = ceil(7 / 3) = 3. Position 6 gives currentRow = ceil(7 / 3)
        // = 3 and gets the 12 dp bottom padding, while position 5 gives ceil(6 / 3) = 2.
        val numberOfRows = ceil(avatars.count().toDouble() / 3).toInt()
        val currentRow = ceil((position + 1).toDouble() / 3).toInt()

        if (currentRow == numberOfRows) {
            avatarHolder.rootView.setPaddingBottom(DimensionUtils.dpToPx(12))
        }


        val item = avatars[position]
        avatarHolder.binding.shadow.isVisible = item.currentSelection
        avatarHolder.binding.container.isVisible = showLabels

        // Reset to the dotted ring first so a rebound holder does not keep the green ring from an
        // earlier selection.
        avatarHolder.binding.imageOne.setImageResource(R.drawable.circle_dotted_gray)
        if (item.currentSelection) {
            avatarHolder.binding.imageOne.setImageResource(R.drawable.green_circle_final_ring)
        }
        // A purchased option with a positive price shows imageTwo as a checkmark, hides the text
        // and uses the gray background. Every other option shows its price, or "Free" for 0. A
        // price of 0 gives a gray background, white text and no imageTwo. Any other price,
        // negative included, gives green, subtitleColor, a visible imageTwo and 4 dp end padding.
        if (item.avatar.isPurchased && item.avatar.price > 0) {
            avatarHolder.binding.imageTwo.isVisible = item.avatar.isPurchased
            avatarHolder.binding.text.isVisible = !item.avatar.isPurchased

            avatarHolder.binding.imageTwo.setImageResource(if (item.avatar.isPurchased) R.drawable.green_checkmark_filled else R.drawable.coin)
            avatarHolder.binding.container.setBackgroundResource(if (item.avatar.isPurchased) R.drawable.background_gray_translucent_round_6dp else R.drawable.background_green_rounded_6dp)
        } else {
            avatarHolder.binding.text.text = if (item.avatar.price != 0) item.avatar.price.toString() else "Free"
            avatarHolder.binding.text.isVisible = true
            avatarHolder.binding.container.setBackgroundResource(if (item.avatar.price == 0) R.drawable.background_gray_translucent_round_6dp else R.drawable.background_green_rounded_6dp)
            avatarHolder.binding.text.setTextColorRes(if (item.avatar.price != 0) R.color.subtitleColor else R.color.white)
            avatarHolder.binding.imageTwo.isVisible = item.avatar.price != 0

            avatarHolder.binding.text.setPaddingEnd((if (item.avatar.price != 0) DimensionUtils.dpToPx(4) else 0))
        }

        // AvatarImageLoadListener hides this spinner when the load ends. The current drawable of
        // imageThree serves as the placeholder, and disk caching is off.
        avatarHolder.binding.progress.visibility = View.VISIBLE
        Glide.with(avatarHolder.rootView.context)
            .load(item.avatar.url)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(AvatarImageLoadListener(avatarHolder))
            .placeholder(avatarHolder.binding.imageThree.drawable)
            .into(avatarHolder.binding.imageThree)


        // Kind 0 makes the listener read this adapter's avatars at tap time, not at bind time.
        avatarHolder.rootView.setOnClickListener(ItemClickListener(this, position, 0))
    }
}
