/*
 * Shows the discover tab of the topics screen: three collapsible sections (recent topics in a
 * paged view with dots, special and other topics in vertical lists) filled from the shared
 * TopicsViewModel, plus a practice-session banner and a topic suggestion sheet. updateUI runs once
 * in onViewCreated and again on each lessonStateLiveData emission. It builds each section's
 * adapter when data first arrives and later swaps in a new list only when the contents differ.
 * Each section's expanded state is read from and written back to the user preferences. The recent
 * pager's page is kept in topicsRuntimeRepository.counterS and restored when the pager is first
 * built.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.TopicDrawables
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.words.android.databinding.FragmentDiscoverTopicsTabBinding
import com.dalnolor.haby.words.android.presentation.lesson.DialogShowListener
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.FragmentViewBindingDelegate
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import util.dp
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.setBottomMargin
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import com.dalnolor.haby.words.android.presentation.topics.MyTopicsFragment
import com.dalnolor.haby.words.android.presentation.topics.TopicsAdapter
import com.dalnolor.haby.words.android.presentation.words.GamesPopup
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiscoverTopicsTab : BaseFragment(R.layout.fragment_discover_topics_tab) {
    val binding by FragmentViewBindingDelegate(this, FragmentDiscoverTopicsTabBinding::bind)
    val viewModel: TopicsViewModel by sharedViewModel()
    /**
     * Supplies the two drawable sets that are passed to both topic list adapters.
     */
    private val dataSource: TopicDrawables by inject()

    /**
     * Opens the suggest-topic bottom sheet and logs a NEW_TOPIC_CLICK event each time it opens.
     * Submit stays disabled until the text is non-blank, then sends the text through the view
     * model and closes the sheet.
     */
    fun showTopicSuggestionDialog() {
        val dialog = BottomSheetDialog(requireContext())
        // The state is set to expanded before the content view is attached, so the sheet opens
        // fully rather than peeking.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener(TopicDialogShowListener(dialog))
        dialog.setContentView(R.layout.suggest_topic_bottom_sheet)
        val textView = dialog.findViewById<TextView>(R.id.skip)
        val sendButton = dialog.findViewById<CustomButton>(R.id.submitBtn)
        val editText = dialog.findViewById<EditText>(R.id.suggestedEt)
        sendButton?.setButtonEnabled(false)
        textView?.text = resources.getString(R.string.intro_other_where_from)
        editText?.hint = resources.getString(R.string.intro_other_where_from_hint)
        // Re-evaluated on every edit, so whitespace-only input such as "   " keeps submit
        // disabled.
        editText?.addTextChangedListener(TextChangedWatcher {
            sendButton?.setButtonEnabled(it.isNotBlank())
        })
        sendButton?.clickListener = {
            viewModel.sandSuggestedTopic(editText?.text.toString())
            dialog.dismiss()
        }
        dialog.show()
        viewModel.postEvent(
            event = EventTrackRequestBody(
                eventName = EventName.NEW_TOPIC_CLICK.stringValue
            ),
            false
        )
    }

    /**
     * Does nothing when showRecent is false. Otherwise each of the three sections is handled on
     * its own and skipped when its list is empty. A section is made visible only when its adapter
     * is first created and is never hidden again here.
     */
    private fun updateUI(
        showRecent: Boolean,
        updateSuperRecent: Boolean
    ) {
        if (showRecent) {
            val topics = viewModel.getTopicsOfType(TopicsRuntimeRepository.TopicType.OTHER)
            if (topics.isNotEmpty()) {
                // The first non-empty result builds the layout manager and adapter. Later calls
                // reuse that adapter instead of replacing it.
                if (binding.primaryList.adapter == null) {
                    binding.expandableOther.visibility = View.VISIBLE
                    binding.primaryList.layoutManager =
                        LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    binding.primaryList.adapter =
                        TopicsAdapter(requireContext(),
                            { viewModel.selectTopic(it) },
                            dataSource.topicDrawables,
                            dataSource.altTopicDrawables,
                            viewModel.getTopicsOfType(TopicsRuntimeRepository.TopicType.OTHER),
                            false, viewModel.userRepository)
                } else {
                    val adapter = binding.primaryList.adapter as TopicsAdapter
                    // List equality compares contents, so the adapter is refreshed only when the
                    // topics actually changed. Its list is cleared and refilled in place, which
                    // keeps the same list instance inside the adapter.
                    if (topics != adapter.topics) {
                        adapter.topics.clear()
                        adapter.topics.addAll(topics)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            val recentTopics =
                viewModel.getTopicsOfType(TopicsRuntimeRepository.TopicType.RECENT)
            if (recentTopics.isNotEmpty()) {
                // The pager is rebuilt either on its first data or when updateSuperRecent forces
                // it. Clearing the old adapter first detaches its pages before the new adapter is
                // set.
                if (binding.viewPagerRecentTopics.adapter == null || updateSuperRecent) {
                    binding.viewPagerRecentTopics.adapter = null
                    binding.expandableRecent.visibility = View.VISIBLE
                    val adapter = RecentTopicsAdapter(childFragmentManager, recentTopics)
                    binding.viewPagerRecentTopics.apply {
                        // Keeps up to five pages on each side of the current one alive, so nearby
                        // recent topics are not recreated while swiping.
                        offscreenPageLimit = 5
                        this.adapter = adapter
                        // The saved page is restored only on a normal build, not on a forced
                        // update. It is posted so that it runs after the pager has laid out its
                        // new pages.
                        if (!updateSuperRecent) post {
                            setCurrentItem(
                                viewModel.topicsRuntimeRepository.counterS,
                                false
                            )
                        }
                        isNestedScrollingEnabled = true
                    }
                    binding.dotsIndicator.apply {
                        attachTo(binding.viewPagerRecentTopics)
                    }
                    binding.viewPagerRecentTopics.setOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            viewModel.topicsRuntimeRepository.counterS = position
                            // Loads more recent topics when the user reaches the last page and
                            // RECENT is not fully fetched yet. For example, with 4 pages,
                            // selecting position 3 meets 3 >= 4 - 1 and triggers the fetch.
                            if (position >= adapter.count - 1 && !viewModel.isTypeFetched(
                                    TopicsRuntimeRepository.TopicType.RECENT
                                )) {
                                viewModel.fetchTopics(listOf(TopicsRuntimeRepository.TopicType.RECENT))
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                } else {
                    // The pager already exists and no rebuild was requested. Only the topic list
                    // is swapped, and only when its contents differ.
                    val recentAdapter = binding.viewPagerRecentTopics.adapter as RecentTopicsAdapter
                    if (recentTopics != recentAdapter.topics) {
                        recentAdapter.topics = recentTopics
                        recentAdapter.notifyDataSetChanged()
                    }
                }
            }
            val topicsSpecial =
                viewModel.getTopicsOfType(TopicsRuntimeRepository.TopicType.SPECIAL)
            if (topicsSpecial.isNotEmpty()) {
                if (binding.secondaryList.adapter == null) {
                    binding.expandableSpecial.visibility = View.VISIBLE
                    binding.secondaryList.layoutManager =
                        LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    // Same build-once-then-update pattern as the other-topics list, but the
                    // adapter's boolean flag is true here instead of false.
                    binding.secondaryList.adapter =
                        TopicsAdapter(requireContext(),
                            { viewModel.selectTopic(it) },
                            dataSource.topicDrawables,
                            dataSource.altTopicDrawables,
                            topicsSpecial,
                            true, viewModel.userRepository)
                } else {
                    val adapter = binding.secondaryList.adapter as TopicsAdapter
                    if (topicsSpecial != adapter.topics) {
                        adapter.topics.clear()
                        adapter.topics.addAll(topicsSpecial)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires this tab to be hosted inside MyTopicsFragment; any other parent makes
        // it throw ClassCastException.
        binding.innerRefresh.setOnRefreshListener {
            (requireParentFragment() as MyTopicsFragment).refreshTopics()
        }

        // Turns the practice card into the checklist card, with its own icon, margins and title.
        binding.practiceSession.apply {
            checklistCard = true
            binding.imageCharacter.setImageResource(R.drawable.ic_list_check)
            setTopMargin(10.dp, binding.imageCharacter)
            setBottomMargin(12.dp, binding.imageCharacter)
            binding.title.text = resources.getString(R.string.my_topics)
        }
        // The checklist card: home opens the checklist on the close event.
        binding.practiceSession.setOnClickListener {
            repository.closeEvent.postValue(Unit)
            findNavController().popBackStack(R.id.home_destination, false)
        }

        binding.sectionBinding.suggestSection.setOnClickListener { showTopicSuggestionDialog() }

        // Draws the sections from data already held by the view model, before any LiveData
        // emission arrives.
        updateUI(true, false)

        // The stored state is applied with an animation only when it differs from the view's
        // current state. Recent and special topics default to collapsed when nothing is stored.
        if (binding.expandableRecent.expanded != viewModel.userRepository.preferences.getBoolean("38.the.app.recentTopicsExpanded", false)) {
            binding.expandableRecent.apply {
                expanded = viewModel.userRepository.preferences.getBoolean("38.the.app.recentTopicsExpanded", false)
                animateExpansion(true)
            }
        }
        // Saves each expand or collapse. When visibility changed, it posts a scroll so the scroll
        // view has laid out the new size first.
        binding.expandableRecent.onExpandStateChanged = { isExpanded, changeVisibility ->
            viewModel.userRepository.preferences.edit()
                .putBoolean("38.the.app.recentTopicsExpanded", isExpanded)
                .apply()
            if (changeVisibility) {
                binding.scrollView.post(DiscoverTopicsScrollToSecondSectionRunnable(this))
            }
        }
        if (binding.expandableSpecial.expanded != viewModel.userRepository.preferences.getBoolean("38.the.app.specialTopicsExpanded", false)) {
            binding.expandableSpecial.apply {
                expanded = viewModel.userRepository.preferences.getBoolean("38.the.app.specialTopicsExpanded", false)
                animateExpansion(true)
            }
        }
        binding.expandableSpecial.onExpandStateChanged = { isExpanded, changeVisibility ->
            viewModel.userRepository.preferences.edit()
                .putBoolean("38.the.app.specialTopicsExpanded", isExpanded)
                .apply()
            if (changeVisibility) {
                binding.scrollView.post(DiscoverTopicsScrollToThirdSectionRunnable(this))
            }
        }
        // Unlike the other two sections, other topics default to expanded when no preference is
        // stored.
        if (binding.expandableOther.expanded != viewModel.userRepository.preferences.getBoolean("38.the.app.otherTopicsExpanded", true)) {
            binding.expandableOther.apply {
                expanded = viewModel.userRepository.preferences.getBoolean("38.the.app.otherTopicsExpanded", true)
                animateExpansion(true)
            }
        }
        binding.expandableOther.onExpandStateChanged = { isExpanded, changeVisibility ->
            viewModel.userRepository.preferences.edit()
                .putBoolean("38.the.app.otherTopicsExpanded", isExpanded)
                .apply()
            if (changeVisibility) {
                binding.scrollView.post(DiscoverTopicsTabRunnable(this, 0))
            }
        }

        // The pair's first value becomes showRecent and its second becomes updateSuperRecent in
        // updateUI.
        observe(viewModel.topicsRuntimeRepository.lessonStateLiveData) { data ->
            updateUI(
                data.first,
                data.second
            )
        }

        // Each emission builds and shows a new loading sheet. Its cancel button only closes the
        // sheet.
        observe(viewModel.topicsLoading) {
            val dialog = BottomSheetDialog(requireContext())
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener(DialogShowListener(dialog, 1))
            dialog.setContentView(R.layout.role_play_loading_bottom_sheet)
            val cancelButton = dialog.findViewById<CustomButton>(R.id.cancelBtn)
            val title = dialog.findViewById<TextView>(R.id.skip)
            val description = dialog.findViewById<TextView>(R.id.description)
            val image = dialog.findViewById<ImageView>(R.id.image)
            cancelButton?.apply { setLabelResourceId(R.string.topics_cancel_btn) }
            title?.text = resources.getString(R.string.waiting_for_your_words)
            description?.text = resources.getString(R.string.description_paragraph)
            // Resolves the theme attribute pdsTopic to a drawable. The typed array is recycled
            // right after the single read, as the styled-attributes API requires.
            val typedArray = requireContext().run {
                obtainStyledAttributes(intArrayOf(R.attr.pdsTopic))
            }
            image?.setImageDrawable(typedArray.getDrawable(0))
            typedArray.recycle()
            cancelButton?.clickListener = {
                dialog.dismiss()
            }
            dialog.show()
        }

        // The banner is shown only when a repetition response exists and has at least one
        // available session; otherwise it is hidden. For example, available 3 and completed 1
        // shows three flags with the second one active.
        observe(viewModel.topicsRuntimeRepository.topicsUpdateLiveData) {
            val repetitionResponse = viewModel.topicsRuntimeRepository.repetitionResponse
            if (repetitionResponse != null) {
                if (repetitionResponse.available > 0) {
                    binding.practiceSessionView.visibility = View.VISIBLE
                    binding.practiceSessionView.setFlagsCount(repetitionResponse.available)
                    binding.practiceSessionView.setActiveId(repetitionResponse.completed)
                    binding.practiceSessionView.setOnClickListener {
                        // The session's games open as on the saved words screen, while sessions remain.
                        if (repetitionResponse.completed < repetitionResponse.available) {
                            // Takes the first question of each word, so every word must carry at
                            // least one question, or first() throws.
                            GamesPopup().showGamesPopup(
                                childFragmentManager,
                                repetitionResponse.words.map { it.questions.first() },
                                repetitionResponse.words,
                                true
                            )
                        }
                    }
                } else {
                    binding.practiceSessionView.visibility = View.GONE
                }
            } else {
                binding.practiceSessionView.visibility = View.GONE
            }
        }

        // Pull-to-refresh is enabled only while the scroll view cannot scroll further up, which is
        // when it sits at its top. This stops a downward drag inside the content from starting a
        // refresh.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            binding.innerRefresh.isEnabled = !v!!.canScrollVertically(-1)
        }
    }
}
