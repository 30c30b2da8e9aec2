/*
 * Wraps a statistics row, finding its title and subtitle text views by id and building a
 * TwoTextBinding from them. The root view must be a ConstraintLayout, or the cast throws.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TwoTextBinding

class StatisticsViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: TwoTextBinding

    init {
        // A missing child throws during construction and names the absent resource in the message.
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363218)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363218)
            )
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131363293)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363293)
            )
        binding = TwoTextBinding(view as ConstraintLayout, titleText, subtitleText)
    }
}
