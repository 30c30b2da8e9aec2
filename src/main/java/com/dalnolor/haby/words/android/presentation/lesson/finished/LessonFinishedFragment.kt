/*
 * Shows the results screen after a lesson and decides where the user goes next. The next button
 * starts disabled and loading, and stays so until topicsViewModel.checklistLiveData emits; that
 * emission fills in the progress numbers and enables the buttons. The keyfacts UI is built by
 * initLessonFinishedUI, either at once or after a level-finished popup is dismissed. Every exit
 * goes through closeOrContinue, which hands a continuation to the ad handler;
 * lessonViewModel.isBusy then picks home or the next preview lesson. The statistic button switches
 * the list into a compact share layout, and ShareAction switches it back.
 */
package com.dalnolor.haby.words.android.presentation.lesson.finished

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.navigation.ActionOnlyNavDirections
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.networking.model.getImagesUrls
import com.dalnolor.haby.words.android.data.networking.model.isTheLastLessonOfTheLevel
import com.dalnolor.haby.words.android.data.networking.model.isTheLastLessonOfTheTopic
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import app.binding.FragmentLessonFinishedBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.DividerDecoration
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.extension.setPaddingEnd
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import com.dalnolor.haby.words.android.presentation.lesson.KeyFactsAdapter
import com.dalnolor.haby.words.android.presentation.lesson.LevelFinishedPopup
import com.dalnolor.haby.words.android.presentation.lesson.description.LessonDescriptionFragment
import com.dalnolor.haby.words.android.presentation.stores.PopupTopicPurchase
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.dpToPx

class LessonFinishedFragment : BaseFragment(R.layout.fragment_lesson_finished) {

    val topicsViewModel: TopicsViewModel by viewModel()
    private val lessonViewModel: LessonFinishedViewModel by viewModel()
    val binding by viewBinding(FragmentLessonFinishedBinding::bind)

    /**
     * Reverses what the statistic button's click handler does. It shows each row's share and save
     * buttons again, drops the 16dp end padding, and restores the 16dp and 60dp top margins. It
     * also brings back the title and statistics, hides the logo and clears the loading indicator.
     * The Int argument is ignored, so every caller value gives the same result.
     */
    class ShareAction(private val fragment: LessonFinishedFragment) : (Int) -> Unit {
        override fun invoke(ignore: Int) {
            fragment.binding.recyclerKeyFacts.children.forEach {
                it.requireViewById<View>(R.id.buttonShare).visibility = View.VISIBLE
                it.requireViewById<View>(R.id.buttonSave).visibility = View.VISIBLE
                it.requireViewById<View>(R.id.text).setPaddingEnd(0)
            }
            fragment.binding.layoutStatistic.visibility = View.VISIBLE
            fragment.binding.textTitle.visibility = View.VISIBLE
            fragment.binding.imageLogo.visibility = View.GONE
            fragment.binding.scrollView.isVerticalScrollBarEnabled = true
            fragment.binding.scrollView.isVerticalFadingEdgeEnabled = true
            fragment.binding.scrollView.requestLayout()
            setTopMargin(16.dpToPx(), fragment.binding.layoutKeyfacts)
            setTopMargin(60.dpToPx(), fragment.binding.textTopicName)
            fragment.repository.hideLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.hideLoading()

        binding.layoutStatistic.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig()
        )

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {}

