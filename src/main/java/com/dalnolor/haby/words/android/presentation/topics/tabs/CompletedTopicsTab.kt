/*
 * Shows completed topics in a two-column grid, using the TopicsViewModel shared with the host
 * activity. updateUI creates the adapter when the first non-empty list arrives and later copies
 * changed lists into the adapter's own list. It runs when the view is created and whenever
 * lessonStateLiveData emits a pair whose first value is true. Scrolling to the bottom asks the
 * view model for completed topics unless that type is already fetched. Pull-to-refresh is handed
 * to CompletedTopicsRefreshListener.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import com.dalnolor.haby.words.android.presentation.topics.TopicsAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.repository.TopicDrawables
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository.TopicType
import com.dalnolor.haby.words.android.databinding.FragmentTopicsTabBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.words.android.presentation.extension.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class CompletedTopicsTab : BaseFragment(R.layout.fragment_topics_tab) {

    val viewModel by sharedViewModel<TopicsViewModel>()

    /**
     * Built from the fragment's root view, which must be a SwipeRefreshLayout for the cast to
     * succeed.
     */
    val binding by viewBinding { view ->
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView)}"
            )
        FragmentTopicsTabBinding(view as SwipeRefreshLayout, recyclerView, view)
    }

    private val topicDrawables by inject<TopicDrawables>()

    fun updateUI() {
        with(viewModel.getTopicsOfType(TopicType.COMPLETED)) {
            // A null or empty result leaves the grid exactly as it was, so earlier items stay
            // visible.
            if (!isNullOrEmpty()) {
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.layoutManager = GridLayoutManager(
                        activity,
                        2,
                        GridLayoutManager.VERTICAL,
                        false
                    )

                    // The adapter receives the view model's list object itself as its topics, and
                    // false selects the item layout without a description.
                    binding.recyclerView.adapter = TopicsAdapter(
                        requireContext(),
                        { topic: TopicSchema ->
                            viewModel.selectTopic(topic)
                        },
                        topicDrawables.topicDrawables, topicDrawables.altTopicDrawables,
                        this,
                        false,
                        viewModel.userRepository
                    )
                } else {
                    val adapter = (binding.recyclerView.adapter as TopicsAdapter)

                    // Lists are compared by content. This also covers the case where the adapter
                    // still holds the very same list object, which clear() would otherwise empty
                    // before addAll copied from it.
                    if (this != adapter.topics) {
                        adapter.topics.clear()
                        adapter.topics.addAll(this)

                        // The whole grid is redrawn, since no per-item change is computed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener(CompletedTopicsRefreshListener(this))

        binding.recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The grid is at the bottom when range minus extent minus offset is at most 0; for
                // example, range 2000, extent 800 and offset 1200 give 0.
                val offset = binding.recyclerView.computeVerticalScrollOffset()
                val extent = binding.recyclerView.computeVerticalScrollExtent()

                val total = binding.recyclerView.computeVerticalScrollRange()

                // Reached the bottom of the list: load the next completed topics
                if (total - extent - offset <= 0) {
                    val type = TopicType.COMPLETED
                    // Many scroll events arrive at the bottom, so the check avoids starting the
                    // same fetch again.
                    if (!viewModel.isTypeFetched(type)) {
                        viewModel.fetchTopics(listOf(type))
                    }
                }
            }
        })

        // Only emissions whose first value is true refresh the grid.
        observe(viewModel.topicsRuntimeRepository.lessonStateLiveData) {
            if (it.first) {
                updateUI()
            }
        }

        // Fills the grid right away with whatever completed topics the view model already holds.
        updateUI()
    }
}
