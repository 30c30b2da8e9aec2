/*
 * Handles a pull-to-refresh on the completed topics tab by asking the parent fragment to reload
 * topics.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnolor.haby.words.android.presentation.topics.MyTopicsFragment

class CompletedTopicsRefreshListener(private val tab: CompletedTopicsTab) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The spinner is cleared at once, before the reload starts, and the cast below fails
        // unless the parent is a MyTopicsFragment.
        tab.binding.refreshLayout.isRefreshing = false
        (tab.requireParentFragment() as MyTopicsFragment).refreshTopics()
    }
}
