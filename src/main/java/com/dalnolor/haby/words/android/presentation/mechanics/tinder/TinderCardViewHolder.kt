/*
 * Holds a card view's generated binding and can fade the card's title text from one colour
 * resource to another. The binding is created once in the constructor, so each later call uses it
 * directly.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.tinder

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.databinding.TinderCardBinding

class TinderCardViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

    /**
     * Set true in init once the binding exists. startHighlightAnimation returns without animating
     * while it is false.
     */
    var bound = false
    val binding: TinderCardBinding

    init {
        val view = root
        val viewBinding = TinderCardBinding
                .bind(view)
        bound = true
        binding = viewBinding
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun startHighlightAnimation() {
        if (!bound) return
        // This animates the title between two colour resources over 300 ms.
        ValueAnimator.ofArgb(
            root.context.resources.getColor(2131100482),
            root.context.resources.getColor(2131100483)
        )
            .apply {
                // Each frame gives an interpolated ARGB int, which is applied directly to the
                // title text.
                addUpdateListener { binding.textTitle.setTextColor(it.animatedValue as Int) }
                duration = 300
                start()
            }
    }
}