        // OnBackPressedDispatcher calls the most recently added enabled callback first, so after
        // an error, back goes home instead of through this screen's exit flow.
        observe(topicsViewModel.errorEvent) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                this@LessonFinishedFragment.navigate(ActionLessonFinishToHome(false, false))
            }
        }

        // Runs when the checklist arrives. A non-null value is forwarded to the repository. Back
        // now exits with isBusy set, which sends closeOrContinue home. The current lesson's images
        // are prefetched and the buttons are unlocked.
        observe(topicsViewModel.checklistLiveData) {
            it?.let {
                repository.checkListEvent.postValue(it)
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                lessonViewModel.isBusy = true
                closeOrContinue()
            }

            topicsViewModel.glideManager.downloadImages(
                topicsViewModel.topicsRuntimeRepository.currentLesson.getImagesUrls(), null
            )

            binding.buttonNext.setButtonEnabled(true)
            binding.buttonNext.setLoading(false)
            binding.buttonHome.setButtonEnabled(true)

            binding.imageResult.setImageResource(R.drawable.img_topic_completed)
            binding.layoutStatisticContainer.visibility = View.VISIBLE
            binding.animationView.visibility = View.INVISIBLE

            val nextProgress = topicsViewModel.progressResponse
            // On the topic's last lesson the reward reads "+1 <topic label>" with totalTopics; any
            // other lesson shows "+1 <lesson label>" with totalLessons.
            if (lessonViewModel.topic.isTheLastLessonOfTheTopic(lessonViewModel.lesson.lessonId)) {
                binding.textReward.text = "+1 " + getString(R.string.label_topic)
                binding.textProgressCount.text =
                    nextProgress?.totalTopics.toString() + " " + getString(R.string.space_earned)
            } else {
                binding.textReward.text = "+1 " + getString(R.string.label_lesson)
                binding.textProgressCount.text =
                    nextProgress?.totalLessons.toString() + " " + getString(R.string.space_earned)
            }
            // The coins row and its separator become visible only when both coin values are
            // present; otherwise they keep their layout visibility.
            if (nextProgress?.lessonCoins != null && nextProgress.totalCoins != null) {
                val lessonCoins = nextProgress.lessonCoins.toInt()
                val totalCoins = nextProgress.totalCoins.toInt()
                binding.viewSeparator.visibility = View.VISIBLE
                binding.layoutSecondOptionContainer.visibility = View.VISIBLE
                binding.textCoins.text = "+$lessonCoins " + getString(R.string.label_coins)
                binding.textTotalCoins.text = "$totalCoins " + getString(R.string.space_earned)
            }
            binding.textXp.text = "+" + nextProgress?.lessonExperience + " XP"
            binding.textTotalXp.text =
                "" + nextProgress?.totalExperience + " " + getString(R.string.space_earned)
        }
        // These run during onViewCreated itself, so the button is locked until the checklist
        // observer above sets it enabled and not loading.
        binding.buttonNext.setLoading(true)
        binding.buttonNext.setButtonEnabled(false)

        binding.recyclerKeyFacts.isNestedScrollingEnabled = false

        val topicLesson = lessonViewModel.topicsRuntimeRepository.lessonPreview

        val topic = lessonViewModel.topic
        val lesson = lessonViewModel.lesson

        // The level popup appears only when the preview lesson isn't already COMPLETED and this
        // lesson ends its level. commitAllowingStateLoss only schedules the add, so
        // onDismissCallback is set before the popup can be shown or dismissed, and
        // initLessonFinishedUI waits for it.
        if (topicLesson?.state != LessonState.COMPLETED.stringValue && topic.isTheLastLessonOfTheLevel(lesson.lessonId)) {
            val levelFinishedPopupArg = LevelFinishedPopup()
            levelFinishedPopupArg.currentTopic = lessonViewModel.topic
            val transaction = this.childFragmentManager.beginTransaction()
            transaction.add(levelFinishedPopupArg, "javaClass")
            transaction.commitAllowingStateLoss()
            levelFinishedPopupArg.onDismissCallback = { initLessonFinishedUI() }
        } else {
            initLessonFinishedUI()
        }
        with(binding.animationView) {
            val uiMode = requireContext().resources.configuration.uiMode
            // Only the night flag of uiMode matters here; the undefined case falls back to the
            // light animation.
            when (uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_NO -> setAnimation("statistic_loading_light.json")
                Configuration.UI_MODE_NIGHT_YES -> setAnimation("statistic_loading_dark.json")
                Configuration.UI_MODE_NIGHT_UNDEFINED -> setAnimation("statistic_loading_light.json")
            }
            playAnimation()
        }
        // Requested after the observers above are registered.
        topicsViewModel.updateCurrentTopicProgress()
    }

    /**
     * Hides the whole screen behind a loading indicator, then passes the ad handler the placement,
     * activeDays, lessonId, a flag and a continuation lambda. The flag is true when isBusy is set.
     * It is also true when the preview lesson isn't ABLE_TO_PURCHASE and access isn't active.
     * Example: with isBusy false and the preview ABLE_TO_PURCHASE, the flag is false whatever the
     * access level.
     */
    private fun closeOrContinue() {
        repository.showLoading(true)
        binding.root.visibility = View.GONE

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {}

        repository.onAdsShown?.invoke(
            AdsPlacementsType.LESSON_SUCCESS,
            lessonViewModel.activeDays,
            lessonViewModel.lesson.lessonId,
            lessonViewModel.isBusy || (lessonViewModel.findPreviewLesson()?.state != LessonState.ABLE_TO_PURCHASE.stringValue &&
                    topicsViewModel.userRepository.accessLevelInfo.value?.isActive != true)
        ) {
            try {
                // With isBusy the user goes home. Otherwise two observers are registered before
                // openLesson(preview) is called, so they can receive its result. A locked-topic
                // result opens the purchase popup. A lesson result prefetches images and then
                // navigates to the lesson screen. A successful purchase marks the preview OPENED
                // and calls openLesson again. Exceptions thrown here are caught and ignored.
                if (lessonViewModel.isBusy) {
                    this@LessonFinishedFragment.navigate(ActionLessonFinishToHome(false, false))
                } else {
                    lessonViewModel.findPreviewLesson()?.let { preview ->
                        this@LessonFinishedFragment.observe(topicsViewModel.lockedTopicLiveData) {
                            val popupTopicPurchase = PopupTopicPurchase()
                            val childFragmentManager = this@LessonFinishedFragment.childFragmentManager
                            popupTopicPurchase.topic = topicsViewModel.topicsRuntimeRepository.currentTopic
                            popupTopicPurchase.show(childFragmentManager, "javaClass")
                            popupTopicPurchase.onResultListener = { result ->
                                if (result) {
                                    preview.state = LessonState.OPENED.stringValue
                                    topicsViewModel.openLesson(preview)
                                } else {
                                    this@LessonFinishedFragment.navigate(ActionLessonFinishToHome(false, false))
                                }
                            }
                        }
                        this@LessonFinishedFragment.observe(topicsViewModel.lessonLiveData) {
                            topicsViewModel.glideManager.downloadImages(topicsViewModel.topicsRuntimeRepository.currentLesson.getImagesUrls()) {
                                this@LessonFinishedFragment.navigate(ActionOnlyNavDirections(R.id.action_global_lessonFragment))
                            }
                        }
                        topicsViewModel.openLesson(preview)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Makes the root visible again and fills the title, the keyfact list and the button handlers.
     * It runs either right after onViewCreated or when the level popup is dismissed.
     */
    private fun initLessonFinishedUI() {
        val state = lessonViewModel
        binding.apply {
            root.visibility = View.VISIBLE
            // Yields the text to show and the [start, end) range to colour. On the topic's last
            // lesson the range spans the quoted title including both quotes. Example: a first
            // quote at index 10 and the title "Animals" (7 chars) give 10..19. Otherwise the whole
            // lesson title is coloured.
            val (text, start, end) = if (state.topic.isTheLastLessonOfTheTopic(state.lesson.lessonId)) {
                // TOPIC_SUCCESS is tracked each time this branch runs, which is once per call of
                // initLessonFinishedUI.
                topicsViewModel.postEvent(EventTrackRequestBody(eventName = EventName.TOPIC_SUCCESS.stringValue,
                    eventPayload = EventPayload(topicId = lessonViewModel.topic.id)), false)
                when (requireContext().resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                    // nextInt excludes its upper bound, so the index always falls within the image
                    // id array.
                    Configuration.UI_MODE_NIGHT_YES -> scrollView.background = resources.getDrawable(LessonDescriptionFragment.nightImageIds[Random.nextInt(0, LessonDescriptionFragment.nightImageIds.size)])

                    else -> scrollView.background = resources.getDrawable(LessonDescriptionFragment.dayImageIds[Random.nextInt(0, LessonDescriptionFragment.dayImageIds.size)])
                }
                val template = getString(R.string.label_congratulations_all_lessons_completed)
                val label = String.format(template, state.topic.title)
                textTitle.text = getString(R.string.title_lesson_completed)
                Triple(label, label.indexOf("\""), label.indexOf("\"") + state.topic.title.length + 2)
            } else {
                val lessonTitle = state.lesson.title
                buttonHome.visibility = View.VISIBLE
                Triple(lessonTitle, 0, lessonTitle.length)
            }
            buttonNext.setLabelResourceId(if (state.topic.isTheLastLessonOfTheTopic(state.lesson.lessonId)) R.string.action_finish else R.string.action_continue)
            textTopicName.setColoredText(start, end, text, R.color.white_500)
            // Resolves the theme's icon_star_large attribute; recycle returns the TypedArray to
            // the system once the drawable is taken.
            val attributes: TypedArray = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.icon_star_large))
            imageIcon.setImageDrawable(attributes.getDrawable(0))
            attributes.recycle()

            textKeyfactsTitle.text = getString(R.string.label_word_cards)
            recyclerKeyFacts.addItemDecoration(DividerDecoration(resources.getDrawable(R.drawable.lesson_description_divider)))
            // The adapter gets its own copied keyfact objects, so changes made through the adapter
            // don't reach the instances in lesson.keyfacts.
            recyclerKeyFacts.adapter =
                KeyFactsAdapter(ArrayList(state.lesson.keyfacts.map { it.copy() }), onItemClick = { keyFactSchema ->
                    state.uiStateRepository.keyfactShareEvent.postValue(UiEvents.KeyfactShareEntity(keyFactSchema,
                        lessonViewModel.lesson.lessonId))
                },
                    onSaveClick = {
                        val keyfacts = ArrayList((binding.recyclerKeyFacts.adapter as KeyFactsAdapter).items.map { it.copy() })
                        state.apply {
                            // Each save snapshots the adapter's current items and cancels the
                            // previous save job, so only the latest list keeps saving. GlobalScope
                            // means the job isn't tied to this view's lifecycle.
                            saveJob?.cancel()
                            saveJob = GlobalScope.launch { saveKeyfact(keyfacts) }
                        }
                    },
                    KeyFactsAdapter.KeyFactsType.LESSON
                )

            // Enters the compact share layout. The logo replaces the title and statistics, margins
            // grow to 168dp and 124dp, and each row's share and save buttons are hidden behind
            // 16dp end padding. ShareKeyfactsRunnable is posted, so it runs after this click
            // handler has returned and the relayout has been requested.
            buttonStatistic.clickListener = {
                state.uiStateRepository.showLoading(false)
                layoutStatistic.visibility = View.GONE
                textTitle.visibility = View.GONE
                imageLogo.visibility = View.VISIBLE
                scrollView.isVerticalScrollBarEnabled = false
                scrollView.isVerticalFadingEdgeEnabled = false
                setTopMargin(168.dpToPx(), layoutKeyfacts)
                setTopMargin(124.dpToPx(), textTopicName)
                recyclerKeyFacts.children.forEach {
                    // Only rows currently attached to the RecyclerView are changed here, since
                    // children lists only the views it holds.
                    it.requireViewById<View>(R.id.buttonShare).visibility = View.GONE
                    it.requireViewById<View>(R.id.buttonSave).visibility = View.GONE
                    it.requireViewById<View>(R.id.text).setPaddingEnd(16.dpToPx())
                }
                scrollView.requestLayout()
                scrollView.post(ShareKeyfactsRunnable(this@LessonFinishedFragment, state))
            }

            // isBusy is true only on the topic's last lesson, so finishing a topic goes home and
            // any other lesson continues to the next one.
            buttonNext.clickListener = {
                state.isBusy = state.topic.isTheLastLessonOfTheTopic(state.lesson.lessonId)
                closeOrContinue()
            }

            // Home always sets isBusy. The LESSON_SUCCESS_HOME event is tracked after
            // closeOrContinue has started the exit.
            buttonHome.clickListener = {
                state.isBusy = true
                closeOrContinue()
                topicsViewModel.postEvent(EventTrackRequestBody(eventName = EventName.LESSON_SUCCESS_HOME.stringValue,
                    eventPayload = EventPayload(lessonId = state.lesson.lessonId)), false)
            }
        }
    }
}
