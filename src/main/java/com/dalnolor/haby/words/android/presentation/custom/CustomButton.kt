/*
 * Provides a compound button built from a background image, an optional icon, a label, a loading
 * spinner and a shadow layer, all inflated into this FrameLayout. The init block inflates the
 * layout, builds the binding, and applies XML attributes when attrs is present. strokeButton and
 * defaultTextColor are set there and then steer how setButtonEnabled recolours the label and swaps
 * the background. Clicks reach clickListener through the inner button, and setLoading swaps the
 * label for the spinner.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.setEndMargin
import com.dalnolor.haby.words.android.presentation.extension.setStartMargin
import app.binding.ShadowProgressBinding
import util.DimensionUtils

class CustomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ShadowProgressBinding
    /**
     * Mirrors the last value passed to setButtonEnabled; getButtonEnabled returns this rather than
     * the view's own enabled flag.
     */
    private var enabled = true
    /**
     * The label colour restored whenever the button is enabled; the XML text colour replaces it in
     * init.
     */
    private var defaultTextColor = resources.getColor(R.color.black_120)

    /**
     * True when the XML background is the white stroke drawable; disabling a stroke button then
     * swaps to the secondary stroke drawable and uses gray for the label.
     */
    var strokeButton = false

    var clickListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment replaces the inner button's listener; assigning null leaves a
            // listener that does nothing. A disabled inner button delivers no clicks.
            binding.button.setOnClickListener { value?.invoke() }
        }

    init {
        val inflater = LayoutInflater.from(getContext())
        // attachToRoot is true, so the inflated views become children of this view and are looked
        // up on this below.
        inflater.inflate(R.layout.custom_layout_button, this, true)
        binding = run {
            // missingId follows each lookup, so the exception names the first missing view.
            var missingId = com.google.firebase.inappmessaging.display.ktx.R.id.button
            val button = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (button != null) {
                missingId = com.selnodex.R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(this, missingId)
                if (icon != null) {
                    missingId = R.id.loading_indicator
                    val loadingIndicator =
                        ViewBindings.findChildViewById<CircularProgressIndicator>(this, missingId)
                    if (loadingIndicator != null) {
                        missingId = R.id.shadow_layout
                        val shadowLayout = ViewBindings.findChildViewById<ShadowLayout>(this, missingId)
                        if (shadowLayout != null) {
                            missingId = R.id.text_button
                            val textButton = ViewBindings.findChildViewById<TextView>(this, missingId)
                            if (textButton != null) {
                                return@run ShadowProgressBinding(
                                    this, button, icon, loadingIndicator, shadowLayout, textButton
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // Without attrs none of this runs: the label stays empty, the layout's own background and
        // colours remain, and clipping stays on.
        attrs?.let {
            val attributes: TypedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.attrSetOne, 0, 0
            )

            binding.textButton.text = attributes.getString(1) ?: ""
            defaultTextColor = attributes.getColor(
                0, resources.getColor(R.color.black_120)
            )
            binding.textButton.setTextColor(defaultTextColor)

            val buttonBackgroundResourceId = attributes.getResourceId(
                4, R.drawable.bg_accent_button_green
            )
            // Only this exact drawable marks a stroke button; any other background leaves
            // strokeButton false.
            if (buttonBackgroundResourceId == R.drawable.bg_accent_button_white_stroke) {
                strokeButton = true
            }
            binding.button.setBackgroundResource(buttonBackgroundResourceId)

            // -1 marks an absent icon. With no icon the label gets 8 dp margins on both sides;
            // with an icon it gets 54 dp at the start and 16 dp at the end, so the text clears the
            // icon.
            val iconResourceId = attributes.getResourceId(6, -1)
            binding.icon.visibility = if (iconResourceId != -1) View.VISIBLE else View.GONE

            if (binding.icon.visibility == View.VISIBLE) {
                setStartMargin(DimensionUtils.dpToPx(54), binding.textButton)
                setEndMargin(DimensionUtils.dpToPx(16), binding.textButton)
                binding.icon.setImageResource(iconResourceId)
            } else {
                setStartMargin(DimensionUtils.dpToPx(8), binding.textButton)
                setEndMargin(DimensionUtils.dpToPx(8), binding.textButton)
            }

            val startPadding = attributes.getDimension(
                2, resources.getDimension(R.dimen.standard)
            ).toInt()

            val endPadding = attributes.getDimension(
                3, resources.getDimension(R.dimen.standard)
            ).toInt()

            // Start and end padding default to R.dimen.standard; vertical padding is always zero.
            setPadding(startPadding, 0, endPadding, 0)

            val shadowColor = attributes.getColor(
                7, resources.getColor(R.color.grass)
            )
            binding.shadowLayout.shadow_color = shadowColor

            val enabled = attributes.getBoolean(5, true)
            // Recycled before setButtonEnabled, which reads only defaultTextColor and
            // strokeButton, both already set above.
            attributes.recycle()
            setButtonEnabled(enabled)

            // Lets children draw into the padding and past their own bounds.
            clipToPadding = false
            clipChildren = false
        }
    }

    fun setButtonBackgroundResourceId(resourceId: Int) {
        // strokeButton is not updated here, so on a stroke button a later setButtonEnabled
        // replaces this background.
        binding.button.setBackgroundResource(resourceId)
    }

    fun getButtonEnabled() = enabled

    fun setButtonEnabled(enabled: Boolean) {
        this.enabled = enabled

        binding.button.isEnabled = enabled
        // A disabled label uses gray on stroke buttons and charcoal_50 otherwise.
        binding.textButton.setTextColor(
            if (this.enabled) (defaultTextColor)
            else (
                    if (strokeButton) resources.getColor(R.color.gray)
                    else resources.getColor(R.color.charcoal_50)
                    )
        )
        if (strokeButton) {
            binding.button.setBackgroundResource(
                if (enabled) R.drawable.bg_accent_button_white_stroke
                else R.drawable.bg_accent_button_white_stroke_secondary
            )
        }
        // INVISIBLE hides the shadow but keeps its space, so disabling does not shift the layout.
        binding.shadowLayout.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    fun setLabel(label: String) {
        binding.textButton.text = label
    }

    fun setLabelResourceId(resourceId: Int) {
        binding.textButton.text = resources.getString(resourceId)
    }

    fun setLoading(isLoading: Boolean) {
        // Loading hides the label with GONE and shows the spinner; the button stays clickable
        // unless it is also disabled.
        binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.textButton.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
