/*
 * Builds one tappable word tile that shows a label over a ripple background and reports taps
 * through onItemClick, passing the tile itself so the caller can read index and label. The
 * constructor inflates the layout, finds and binds the ripple and text children, and enables
 * clicks. Assigning state then restyles the tile, and only DEFAULT and HINT leave it clickable.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.word_search

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.skyfishjy.library.RippleBackground
import app.binding.RippleBinding

class WordSearchItem(
    context: Context,
    val index: Int,
    val label: String,
    private val onItemClick: (WordSearchItem) -> Unit
) : FrameLayout(context), View.OnClickListener {

    val binding: RippleBinding

    init {
        LayoutInflater.from(context).inflate(2131558649, this, true)
        // Look up the child views, remembering which one is missing
        var missingId = 2131363055
        val ripple = ViewBindings.findChildViewById<RippleBackground>(this, 2131363055)
        var text: TextView? = null
        if (ripple != null) {
            // Once the ripple is found, a failure can only come from the text lookup, so the
            // reported id switches to the text view.
            missingId = 2131363244
            text = ViewBindings.findChildViewById<TextView>(this, 2131363244)
        }
        if (ripple == null || text == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = RippleBinding(this, ripple, text)
        binding.text.text = label
        setOnClickListener(this)
        // Turning off clipping lets children such as the ripple draw outside this frame's bounds.
        clipChildren = false
        clipToPadding = false
    }

    override fun onClick(v: View?) {
        onItemClick.invoke(this)
    }

    /**
     * The setter first returns the tile to a common baseline (no click listener, full opacity, the
     * base background, ripple stopped) and then applies the new value's look. The initial DEFAULT
     * does not run the setter; the init block's own setOnClickListener gives the same clickable
     * start.
     */
    var state: WordSearchItemStates = WordSearchItemStates.DEFAULT
        set(value) {
            field = value
            setOnClickListener(null)
            this.alpha = 1f
            binding.text.setBackgroundResource(2131099709)
            // Stop the ripple animation if it is running
            binding.ripple.stopRippleAnimation()
            when (value) {
                WordSearchItemStates.DEFAULT -> {
                    setOnClickListener(this)
                }

                WordSearchItemStates.ACTIVE -> {
                    binding.text.setBackgroundResource(2131232072)
                }

                WordSearchItemStates.INACTIVE -> {
                    // INACTIVE fades the tile to a quarter opacity and, like ACTIVE, WRONG and
                    // DISABLE, leaves it unclickable.
                    this.alpha = 0.25f
                }

                WordSearchItemStates.WRONG -> {
                    binding.text.setTextColor(resources.getColor(2131100574))
                }

                WordSearchItemStates.DISABLE -> {
                    binding.text.setTextColor(resources.getColor(2131099841))
                    binding.text.paintFlags =
                        binding.text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                WordSearchItemStates.HINT -> {
                    setOnClickListener(this)
                    // Start the ripple animation unless it is already running
                    binding.ripple.startRippleAnimation()
                }

                else -> Unit
            }
        }

    enum class WordSearchItemStates {
        DEFAULT,
        ACTIVE,
        INACTIVE,
        WRONG,
        DISABLE,
        HINT
    }
}
