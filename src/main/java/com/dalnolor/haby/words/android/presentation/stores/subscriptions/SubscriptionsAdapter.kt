/*
 * Renders selectable subscription offers in a RecyclerView and reports taps through onItemClick.
 * Each bind fills a row from its remote config: title, an optional description with the localized
 * price substituted, an icon, and a discount badge computed against another item named by
 * discountRelationId. The row matching selectedId gets a different title colour and background
 * level. selectedId is read at bind time, so changing it shows only on rows bound afterwards.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import util.DimensionUtils
import com.google.firebase.inappmessaging.display.ktx.R
import com.dalnolor.haby.words.android.data.networking.model.PaywallItemRemoteConfig
import com.dalnolor.haby.words.android.presentation.extension.loadImage
import app.binding.ItemSubscriptionBinding

class SubscriptionsAdapter(
    val items: List<PaywallItemRemoteConfig>,
    var selectedId: String?,
    val onItemClick: ((PaywallItemRemoteConfig) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinal is used as the button background's drawable level: DEFAULT is 0 and SELECTED is
     * 1.
     */
    enum class ItemStates {
        DEFAULT,
        SELECTED
    }

    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemSubscriptionBinding

        init {
            // Looks up the item's views; the first missing one is reported by name
            var missingId = R.id.button
            var found: ItemSubscriptionBinding? = null
            val button = ViewBindings.findChildViewById<FrameLayout>(view, R.id.button)
            if (button != null) {
                missingId = com.selnodex.R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, com.selnodex.R.id.image)
                if (image != null) {
                    missingId = 2131362505
                    // This view must exist for the holder to be created, but the binding does not
                    // keep it.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362505) != null) {
                        missingId = 2131363218
                        val textDescription = ViewBindings.findChildViewById<TextView>(view, 2131363218)
                        if (textDescription != null) {
                            missingId = 2131363222
                            val textDiscount = ViewBindings.findChildViewById<TextView>(view, 2131363222)
                            if (textDiscount != null) {
                                missingId = 2131363293
                                val title = ViewBindings.findChildViewById<TextView>(view, 2131363293)
                                if (title != null) {
                                    found = ItemSubscriptionBinding(
                                        view as FrameLayout,
                                        button,
                                        image,
                                        textDescription,
                                        textDiscount,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
            binding = found ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        companion object {
            const val defaultViewType = 0
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        var discount: String? = null
        // Percentage saved against the related subscription's price
        if (items[position].discountLabel == true
            && items[position].discountMultiplier != null
            && items[position].discountRelationId != null
        ) {
            // The related item is looked up by id among this adapter's own items; if none matches,
            // no badge is shown.
            val baseSub =
                items.find { items[position].discountRelationId == it.id }
            // The base price must convert to a positive integer and the multiplier must be
            // positive, which keeps the divisor above zero; this item's product must also have a
            // price.
            if (baseSub != null
                && baseSub.product != null && baseSub.product!!.price != null && baseSub.product!!.price!!.toInt() > 0
                && items[position].discountMultiplier!! > 0
                && items[position].product?.price != null
            ) {
                // Example: price 40, base price 5 and multiplier 12 give 100 - 40 * 100 / 60,
                // about 33.3, which formatPercent renders before "% off" is appended; a price
                // above base price times multiplier gives a negative value.
                discount =
                    "${DimensionUtils.formatPercent((100f - items[position].product!!.price!!.toFloat() * 100f / (baseSub.product!!.price!!.toFloat() * items[position].discountMultiplier!!)))}% off"
            }
        }

        val item = items[position]
        val selected = selectedId
        viewHolder.binding.title.text = item.title
        // The line count is set in a posted task, so it runs after this bind returns: titles under
        // 30 characters get one line, longer ones get two.
        viewHolder.binding.title.post {
            viewHolder.binding.title.setLines(if (viewHolder.binding.title.length() < 30) 1 else 2)
        }
        if (item.description != null) {
            viewHolder.binding.textDescription.visibility = View.VISIBLE
            // product must be non-null whenever description is set, since its localizedPrice
            // replaces each "{price}" placeholder.
            viewHolder.binding.textDescription.text =
                item.description?.replace("{price}", item.product!!.localizedPrice.toString())
        } else {
            viewHolder.binding.textDescription.visibility = View.GONE
        }

        viewHolder.binding.textDiscount.visibility =
            if (discount == null) View.GONE else View.VISIBLE
        viewHolder.binding.textDiscount.text = discount

        viewHolder.binding.image.loadImage(item.icon)
        // Colour and level both compare item.id with selectedId; a null selectedId matches only an
        // item whose id is also null.
        viewHolder.binding.title.setTextColor(viewHolder.itemView.context.resources.getColor(if (item.id == selected) 2131100440 else 2131099843))
        viewHolder.binding.button.background.setLevel((if (item.id == selected) ItemStates.SELECTED else ItemStates.DEFAULT).ordinal)

        // The listener captures the bind position, so it is replaced each time the row is rebound.
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(2131558875, parent, false)
        )
    }

    /**
     * As in BenefitsAdapter, each position is its own view type, so holders are reused only for
     * the same index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
