/*
 * Smoothly scrolls the discover tab's scroll view so the recent section sits 16 dp below the top.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import util.DimensionUtils

class DiscoverTopicsScrollToSecondSectionRunnable(private val tab: DiscoverTopicsTab) : Runnable {

    override fun run() {
        tab.binding.scrollView.smoothScrollTo(
            0,
            tab.binding.expandableRecent.y.toInt() - DimensionUtils.dpToPx(16)
        )
    }
}
