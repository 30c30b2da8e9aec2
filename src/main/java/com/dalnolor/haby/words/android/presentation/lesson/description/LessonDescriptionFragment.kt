/*
 * Shows the preview of the repository's current topic: its title, key facts, tags, a table of
 * contents of levels and lessons, a random day or night illustration, and a button that opens a
 * lesson. All data comes from the view model's topicsRuntimeRepository. initUI fills the views on
 * view creation and again when a "backFromTheory" result arrives. Lessons are opened through
 * viewModel.openLesson, and the fragment reacts to the view model's LiveData: a ready lesson
 * preloads its images and navigates, a locked topic shows a purchase popup, and a finished signal
 * goes to the completion screen.
 */
package com.dalnolor.haby.words.android.presentation.lesson.description

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.networking.model.currentLesson
import com.dalnolor.haby.words.android.data.networking.model.getImagesUrls
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentLessonDescriptionBinding
import com.dalnolor.haby.words.android.presentation.auth.onboarding.tags.TagView
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.FragmentViewBindingDelegate
import com.dalnolor.haby.words.android.presentation.extension.DividerDecoration
import com.dalnolor.haby.words.android.presentation.lesson.KeyFactsAdapter
import com.dalnolor.haby.words.android.presentation.lesson.LessonClickListener
import com.dalnolor.haby.words.android.presentation.stores.PopupTopicPurchase
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LessonDescriptionFragment :
    BaseFragment(R.layout.fragment_lesson_description) {

    /**
     * The binding is built by FragmentViewBindingDelegate from the generated bind function; it is
     * only read inside initUI, which runs while a view exists.
     */
    private val binding: FragmentLessonDescriptionBinding by FragmentViewBindingDelegate(
        this,
        FragmentLessonDescriptionBinding::bind
    )
    private val viewModel: TopicsViewModel by viewModel()

    /**
     * Set to true by the "backFromTheory" result and never reset here; it selects the button
     * label, the lesson the button opens and the lesson highlighted in the table of contents.
     */
    private var returnedFromTheory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view, so it outlives view recreation;
        // fragment results are delivered once the fragment is started, so initUI runs with a view
        // and redraws with the new flag.
        setFragmentResultListener("backFromTheory") { _, _ ->
            returnedFromTheory = true

            initUI()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            finishedLiveData.observe(viewLifecycleOwner) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_exercise_level_completed))
            }
            // Fires after openLesson has prepared a lesson.
            lessonLiveData.observe(viewLifecycleOwner) {
                // Images of the lesson held by the repository are preloaded before navigating
                glideManager.downloadImages(topicsRuntimeRepository.currentLesson.getImagesUrls()) {
                    // Navigation sits inside the download callback, so the lesson screen opens
                    // only after the image download reports back.
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_lessonFragment))
                }
            }

            lockedTopicLiveData.observe(viewLifecycleOwner) {
                PopupTopicPurchase().apply {
                    topic = topicsRuntimeRepository.currentTopic
                    show(this@LessonDescriptionFragment.childFragmentManager, "javaClass")

                    // On purchase, the current lesson is marked OPENED in the in-memory topic and
                    // opening is requested again; if currentLesson is null the state update is
                    // skipped and openLesson receives null.
                    onResultListener = { isPurchased ->
                        if (isPurchased) {
                            topicsRuntimeRepository.currentTopic.currentLesson?.state =
                                LessonState.OPENED.stringValue

                            viewModel.openLesson(topicsRuntimeRepository.currentTopic.currentLesson)
                        }
                    }
                }
            }

            // Runs on every onViewCreated, so coming back to this screen through the back stack
            // posts another TOPIC_PREVIEW event for the current topic id.
            postEvent(
                EventTrackRequestBody(
                    eventName = EventName.TOPIC_PREVIEW.stringValue,
                    eventPayload = EventPayload(topicId = topicsRuntimeRepository.currentTopic.id)
                ),
                false
            )
        }

        initUI()
    }

    private fun initUI() {
        val vm = viewModel

        binding.run {
            recyclerKeyFacts.isNestedScrollingEnabled = false

            vm.uiStateRepository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())

            // The illustration comes from a theme attribute, so it follows the active theme; the
            // TypedArray is recycled right after the single read.
            val attrs = intArrayOf(R.attr.topicImageDrawable)
            val typedArray = requireActivity().obtainStyledAttributes(attrs)
            firstImage.setImageDrawable(typedArray.getDrawable(0))
            typedArray.recycle()

            contentFrame.setOnClickListener(LessonClickListener(1, this@LessonDescriptionFragment, vm))

            // The mask keeps only the night bits; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
            // both fall to the day list.
            val currentNightMode =
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    // A new random pick happens on each initUI call, so the image can change when
                    // returning from theory.
                    secondImage.setImageResource(nightImageIds.random())
                }

                else -> {
                    secondImage.setImageResource(dayImageIds.random())
                }
            }

            titleText.text = String.format(
                getString(R.string.congratulation_key_fact_title),
                viewModel.topicsRuntimeRepository.currentTopic.title
            )

            // The flag is read when the button is clicked, not when the listener is set.
            actionButton.clickListener = {
                when {
                    returnedFromTheory -> viewModel.openLesson(viewModel.topicsRuntimeRepository.lessonPreview)

                    else -> viewModel.openLesson(viewModel.topicsRuntimeRepository.currentTopic.currentLesson)
                }
            }

            when {
                // A null levels list makes the comparison null == true false, giving
                // continue_learning; an empty list makes none() true, giving begin_learning.
                returnedFromTheory -> actionButton.setLabelResourceId(R.string.back_to_lesson)

                // No lesson of any level has been completed yet
                viewModel.topicsRuntimeRepository.currentTopic.levels?.none { level ->
                    level.lessons.any { it.state == LessonState.COMPLETED.stringValue }
                } == true -> actionButton.setLabelResourceId(
                    R.string.begin_learning
                )

                else -> actionButton.setLabelResourceId(R.string.continue_learning)
            }

            // initUI can run more than once on the same view, and this check stops dividers from
            // stacking up.
            if (recyclerKeyFacts.itemDecorationCount == 0) recyclerKeyFacts.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_without_margins
                    )!!
                )
            )

            // A fresh adapter is set on each call, so key facts reflect the current topic at that
            // moment.
            recyclerKeyFacts.adapter =
                KeyFactsAdapter(
                    viewModel.topicsRuntimeRepository.currentTopic.keyfacts,
                    null,
                    null,
                    KeyFactsAdapter.KeyFactsType.TOPIC
                )

            // Lesson preview is only allowed when the topic is purchased.
            secondRecyclerView.adapter = TableOfContentLevelAdapter(
                levels = viewModel.topicsRuntimeRepository.currentTopic.levels ?: emptyList(),
                userRepository = vm.userRepository,
                allowPreview = viewModel.topicsRuntimeRepository.currentTopic.isPurchased,
                selectedLesson = takeIf { returnedFromTheory }?.let { viewModel.topicsRuntimeRepository.lessonPreview },
                onLevelClick = { level ->
                    viewModel.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.TOPIC_PREVIEW_LEVEL_OPEN.stringValue,
                            eventPayload = EventPayload(levelPosition = level)
                        ),
                        false
                    )
                },
                onLessonClick = {
                    viewModel.openLesson(it)
                }
            )

            // The table of contents is hidden when levels is null or empty; the adapter above
            // still gets an empty list in both cases.
            layoutTableOfContent.isVisible = !viewModel.topicsRuntimeRepository.currentTopic.levels.isNullOrEmpty()

            layoutTags.isVisible = !viewModel.topicsRuntimeRepository.currentTopic.tags.isNullOrEmpty()

            // Existing tag views are removed first, so a repeated initUI does not duplicate them.
            tagFlowLayout.removeAllViews()
            viewModel.topicsRuntimeRepository.currentTopic.tags?.forEach {
                tagFlowLayout.addView(
                    TagView(
                        requireContext(),
                        it,
                        tagSelected = false,
                        selectable = false,
                        onClicked = {}
                    )
                )
            }

            // Hiding the loading indicator comes last, after every view has been filled.
            vm.uiStateRepository.hideLoading()
        }
    }

    /**
     * Both lists hold 14 drawables in the same order; the day and night picks are made
     * independently, so no index pairs them.
     */
    companion object {
        val dayImageIds = listOf(
            R.drawable.image1_day,
            R.drawable.image3_day,
            R.drawable.image4_day,
            R.drawable.image5_day,
            R.drawable.image6_day,
            R.drawable.image7_day,
            R.drawable.image8_day,
            R.drawable.image9_day,
            R.drawable.image10_day,
            R.drawable.image2_day,
            R.drawable.image11_day,
            R.drawable.image12_day,
            R.drawable.image13_day,
            R.drawable.image14_day
        )
        val nightImageIds = listOf(
            R.drawable.image1_night,
            R.drawable.image3_night,
            R.drawable.image4_night,
            R.drawable.image5_night,
            R.drawable.image6_night,
            R.drawable.image7_night,
            R.drawable.image8_night,
            R.drawable.image9_night,
            R.drawable.image10_night,
            R.drawable.image2_night,
            R.drawable.image11_night,
            R.drawable.image12_night,
            R.drawable.image13_night,
            R.drawable.image14_night
        )
    }
}
