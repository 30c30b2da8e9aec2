/*
 * Builds a LinearLayout row that shows one option text and one answer text. It inflates a layout
 * into itself and looks up the two TextViews. If either view is absent it throws; otherwise it
 * wraps both in a LinearContainerBinding and sets their text.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.columns

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.LinearContainerBinding

class PairOptionLayout(
    context: Context,
    optionText: String,
    answerText: String
) : LinearLayout(context) {

    val binding: LinearContainerBinding

    init {
        LayoutInflater.from(context).inflate(2131558555, this, true)
        // Holds the id of the view that is looked up, so a missing one can be reported
        var missingId = 2131363200
        val answerView = ViewBindings.findChildViewById<TextView>(this, missingId)
        var optionView: TextView? = null
        // The option view is looked up only after the answer view is found, so missingId names the
        // first absent view.
        if (answerView != null) {
            missingId = 2131363259
            optionView = ViewBindings.findChildViewById(this, missingId)
        }
        if (answerView == null || optionView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = LinearContainerBinding(this, answerView, optionView)
        optionView.text = optionText
        answerView.text = answerText
    }
}
