/*
 * Custom LinearLayout that inflates an icon row layout into itself while it is constructed. It
 * looks up the ImageView and the TextView and throws a NullPointerException naming whichever
 * resource is absent. It then holds both views in an IconRowBinding. setImage forwards a URL,
 * which may be null, to the loadImage extension on the icon.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.presentation.extension.loadImage
import app.binding.IconRowBinding

class CaptureResultLayout : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val binding: IconRowBinding

    init {
        LayoutInflater.from(context).inflate(2131558561, this, true)
        // Holds the id of the view that is looked up, so a missing one can be reported
        var missingId = 2131362516
        val imageView = ViewBindings.findChildViewById<ImageView>(this, missingId)
        var textView: TextView? = null
        // Lookups run in order: the text view is sought only after the image view is found.
        if (imageView != null) {
            missingId = 2131363293
            textView = ViewBindings.findChildViewById(this, missingId)
        }
        if (imageView == null || textView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = IconRowBinding(this, imageView, textView)
    }

    fun setImage(url: String?) { binding.imageView.loadImage(url) }
}
