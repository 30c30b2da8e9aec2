/*
 * A FrameLayout row that inflates settings_item_layout into itself and, when built from XML, sets
 * its badge image and caption from styled attributes.
 */
package com.dalnolor.haby.words.android.presentation.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.SettingsItemLayoutBinding

class SettingsItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SettingsItemLayoutBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.settings_item_layout, this, true)
        binding = SettingsItemLayoutBinding.bind(view)
        // Index 0 of attrSetFive is read as the image resource, or 0 when it is absent, and index
        // 1 as the caption. With null attrs, both stay as inflated. The array is recycled after
        // reading.
        attrs?.let {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.attrSetFive,
                0,
                0
            )
            setImage(attributes.getResourceId(0, 0))
            setText(attributes.getString(1))
            attributes.recycle()
        }
    }

    fun setImage(@DrawableRes id: Int) {
        binding.badgeImage.setImageResource(id)
    }

    fun setText(text: String?) {
        binding.captionText.text = text
    }
}
