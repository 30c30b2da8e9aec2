/*
 * Shows one lottery prize: either a coin amount with a coin icon, or a loaded picture. The init
 * block inflates the layout and binds its three children by ID. It throws if any child is missing,
 * so setItem can use the binding without null checks. setItem is the only public entry point; it
 * picks which private setter runs from the item's type string.
 */
package com.dalnolor.haby.words.android.presentation.profile.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.selnodex.R
import com.dalnolor.haby.words.android.data.networking.model.LotteryItemSchema
import com.dalnolor.haby.words.android.data.networking.model.LotteryItemType
import com.dalnolor.haby.words.android.presentation.extension.loadImageKeepPlaceholder

import app.binding.GiftCoinViewBinding

class GiftCoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned exactly once in init, after all three children have been found.
     */
    private val binding: GiftCoinViewBinding

    init {
        LayoutInflater.from(context).inflate(2131558862, this, true)
        // Binds the inflated children, naming the first one that is missing
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(this, R.id.image)
        var imageCoin: ImageView? = null
        var text: TextView? = null
        // The lookups are nested, so missingId always names the first view that was not found.
        // Once a lookup fails, the later ones are skipped.
        if (image != null) {
            missingId = 2131362469
            imageCoin = ViewBindings.findChildViewById<ImageView>(this, 2131362469)
            if (imageCoin != null) {
                missingId = R.id.text
                text = ViewBindings.findChildViewById<TextView>(this, R.id.text)
            }
        }
        if (image == null || imageCoin == null || text == null) {
            // Fails while the view is being built, not later when a field is first used.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = GiftCoinViewBinding(
            this,
            image,
            imageCoin,
            text
        )
    }

    /**
     * Only makes the image visible. No setter here hides the image, the text or the coin icon.
     */
    private fun setImage(value: String?) {
        binding.image.isVisible = true
        binding.image.loadImageKeepPlaceholder(value)
    }

    private fun setValue(value: String?) {
        with(binding) {
            text.isVisible = true
            imageCoin.isVisible = true
            text.text = value
        }
    }

    /**
     * A null item, or a type that matches none of the three strings, leaves the view unchanged.
     * Calling it again with a different type shows the new views without hiding the ones shown
     * before.
     */
    fun setItem(item: LotteryItemSchema?) {
        when (item?.type) {
            LotteryItemType.COINS.stringValue -> {
                // The !! cannot fail here, because a matching type means item?.type was not null.
                setValue(item!!.value)
            }
            LotteryItemType.FREEZE.stringValue, LotteryItemType.POSE.stringValue -> {
                setImage(item!!.value)
            }
        }
    }
}
