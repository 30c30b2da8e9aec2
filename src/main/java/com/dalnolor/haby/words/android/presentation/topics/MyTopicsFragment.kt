/*
 * Sets the toolbar, puts the discover and completed tabs on a pager, and asks the activity-scoped
 * TopicsViewModel for every topic type; the tab fragments read from that same view model. When the
 * view model reports a selected topic, the screen moves to the lesson description. refreshTopics
 * repeats the fetch with refreshPending set first.
 */
package com.dalnolor.haby.words.android.presentation.topics

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.main.HomeTabsAdapter
import com.dalnolor.haby.words.android.presentation.topics.tabs.CompletedTopicsTab
import com.dalnolor.haby.words.android.presentation.topics.tabs.DiscoverTopicsTab
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The topics screen: the discover and completed tabs, which share this activity's topics view
 * model.
 */
class MyTopicsFragment : BaseFragment(R.layout.fragment_my_topics) {

    private val viewModel: TopicsViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(getString(R.string.my_topics), findNavController()))
        val pager = view.requireViewById<ViewPager>(R.id.pager)
        pager.adapter = HomeTabsAdapter(childFragmentManager, listOf(DiscoverTopicsTab(), CompletedTopicsTab()))
        val tabs = view.requireViewById<TabLayout>(R.id.tabs)
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab titles are set after
        // it; titles set before it would be replaced.
        tabs.setupWithViewPager(pager)
        tabs.getTabAt(0)?.setText(R.string.my_topics)
        tabs.getTabAt(1)?.setText(R.string.completed)
        // values() passes every TopicType, so the topics of each type are loaded in this one call.
        viewModel.fetchTopics(TopicType.values().toList())
        // A picked topic opens its description, where its lessons start.
        observe(viewModel.selectedTopic) {
            findNavController().navigate(R.id.lesson_description_destination)
        }
    }

    // Reloads every topic type; the durations of the reload are reported when it ends.
    fun refreshTopics() {
        // The flag is set before the fetch starts, so the fetch already runs with it set.
        viewModel.refreshPending = true
        viewModel.fetchTopics(TopicType.values().toList())
    }
}
