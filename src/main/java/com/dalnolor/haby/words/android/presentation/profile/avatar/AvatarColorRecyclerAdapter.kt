/*
 * Binds colour options to item_avatar_color rows, each showing a price label and the image of one
 * pose loaded through Glide. Every row shows the pose at the shared selectedPoseIndex. Each
 * option's price and purchase state decide whether its label row is shown. Each bind shows a
 * spinner, and the Glide listener hides it when the load ends either way. Taps go to
 * onItemClickListener with the tapped option and its index in avatars.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.profile.avatar.ChooseAvatarFragment.ColorOptionsItem

import util.DimensionUtils

class AvatarColorRecyclerAdapter(
    var avatars: List<ColorOptionsItem>,
    val showLabels: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into each option's poses list, used for every row. It is read only inside
     * onBindViewHolder, so rows must be rebound after a change before they show the new pose.
     */
    var selectedPoseIndex = 0


    /**
     * Invoked on a row tap; while it is null, taps do nothing.
     */
    var onItemClickListener: ((ColorOptionsItem, position: Int) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return this.avatars.size
    }

    /**
     * Each position gets its own view type, so RecyclerView only hands a recycled holder back to
     * the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AvatarColorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_avatar_color, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val avatarHolder = holder as AvatarColorViewHolder
        val item = avatars[position]

        // Null when poses is null or has no pose at selectedPoseIndex (a colour with fewer poses).
        // Glide is then given a null model for imageEnd.
        var avatarUrl =
            if (this.avatars[position].avatar.poses?.getOrNull(this.selectedPoseIndex) != null) {
                this.avatars[position].avatar.poses?.getOrNull(this.selectedPoseIndex)?.url
            } else {
                null
            }

        avatarHolder.binding.contentRow.isVisible = showLabels

        // A purchased option with a positive price hides the label row. An option with any other
        // nonzero price, including a negative one, shows the row with its price, a green
        // background, imageStart and 4 dp end padding. A price of 0 hides the row whatever
        // isPurchased is. For example, an unpurchased price of 30 shows "30".
        if (item.avatar.isPurchased && item.avatar.price > 0) {
            avatarHolder.binding.contentRow.isVisible = !item.avatar.isPurchased
        } else if (item.avatar.price != 0) {
            avatarHolder.binding.contentRow.isVisible = true
            avatarHolder.binding.label.isVisible = true
            avatarHolder.binding.label.text = if (item.avatar.price != 0) item.avatar.price.toString() else "Free"
            avatarHolder.binding.contentRow.setBackgroundResource(if (item.avatar.price != 0) R.drawable.background_green_rounded_6dp else R.drawable.background_gray_translucent_round_6dp)
            avatarHolder.binding.label.setTextColorRes(if (item.avatar.price != 0) R.color.subtitleColor else R.color.white)
            avatarHolder.binding.imageStart.isVisible = item.avatar.price != 0
            avatarHolder.binding.label.setPaddingEnd(if (item.avatar.price != 0) DimensionUtils.dpToPx(4) else 0)
        } else {
            avatarHolder.binding.contentRow.isVisible = false
        }

        // The spinner stays visible until the request either succeeds or fails.
        avatarHolder.binding.progress.visibility = View.VISIBLE
        // Disk caching is off, so only Glide's memory cache can skip a fresh fetch. The current
        // drawable of imageEnd is the placeholder, so the previous image stays visible while
        // loading.
        Glide.with(avatarHolder.rootView.context)
            .load(avatarUrl)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    avatarHolder.binding.progress.visibility = View.GONE
                    // Returning false lets Glide still set the drawable on imageEnd.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null avatarUrl also ends here, so the spinner is hidden for options
                    // without the selected pose.
                    avatarHolder.binding.progress.visibility = View.GONE
                    return false
                }
            })
            .placeholder(avatarHolder.binding.imageEnd.drawable)
            .into(avatarHolder.binding.imageEnd)


        // The position is captured at bind time, while avatars is read at tap time. indexOf
        // returns the index of the first equal item, which differs from position when an equal
        // item sits earlier in the list.
        avatarHolder.rootView.setOnClickListener {
            onItemClickListener?.invoke(avatars[position], avatars.indexOf(avatars[position]))
        }
    }
}
