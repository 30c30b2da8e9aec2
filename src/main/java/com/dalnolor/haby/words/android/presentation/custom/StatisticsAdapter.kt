/*
 * Shows statistics rows of description and value, and gives every value column a shared width. It
 * does this by measuring the longest value text and keeping the largest width seen so far in
 * maxWidth. Each position returns its own view type, so rows never reuse one another's views.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.data.networking.model.StatisticsDetailSchema

class StatisticsAdapter(val items: List<StatisticsDetailSchema>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var maxWidth: Int = 0

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StatisticsViewHolder).apply {
            // measure the longest value so every row gets the same value column width
            binding.subtitleText.text = items.maxBy { it.value.length }.value
            // Measuring with zero specs, which are UNSPECIFIED, gives the natural width of the
            // text.
            binding.subtitleText.measure(0, 0)
            if (binding.subtitleText.measuredWidth > maxWidth)
                maxWidth = binding.subtitleText.measuredWidth
            // maxWidth only ever grows, so rows bound earlier never end up narrower than rows
            // bound later.
            binding.subtitleText.width = maxWidth
            binding.subtitleText.text = items[position].value
            binding.titleText.text = items[position].description
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StatisticsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(2131558738, parent, false)
        )

    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItemViewType(position: Int): Int = position
}
