/*
 * Lists coin-pack items from a paywall config in a RecyclerView. Each row shows the item's title,
 * its localized price on a button and its icon loaded by Glide. Tapping a row passes the whole
 * item to onItemClicked. The view holder looks up its child views once, when it is built, and
 * throws if a required one is absent.
 */
package com.dalnolor.haby.words.android.presentation.stores

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import app.binding.FrameButtonBinding

class PaywallCoinAdapter(
    val context: Context,
    val errorPlaceholder: Drawable,
    val items: ArrayList<PaywallCoinItemRemoteConfig>,
    val onItemClicked: (PaywallCoinItemRemoteConfig) -> Unit,
) : RecyclerView.Adapter<PaywallCoinAdapter.PaywallCoinViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaywallCoinViewHolder, position: Int) {
        // The click listener is set again on every bind, so a reused row reports the item it now
        // shows.
        val data = items[position]
        with(holder.binding) {
            text.text = data.title
            // The price is shown as the string form of localizedPrice.
            button.setLabel(data.product.localizedPrice.toString())
            Glide.with(context)
                .load(data.icon)
                .priority(Priority.HIGH)
                .error(errorPlaceholder)
                .into(image)
            root.setOnClickListener { onItemClicked(data) }
        }
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position; 5
     * items give 5 types.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Ids follow position, so an item that moves in the list gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaywallCoinViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.subscription_item,
                parent,
                false
            )
        return PaywallCoinViewHolder(
            view
        )
    }

    class PaywallCoinViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // Looks up the item views by id and reports the first one that is missing
        val binding: FrameButtonBinding = run {
            // missingId always holds the id being checked, so the exception names the first view
            // not found.
            var missingId = 2131362073
            val button = ViewBindings.findChildViewById<CustomButton>(view, 2131362073)
            if (button != null) {
                missingId = 2131362457
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362457)
                if (image != null) {
                    missingId = 2131362508
                    // These two views are only checked for presence and are not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362508) != null) {
                        missingId = 2131363214
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363214) != null) {
                            missingId = 2131363216
                            val text = ViewBindings.findChildViewById<TextView>(view, 2131363216)
                            if (text != null) {
                                // The row's root must be a FrameLayout, or this cast throws.
                                return@run FrameButtonBinding(view as FrameLayout, button, image, text)
                            }
                        }
                    }
                }
            }
            // The resource name, rather than the raw id, goes into the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
