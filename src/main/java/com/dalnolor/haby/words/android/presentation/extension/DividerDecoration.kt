/*
 * Draws a drawable-based divider over the list, under each visible child except the last. Each
 * divider spans the list's width inside its horizontal padding.
 */
package com.dalnolor.haby.words.android.presentation.extension

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(private val drawable: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        // no divider after the last child
        (0..parent.childCount - 2).forEach {
            // With 3 children the range is 0..1, so dividers go under the first two. With 0 or 1
            // children the range is empty.
            val child = parent.getChildAt(it)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + drawable.intrinsicHeight
            drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            drawable.draw(canvas)
        }
    }
}
