/*
 * Builds a tappable option tile that shows a trimmed title over a background image and, when a
 * bitmap is given, that bitmap too; a click reports the tile's index through onSelected. Padding
 * depends on the tile's position among countItems, so neighbouring tiles are spaced apart. The
 * image's bottom padding is set after layout from the title's measured height.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ImageConstraintBinding
import util.DimensionUtils
import com.selnodex.R
import com.dalnolor.haby.words.android.data.mechanics.model.ImageBinsEntityQuestionPayloadItem
import com.dalnolor.haby.words.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.words.android.presentation.extension.setPaddingStart

class ImageBinsItem(
    context: Context, private val index: Int, countItems: Int,
    item: ImageBinsEntityQuestionPayloadItem,
    val image: Bitmap?,
    private val onSelected: (Int) -> Unit,
) : FrameLayout(context), View.OnClickListener {

    val binding: ImageConstraintBinding

    init {
        LayoutInflater.from(context).inflate(2131558640, this, true)
        val backgroundImage = ViewBindings.findChildViewById<ImageView>(this, 2131362047)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362047))
        val optionImage = ViewBindings.findChildViewById<ImageView>(this, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image))
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362689)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362689))
        val titleText = ViewBindings.findChildViewById<TextView>(this, 2131363293)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363293))
        binding = ImageConstraintBinding(this, backgroundImage, optionImage, container, titleText)
        titleText.text = item.title.trim()
        image?.let {
            optionImage.visibility = View.VISIBLE
            optionImage.setImageBitmap(it)
        } ?: run {
            // Runs only when image is null; the option image then keeps the visibility it was
            // inflated with.
            titleText.setPaddingBottom(DimensionUtils.dpToPx(9))
        }
        setOnClickListener(this)
        // Only inner edges get 8 dp. With 3 items, index 0 gets end padding only, index 1 gets
        // both, and index 2 gets start padding only. A single item gets neither.
        if (index < countItems - 1) {
            container.setPaddingEnd(DimensionUtils.dpToPx(8))
        }
        if (index > 0) {
            setPaddingStart(DimensionUtils.dpToPx(8), container)
        }
        setBackground(2131231551)
        // Deferred until after layout so that titleText.height is measured; the padding keeps the
        // bitmap clear of the title.
        post { optionImage.setPaddingBottom(titleText.height + DimensionUtils.dpToPx(9)) }
    }

    override fun onClick(p0: View?) {
        onSelected(index)
    }

    /**
     * Public, so the background drawable can be replaced after construction.
     */
    fun setBackground(resId: Int) {
        binding.backgroundImage.setImageDrawable(resources.getDrawable(resId))
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
