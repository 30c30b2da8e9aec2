/*
 * Inflates its layout into itself and checks that six child views are present: a button, a
 * container, an image and three texts. It then wraps this view in a SimpleLayoutBinding. If any
 * view is missing, construction throws and names the first absent one.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SimpleLayoutBinding
import com.dalnolor.haby.words.android.R

class MessagePresentationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Built only from the root view; the children found below are not handed to it.
     */
    val binding: SimpleLayoutBinding

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.message_presentation_layout, this, true)

        // Check that every required child view exists, remembering the ID of the first one that is missing
        var missingId = 2131362081
        // missingId moves ahead of each lookup, so only the first absent ID is reported and later
        // views are not checked. For example, if the image is missing, the three texts are never
        // looked up.
        var result: SimpleLayoutBinding? = null
        if (ViewBindings.findChildViewById<CustomButton>(this, 2131362081) != null) {
            missingId = 2131362223
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362223) != null) {
                missingId = 2131362465
                if (ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362465) != null) {
                    missingId = 2131363218
                    if (ViewBindings.findChildViewById<TextView>(this, 2131363218) != null) {
                        missingId = 2131363252
                        if (ViewBindings.findChildViewById<TextView>(this, 2131363252) != null) {
                            missingId = 2131363293
                            if (ViewBindings.findChildViewById<TextView>(this, 2131363293) != null) {
                                result = SimpleLayoutBinding(this)
                            }
                        }
                    }
                }
            }
        }
        // When all six exist, result is non-null and nothing is thrown; otherwise getResourceName
        // turns the numeric ID into a name for the message.
        binding = result
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
