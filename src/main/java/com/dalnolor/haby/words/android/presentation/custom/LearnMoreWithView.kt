/*
 * Builds a clickable row for one theory type by inflating a layout into this FrameLayout and
 * binding its icon and text children by hand. It then sets the text and a per-type icon. Clicks
 * are sent to onItemClick with that type through MultiActionClickListener code 0, and a null
 * onItemClick makes clicks do nothing. Inflation must come before the child lookups, because the
 * lookups search the views it has just attached.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.FrameTextBinding4
import com.selnodex.R
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView

class LearnMoreWithView(
    context: Context,
    type: TheoryTypesView.TheoryType,
    itemText: String,
    onItemClick: ((TheoryTypesView.TheoryType) -> Unit)?
) : FrameLayout(context) {

    val binding: FrameTextBinding4

    init {
        LayoutInflater.from(context)
            .inflate(2131558866, this, true)
        // A missing child fails construction right away, with the resource name in the message,
        // instead of leaving a binding with a null field.
        val icon = ViewBindings.findChildViewById<ImageView>(this, 2131362495)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(2131362495)
            )
        val text = ViewBindings.findChildViewById<TextView>(this, R.id.text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.text)
            )
        binding = FrameTextBinding4(this, icon, this, text)
        text.text = itemText
        // initial icon based on given theory type
        when (type) {
            TheoryTypesView.TheoryType.ARTICLE -> icon.setImageResource(2131231545)
            TheoryTypesView.TheoryType.VIDEO -> icon.setImageResource(2131231548)
            TheoryTypesView.TheoryType.AUDIO -> icon.setImageResource(2131231546)
            TheoryTypesView.TheoryType.DIALOGUE -> icon.setImageResource(2131231547)
            else -> {}
        }
        setOnClickListener(MultiActionClickListener(0, onItemClick, type))
        clipToPadding = false
        clipChildren = false
    }
}
