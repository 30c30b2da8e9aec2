/*
 * Shows a fixed list of paywall benefits in a RecyclerView, one row per item with a label and an
 * icon. The holder resolves the row's image and text views once when it is created. Each bind
 * writes the item's title and loads either its dark or its light image, chosen by the darkMode
 * flag fixed at construction.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selnodex.R
import com.dalnolor.haby.words.android.data.networking.model.PaywallBenefitsItem
import com.dalnolor.haby.words.android.presentation.extension.loadImageKeepPlaceholder
import app.binding.IconTextBinding

class BenefitsAdapter(
    private val items: List<PaywallBenefitsItem>,
    private val darkMode: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BenefitViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding: IconTextBinding

        init {
            // Looks up the item's views; the first missing one is reported by name
            var missingId = R.id.image
            var found: IconTextBinding? = null
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.text
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                if (label != null) {
                    // The row root must be a LinearLayout; otherwise this cast throws
                    // ClassCastException.
                    found = IconTextBinding(view as LinearLayout, image, label)
                }
            }
            binding = found ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BenefitViewHolder
        val item = items[position]
        viewHolder.binding.label.text = item.title
        // darkMode is a constructor value, so switching between dark and light images needs a new
        // adapter.
        viewHolder.binding.image.loadImageKeepPlaceholder(if (darkMode) item.imageDark else item.imageLight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BenefitViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(2131558874, parent, false)
        )
    }

    /**
     * Returning the position makes each row its own view type, so a holder is reused only for the
     * row at the same index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        // The id is simply the row index, so it changes if the list order changes.
        return position.toLong()
    }
}
