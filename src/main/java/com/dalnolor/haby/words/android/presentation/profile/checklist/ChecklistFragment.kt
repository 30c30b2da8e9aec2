/*
 * Shows the user's checklist, sorted by orderIndex, under a header that counts completed items.
 * Choosing the introduction-video action reveals the child OnBoardingVideoFragment full screen,
 * starts playback and posts VIDEO_START. When the video ends, the rows, header and toolbar are
 * refreshed. While the video is visible, back closes it and posts VIDEO_CLOSE instead of leaving
 * the screen. videoFragment is the state shared by the action handler and the back callback, and
 * it stays null until the action is first used.
 */
package com.dalnolor.haby.words.android.presentation.profile.checklist

import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentChecklistBinding
import com.dalnolor.haby.words.android.presentation.auth.onboarding.OnBoardingVideoFragment
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.extension.DividerDecoration
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.profile.edit.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChecklistFragment : BaseFragment(R.layout.fragment_checklist) {
    /**
     * Resolved through Koin on first access; it supplies both userRepository and postEvent.
     */
    private val viewModel by lazy {
        getViewModel<EditProfileViewModel>()
    }
    private val bindingDelegate = viewBinding(FragmentChecklistBinding::bind)
    private val binding by bindingDelegate

    /**
     * Sorts ascending by orderIndex; sortedWith is stable, so items with equal indexes keep their
     * incoming order.
     */
    class OrderIndexComparator : Comparator<UserCheckListItemSchema> {
        override fun compare(o1: UserCheckListItemSchema, o2: UserCheckListItemSchema): Int {
            return compareValues(o1.orderIndex, o2.orderIndex)
        }
    }

    /**
     * The coloured span starts at the newline and covers it plus the digits of the completed
     * count, which assumes completed_initial_tasks begins with that count. With a 20-character
     * first line and 12 done, the span runs from 20 to 23.
     */
    private fun updateTitle(list: List<UserCheckListItemSchema>) {
        val title = resources.getString(R.string.completed_initial_tasks_start)
        val items = list.filter { it.isCompleted }
        val spanEnd =
            title.length + items.size.toString().length + 1
        binding.textTitle.setColoredText(
            title.length,
            spanEnd,
            "$title\n${
                resources.getString(
                    R.string.completed_initial_tasks,
                    items.size.toString(),
                    list.size.toString()
                )
            }",
            R.color.orange
        )
    }

    /**
     * Assigned only when the action button is first used; the back callback reads it to tell
     * whether the video is showing.
     */
    var videoFragment: OnBoardingVideoFragment? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A toolbar that navigates back; if onToolbarChanged is null, nothing is sent.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(navController = findNavController()))
        binding.recyclerKeyFacts.addItemDecoration(
            DividerDecoration(
                resources.getDrawable(R.drawable.check_list_divider)
            )
        )
        // The checklist is read once, not observed; if it has no value yet, no adapter or header
        // is set.
        viewModel.userRepository.checkList.value?.let { list ->
            updateTitle(list)
            binding.recyclerKeyFacts.adapter =
                ChecklistAdapter(list.sortedWith(OrderIndexComparator()), {
                    // Empty toolbar config while the video plays; the navigating config is
                    // restored when the video finishes or back is pressed.
                    repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
                    // The cast throws if the fragment in video_fragment is absent or of another
                    // type.
                    videoFragment =
                        childFragmentManager.findFragmentById(R.id.video_fragment) as OnBoardingVideoFragment
                    // Replaced on every press, so only the latest handler runs. The header is
                    // recounted from the same captured list, so completion changes must show up in
                    // that list.
                    videoFragment?.onVideoFinished = {
                        binding.recyclerKeyFacts.adapter?.notifyDataSetChanged()
                        repository.onToolbarChanged?.invoke(
                            UiEvents.ToolbarConfig(navController = findNavController())
                        )
                        updateTitle(list)
                        videoFragment?.resetVideo()
                    }
                    // Show the video full screen, start playback and report the start
                    videoFragment?.let { fragment ->
                        fragment.view?.visibility = View.VISIBLE
                        // Hides the status bar while the video covers the screen.
                        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        fragment.exoPlayer?.playWhenReady = true
                        fragment.binding.playerView.hideController()
                        // Volume is sampled at playback start, so the event records the level at
                        // that moment.
                        fragment.viewModel.postEvent(
                            EventTrackRequestBody(
                                eventName = EventName.VIDEO_START.stringValue,
                                eventPayload = EventPayload(
                                    volume = OnBoardingVideoFragment.getVolumePercent(
                                        fragment.requireContext()
                                    )
                                )
                            ),
                            false
                        )
                    }
                })
        }
        // Assigns the custom button's clickListener property; pressing it leaves the checklist.
        binding.button.clickListener = {
            findNavController().navigateUp()
        }
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // re-added with the next one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // A visible video is closed first; otherwise back leaves the screen.
            if (videoFragment?.view?.visibility == View.VISIBLE) {
                val volume = if (videoFragment != null) OnBoardingVideoFragment.getVolumePercent(
                    requireContext()
                ) else null
                // Reports the close with the current volume before the player is reset.
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.VIDEO_CLOSE.stringValue,
                        eventPayload = EventPayload(volume = volume)
                    ),
                    false
                )
                videoFragment?.resetVideo()
                // invoke returns Unit, so the ?: branch runs only when onToolbarChanged is null.
                // In that case back navigates up; otherwise the user stays on the checklist.
                repository.onToolbarChanged?.invoke(
                    UiEvents.ToolbarConfig(navController = findNavController())
                ) ?: kotlin.run {
                    findNavController().navigateUp()
                }
            } else {
                findNavController().navigateUp()
            }
        }
        // Posted on every view creation, including returns to this screen.
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.FRESHMAN_CHECKLIST_EXPLORATION.stringValue,
            ),
            false
        )
    }
}
