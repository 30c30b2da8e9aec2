/*
 * Custom LinearLayout that inflates an icon-and-label layout into itself from its init block. It
 * finds the ImageView and TextView and throws a NullPointerException naming the resource of
 * whichever is absent. It keeps both views in an IconLabelBinding. The two-argument constructor
 * delegates to the three-argument one, so the init block runs once either way.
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
import app.binding.IconLabelBinding

class CaptureCounterLayout : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    val binding: IconLabelBinding

    init {
        LayoutInflater.from(context).inflate(2131558560, this, true)
        // Holds the id of the view that is looked up, so a missing one can be reported
        var missingId = 2131362516
        val imageView = ViewBindings.findChildViewById<ImageView>(this, missingId)
        var textView: TextView? = null
        // The text view is looked up only when the image view exists, so the exception names the
        // first view that is missing.
        if (imageView != null) {
            missingId = 2131363293
            textView = ViewBindings.findChildViewById(this, missingId)
        }
        if (imageView == null || textView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = IconLabelBinding(this, imageView, textView)
    }

    /**
     * A null URL is passed straight to the loadImage extension.
     */
    fun setImage(url: String?) { binding.imageView.loadImage(url) }
}
