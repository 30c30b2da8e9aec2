/*
 * Builds one card of a columns screen from a ColumnItemEntity by inflating a layout into itself
 * and binding its image, border, overlay, arrow, rounded container and label. The binding is built
 * once in the constructor, which also fixes the click handler and the arrow's flip or placement
 * from isOption. init then calls updateView, which styles the card from the entity's state;
 * updateView must be called again after the entity or its state changes.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.columns

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.words.android.presentation.custom.RoundedView
import app.binding.RoundedCardBinding
import util.dpToPx

/**
 * The class has only a code-side constructor taking the entity and callback, so it cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ColumnItem(
    context: Context,
    var columnItemEntity: ColumnItemEntity,
    val onClick: ((ColumnItemEntity) -> Unit)?
) : FrameLayout(context) {

    /**
     * The nested lookups stop at the first null child, leaving missingId on that view so the
     * fall-through below can report it by name.
     */
    val binding: RoundedCardBinding = run {
        LayoutInflater.from(context).inflate(2131558554, this, true)
        // Tracks the id currently looked up, so a missing view can be reported by name
        var missingId = 2131362505
        val image = ViewBindings.findChildViewById<ImageView>(this, 2131362505)
        if (image != null) {
            missingId = 2131362530
            val imgBorder = ViewBindings.findChildViewById<ImageView>(this, 2131362530)
            if (imgBorder != null) {
                missingId = 2131362531
                val overlay = ViewBindings.findChildViewById<ImageView>(this, 2131362531)
                if (overlay != null) {
                    missingId = 2131362532
                    val arrow = ViewBindings.findChildViewById<ImageView>(this, 2131362532)
                    if (arrow != null) {
                        missingId = 2131363060
                        val roundedView = ViewBindings.findChildViewById<RoundedView>(this, 2131363060)
                        if (roundedView != null) {
                            missingId = 2131363293
                            val label = ViewBindings.findChildViewById<TextView>(this, 2131363293)
                            if (label != null) {
                                val cardBinding = RoundedCardBinding(this, image, imgBorder, overlay, arrow, roundedView, label)
                                // The lambda reads the columnItemEntity property at click time, so
                                // reassigning it later changes what onClick receives; a null
                                // onClick makes the click do nothing.
                                image.setOnClickListener {
                                    onClick?.invoke(columnItemEntity)
                                }

                                // Runs only at construction: a non-option card gets its arrow
                                // flipped vertically, while an option card moves its arrow to the
                                // bottom end corner.
                                if (!columnItemEntity.isOption) {
                                    arrow.scaleY = -1f
                                } else {
                                    with(arrow.layoutParams as FrameLayout.LayoutParams) {
                                        gravity = Gravity.END or Gravity.BOTTOM
                                    }
                                }
                                return@run cardBinding
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        updateView()
    }

    fun updateView() {
        // A DISABLE card is left as it is, with no label, level or colour changes. Any other state
        // first restores 12dp bottom corners and the border, which the CORRECT branch below can
        // alter.
        if (columnItemEntity.state == ItemStates.DISABLE) return
        else {
            binding.roundedView.bottomLeftCornerRadius = 12f.dpToPx()
            binding.roundedView.bottomRightCornerRadius = 12f.dpToPx()
            binding.imgBorder.isVisible = true
        }

        binding.label.text = columnItemEntity.label
        when {
            // Drawable levels come from enum ordinals. A non-option INCORRECT card sets all three
            // to 3. An INCORRECT option goes to the else branch, where the image and overlay get 1
            // (SELECTED) and the border gets 0 (DEFAULT).
            !columnItemEntity.isOption || columnItemEntity.state == ItemStates.CORRECT -> {
                binding.image.background.setLevel(columnItemEntity.state.ordinal)
                binding.imgBorder.background.setLevel(columnItemEntity.state.ordinal)
                binding.overlay.background.setLevel(columnItemEntity.state.ordinal)
            }
            else -> {
                binding.image.background.setLevel(ItemStates.SELECTED.ordinal)
                binding.imgBorder.background.setLevel(ItemStates.DEFAULT.ordinal)
                binding.overlay.background.setLevel(ItemStates.SELECTED.ordinal)
            }
        }

        when (columnItemEntity.state) {
            ItemStates.CORRECT -> {
                binding.imgBorder.isVisible = false
                binding.label.setTextColor(resources.getColor(R.color.full_grey))
                // A CORRECT card hides its border and squares its bottom corners if it is an
                // option, or its top corners otherwise.
                if (columnItemEntity.isOption) {
                    binding.roundedView.bottomLeftCornerRadius = 0f
                    binding.roundedView.bottomRightCornerRadius = 0f
                } else {
                    binding.roundedView.topLeftCornerRadius = 0f
                    binding.roundedView.topRightCornerRadius = 0f
                }
            }
            ItemStates.INCORRECT -> {
                binding.label.setTextColor(resources.getColor(R.color.mostly_red))
            }
            ItemStates.SELECTED -> {
                binding.label.setTextColor(resources.getColor(R.color.full_green))
            }
            ItemStates.DEFAULT -> {
                binding.label.setTextColor(resources.getColor(R.color.key))
            }
            else -> Unit
        }
    }

    /**
     * Ordinals 0 to 4 are used directly as drawable levels in updateView, so reordering these
     * entries changes what each state shows.
     */
    enum class ItemStates {
        DEFAULT,
        SELECTED,
        CORRECT,
        INCORRECT,
        DISABLE,
    }
}
