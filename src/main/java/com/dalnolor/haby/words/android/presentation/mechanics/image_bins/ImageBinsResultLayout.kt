/*
 * Displays the result for one bin: a trimmed bin name in the title, and a flow layout that
 * collects one preview tile per bitmap. Construction inflates the layout and looks up its child
 * views, throwing if any of them is absent. After that, setImage and setTextBinName fill the view
 * in any order.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FlowTagsBinding2
import com.nex3z.flowlayout.FlowLayout

class ImageBinsResultLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: FlowTagsBinding2

    init {
        LayoutInflater.from(context).inflate(2131558641, this, true)
        // Only checked for presence. This view and the LinearLayout below are not kept in the
        // binding, but a layout without them still fails here.
        ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362223)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362223))
        val image = ViewBindings.findChildViewById<ImageView>(this, 2131362500)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362500))
        val flowLayout = ViewBindings.findChildViewById<FlowLayout>(this, 2131363040)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363040))
        val titleText = ViewBindings.findChildViewById<TextView>(this, 2131363205)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363205))
        ViewBindings.findChildViewById<LinearLayout>(this, 2131363214)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363214))
        val secondText = ViewBindings.findChildViewById<TextView>(this, 2131363216)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363216))
        binding = FlowTagsBinding2(this, image, flowLayout, titleText, secondText)
    }

    /**
     * Each non-null bitmap appends a new ImageBinPreviewView, so repeated calls add up; a null
     * bitmap adds nothing.
     */
    fun setImage(image: Bitmap?) {
        image?.let {
            binding.flowLayout.addView(ImageBinPreviewView(context, image))
        }
    }

    fun setTextBinName(textBinName: String) {
        // Trimmed the same way as option titles in ImageBinsItem.
        binding.titleText.text = textBinName.trim()
    }
}
