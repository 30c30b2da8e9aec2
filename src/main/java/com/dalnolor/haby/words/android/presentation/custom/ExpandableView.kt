/*
 * Builds a collapsible panel: a header row with a rotating arrow icon above a content frame that
 * is shown or hidden. The constructor inflates the panel layout, reads the header text, the
 * content top margin and the initial open state from XML attributes, then sets the icon and
 * content visibility without animation. A tap on the expand button flips `expanded` and calls
 * animateExpansion, which animates the icon, switches the content visibility at once and reports
 * the change to onExpandStateChanged. Children added after the inflated frame are placed inside
 * the content frame, and the view saves no instance state of its own.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import app.binding.PhotoFrameBinding

class ExpandableView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = DEFAULT_VALUE): FrameLayout(context, attrs, defStyle) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    val binding: PhotoFrameBinding
    /**
     * Starts true and can be overridden by attribute index 1; assigning it directly changes
     * nothing on screen until animateExpansion is called.
     */
    var expanded = true
    /**
     * First argument is the new open state, second is the fast flag; the constructor passes true
     * for it.
     */
    var onExpandStateChanged:((Boolean, Boolean) -> Unit)? = null

    init {
        // Inflated with no parent, so it is attached below through addView(root).
        val view = LayoutInflater.from(context).inflate(R.layout.photo_frame, null, false)
        // Reports the first required child that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val expandButton = ViewBindings.findChildViewById<ImageView>(view, R.id.expand_button)
            ?: missingView(R.id.expand_button)
        val headerFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.header_frame)
            ?: missingView(R.id.header_frame)
        val centerFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.center_frame)
            ?: missingView(R.id.center_frame)
        val root = view as FrameLayout
        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_image)
            ?: missingView(R.id.icon_image)
        ViewBindings.findChildViewById<ShadowLayout>(view, R.id.shadow_layout)
            ?: missingView(R.id.shadow_layout)
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.header)
            ?: missingView(R.id.header)
        binding = PhotoFrameBinding(root, expandButton, headerFrame, centerFrame, root, iconImage, header)

        // Neither this view nor its parent's save pass stores its state, so after recreation the
        // open state comes from the attribute or the default again.
        isSaveEnabled = false
        isSaveFromParentEnabled = false
        // childCount is still 0 here, so the override below attaches the frame to this view; every
        // child added later, including XML children, goes into centerFrame.
        addView(root)
        attrs?.let {
            // Index 0 is the header text (empty if absent), 1 the initial open state, 2 the
            // content top margin, defaulting to margin_20dp truncated to whole pixels.
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.attrSetThree, 0, 0)
            header.text = typedArray.getString(0) ?: ""
            setTopMargin(typedArray.getDimensionPixelSize(2, typedArray.resources.getDimension(R.dimen.margin_20dp).toInt()), centerFrame)
            this.expanded = typedArray.getBoolean(1, this.expanded)
            typedArray.recycle()
        }

        expandButton.setOnClickListener {
            this.expanded = !this.expanded
            animateExpansion(false)
        }
        // Initial state is applied without animation: 90 degrees when open, -90 when closed.
        if (this.expanded) {
            iconImage.rotation = 90f
            centerFrame.visibility = VISIBLE
            onExpandStateChanged?.invoke(true, true)
        } else {
            iconImage.rotation = -90f
            centerFrame.visibility = GONE
            onExpandStateChanged?.invoke(false, true)
        }
    }

    /**
     * Reads `expanded` rather than toggling it, so callers set the field first; `fast` only
     * reaches the callback and does not change the 300 ms rotation.
     */
    fun animateExpansion(fast: Boolean) {
        if (this.expanded) {
            binding.iconImage.animate().rotation(90f).setDuration(300L).setInterpolator(LinearInterpolator()).start()
            binding.centerFrame.visibility = VISIBLE
            onExpandStateChanged?.invoke(true, fast)
        } else {
            binding.iconImage.animate().rotation(-90f).setDuration(300L).setInterpolator(LinearInterpolator()).start()
            binding.centerFrame.visibility = GONE
            onExpandStateChanged?.invoke(false, fast)
        }
    }

    // The first child is the inflated frame itself; later children go into the expandable content
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The index and params are passed unchanged to centerFrame, so an index counts positions
        // among the content children only.
        if (this.childCount == 0) {
            super.addView(child, index, params)
        } else {
            binding.centerFrame.addView(child, index, params)
        }
    }
}
