/*
 * Click listener that either reports a tapped avatar to the callback of an AvatarRecyclerAdapter
 * or, for a DotsIndicator, hands the clicked position to the b method of its pager.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.view.View

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

// kind 0: target is an AvatarRecyclerAdapter; any other kind: target is a DotsIndicator
class ItemClickListener(
    private val target: Any,
    private val position: Int,
    private val kind: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = target as AvatarRecyclerAdapter
                adapter.onItemClickListener?.invoke(
                    adapter.avatars[position],
                    adapter.avatars.indexOf(adapter.avatars[position])
                )
            }

            else -> {
                val indicator = target as DotsIndicator
                // A null pager makes the bound 0, so any position of zero or more skips the call.
                // Clicks are also ignored while dotsClickable is false.
                if (indicator.dotsClickable && position < (indicator.pager?.count ?: 0)) {
                    indicator.pager!!.b(position)
                }
            }
        }
    }
}
