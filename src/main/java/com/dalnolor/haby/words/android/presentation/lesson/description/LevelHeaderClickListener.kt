/*
 * Handles a tap on a level header by reporting the level to onLevelClick only when its lesson list
 * is about to open, then flipping the list through toggleExpanded.
 */
package com.dalnolor.haby.words.android.presentation.lesson.description

import android.view.View

class LevelHeaderClickListener(
    private val holder: TableOfContentLevelAdapter.ViewHolder,
    private val adapter: TableOfContentLevelAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val isVisible = holder.binding.recyclerView.visibility == View.VISIBLE
        // Visibility is read before toggleExpanded flips it, so collapsing a level never fires the
        // callback.
        if (!isVisible) {
            adapter.onLevelClick.invoke(position)
        }
        holder.toggleExpanded()
    }
}
