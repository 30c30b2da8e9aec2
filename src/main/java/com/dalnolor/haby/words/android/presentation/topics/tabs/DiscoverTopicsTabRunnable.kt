/*
 * Runs one of two layout actions on the discover tab, chosen by the type passed in. Type 0 scrolls
 * to the other section; any other type pages the recent-topics pager to the current topic. The
 * chosen page is saved in the runtime repository's counterS, which is the fallback page when the
 * current topic is absent.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import util.DimensionUtils
import kotlin.math.floor

class DiscoverTopicsTabRunnable(
    private val tab: DiscoverTopicsTab, private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> tab.binding.scrollView.smoothScrollTo(
                0,
                tab.binding.expandableOther.y.toInt() - DimensionUtils.dpToPx(16)
            )
            else -> {
                // Any exception, such as a missing or different adapter, is swallowed, so the
                // pager is simply left where it was.
                try {
                    val adapter = tab.binding.viewPagerRecentTopics.adapter as RecentTopicsAdapter
                    val indexOf = adapter.topics.indexOf(tab.viewModel.topicsRuntimeRepository.currentTopic)
                    if (indexOf != -1) {
                        // Each page holds two topics
                        val position = floor(indexOf / 2.0).toInt()
                        tab.binding.viewPagerRecentTopics.setCurrentItem(position, false)
                        tab.viewModel.topicsRuntimeRepository.counterS = position
                    } else {
                        // The current topic is not in the list, so the last saved page is
                        // restored.
                        tab.binding.viewPagerRecentTopics.setCurrentItem(tab.viewModel.topicsRuntimeRepository.counterS, false)
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }
}
