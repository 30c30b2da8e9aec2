/*
 * Smoothly scrolls the discover tab's scroll view so the special section sits 16 dp below the top.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import util.DimensionUtils

class DiscoverTopicsScrollToThirdSectionRunnable(private val tab: DiscoverTopicsTab) : Runnable {

    override fun run() {
        tab.binding.scrollView.smoothScrollTo(
            0,
            tab.binding.expandableSpecial.y.toInt() - DimensionUtils.dpToPx(16)
        )
    }
}
