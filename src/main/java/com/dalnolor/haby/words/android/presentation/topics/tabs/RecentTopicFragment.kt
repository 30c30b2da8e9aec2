/*
 * Reads its page index from the "position" argument and picks two topics from the RECENT list of
 * the activity-scoped TopicsViewModel. Each card is bound and shown only when its topic exists,
 * and each card gets a click listener. The left topic is kept by id and the right one as the whole
 * schema, for those click handlers.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.ClickHandler
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.words.android.databinding.FragmentRecentTopicBinding
import com.dalnolor.haby.words.android.presentation.custom.ActionClickListener
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A page of the recent-topics pager: the two recent topics at the page's "position".
 */
class RecentTopicFragment : BaseFragment(R.layout.fragment_recent_topic) {
    val viewModel: TopicsViewModel by sharedViewModel()
    private val binding by viewBinding(FragmentRecentTopicBinding::bind)

    /** The id of the left card's topic, opened by id. */
    var topic: Int? = null

    /** The right card's topic, selected as it is. */
    var rightTopic: TopicSchema? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when the argument is missing; requireArguments throws when there are no
        // arguments at all.
        val position = requireArguments().getInt("position")
        val topics = viewModel.getTopicsOfType(TopicsRuntimeRepository.TopicType.RECENT)
        // Page p shows topics 2p and 2p+1, e.g. page 1 shows indices 2 and 3. getOrNull gives null
        // past the end, so the last page of an odd-length list has no right topic.
        val left = topics.getOrNull(position * 2)
        rightTopic = topics.getOrNull(position * 2 + 1)
        topic = left?.id
        // Setting isVisible to false makes the card GONE, so a card with no topic takes no space
        // and gets no clicks.
        binding.topicCardLeft.isVisible = left != null
        left?.let { binding.topicCardLeft.setTopic(it) }
        binding.topicCardLeft.setOnClickListener(ActionClickListener(this, 13))
        binding.topicCardRight.isVisible = rightTopic != null
        rightTopic?.let { binding.topicCardRight.setTopic(it) }
        binding.topicCardRight.setOnClickListener(ClickHandler(this, 16))
    }
}
