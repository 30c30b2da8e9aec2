/*
 * Asks the fragment to reload words whenever a scroll leaves no distance below the visible part.
 * For example, with range 3000, extent 1000 and offset 2000, 3000 - 1000 - 2000 = 0 triggers it.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import androidx.recyclerview.widget.RecyclerView

class SavedKeyfactsScrollListener(
    private val fragment: SavedKeyfactsFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val scrollOffset = fragment.binding.itemRecyclerView.computeVerticalScrollOffset()
        val scrollExtent = fragment.binding.itemRecyclerView.computeVerticalScrollExtent()

        if (fragment.binding.itemRecyclerView.computeVerticalScrollRange() - scrollExtent - scrollOffset <= 0) {
            fragment.reloadWords(false)
        }
    }
}
