/*
 * Hosts a lesson's theory screen: it builds a tab pager from whichever dialogue, video and article
 * content the current lesson carries, moves the next button through each tab's progress states,
 * and then hands over to a mechanics modal that sits just below the screen. onViewCreated does the
 * setup in one pass: it marks the lesson opened, reads button titles from remote config, logs the
 * lesson start, builds the pages and wires each tab's listeners and state observers.
 * selectTheoryTab switches pages and gives the shared toolbar to the chosen tab.
 * configTheoryControlButtons toggles between the next/play pair and the wide play-ready button.
 * The companion functions take the fragment as a parameter and handle the button clicks, exiting
 * with analytics events, and the two bottom-sheet dialogs. They share playReady,
 * mechanicsModalShown, buttonAnimator and the mutable lesson data in topicsRuntimeRepository.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentLessonHostBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.extension.onBounds
import app.dialogue.DialogueItem
import app.dialogue.DialogueAdapter
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.ArticleLessonTabFragment
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.AudioLessonTabFragment
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.DialogueLessonTabFragment
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.LessonTabsAdapter
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostFragmentModal
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class LessonHostFragment : BaseFragment(R.layout.fragment_lesson_host) {
    val binding by viewBinding(FragmentLessonHostBinding::bind)
    val topicsViewModel: TopicsViewModel by viewModel()

    /**
     * Values of the tab fragments' tabsState as this host reads them. MORE from the video tab
     * relabels the next button. COMPLETED from the video or article tab readies the play button.
     */
    enum class TheoryTabsStates { DEFAULT, MORE, COMPLETED }

    /**
     * This default one-entry array is replaced by the JSON string array in the remote config key
     * theory_more_button_titles when that key parses. A random entry labels the next button while
     * a dialogue tab still has messages to reveal.
     */
    var moreButtonTitles: Array<String> = arrayOf("NEXT PHRASE")
    /**
     * Holds the random title last put on the next button, so the label shown can be read back.
     */
    var currentLabel = ""

    /**
     * Set in onViewCreated from the child fragment in modal_container, and null before that. The
     * back handlers, exitLesson and the close popup all reach the modal through this field.
     */
    private var mechanicsModal: MechanicsHostFragmentModal? = null
    /**
     * Becomes true on the first play-ready click and is never set back to false in this class. It
     * stops the modal from being shown twice. It also makes the back and toolbar-back handlers ask
     * before leaving instead of exiting at once.
     */
    private var mechanicsModalShown = false

    /**
     * Animates the width of buttonPlay. Each call to configTheoryControlButtons strips and cancels
     * the previous animator before making a new one, so only one resize runs at a time.
     */
    private var buttonAnimator: ValueAnimator? = null
    /**
     * Holds the last state applied by configTheoryControlButtons. Because it starts false, calls
     * with false do nothing until a call with true has happened.
     */
    private var playReady = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lesson view starts with no stored answers, whatever an earlier lesson left in the
        // shared runtime repository.
        topicsViewModel.topicsRuntimeRepository.lessonAnswers.clear()

        if (!topicsViewModel.topicsRuntimeRepository.isTheoryOnly) {
            // the current lesson counts as opened, both in the current topic and in the cached topics
            with(topicsViewModel) {
                // The lesson is found in two steps: first the first level that contains its id,
                // then the first lesson in that level with that id. Only the ABLE_TO_PURCHASE
                // state is promoted; any other state is left as it is, and nothing changes if no
                // level matches.
                topicsRuntimeRepository.currentTopic.levels?.firstOrNull {
                    it.lessons.any { l -> l.lessonId == topicsRuntimeRepository.currentLesson.lessonId }
                }?.lessons?.firstOrNull { l ->
                    l.lessonId == topicsRuntimeRepository.currentLesson.lessonId
                }?.also { l ->
                    if (l.state == LessonState.ABLE_TO_PURCHASE.stringValue)
                        l.state = LessonState.OPENED.stringValue
                }
                // In the cache, the topic is matched by the lesson's own topicId rather than
                // through currentTopic, so the cache is updated even if currentTopic is a
                // different object.
                topicsRuntimeRepository.topicsById.values.firstOrNull { topic ->
                    topic.id == topicsRuntimeRepository.currentLesson.topicId
                }?.levels?.firstOrNull {
                    it.lessons.any { l -> l.lessonId == topicsRuntimeRepository.currentLesson.lessonId }
                }?.lessons?.firstOrNull { l ->
                    l.lessonId == topicsRuntimeRepository.currentLesson.lessonId
                }?.also { l ->
                    if (l.state == LessonState.ABLE_TO_PURCHASE.stringValue)
                        l.state = LessonState.OPENED.stringValue
                }
            }
        }

        // The callback is tied to viewLifecycleOwner, so it goes away with the view. The checks
        // run in priority order. An open overlay is closed first. Once the modal is shown and
        // mechanics is not at its root screen, the modal handles back itself. At the mechanics
        // root, full lessons ask through the close popup and theory-only lessons exit. Before the
        // modal is shown, back always exits.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (repository.overlayVisible.value == true) {
                repository.closeOverlay.postValue(null)
            } else if (repository.isMechanicsRoot.value == false && mechanicsModalShown) {
                mechanicsModal?.handleBackPress()
            } else if (mechanicsModalShown) {
                if (!topicsViewModel.topicsRuntimeRepository.isTheoryOnly) {
                    showLessonClosePopup(this@LessonHostFragment)
                } else {
                    exitLesson(this@LessonHostFragment)
                }
            } else {
                exitLesson(this@LessonHostFragment)
            }
        }
        // The shared activity toolbar is hidden because this screen draws its own toolBar, and the
        // tabs reconfigure that toolbar in selectTheoryTab.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(isVisible = false))
        binding.toolBar.setDefaultMode()
        // With no remote config, or a value that fails to parse as a JSON string array,
        // moreButtonTitles keeps its one-entry default.
        val config = domainRepository.remoteConfig
        if (config != null) {
            try {
                moreButtonTitles = Gson().fromJson(
                    config["theory_more_button_titles"].asString(),
                    Array<String>::class.java
                )
            } catch (e: Exception) {
                // keep the default titles when the config value can't be parsed
            }
        }

        // LESSON_START carries the lesson and topic ids. exitLesson later posts the matching
        // LESSON_STOP with the same two ids.
        topicsViewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.LESSON_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = topicsViewModel.topicsRuntimeRepository.currentLesson.lessonId,
                    topicId = topicsViewModel.topicsRuntimeRepository.currentLesson.topicId
                )
            ),
            false
        )

        // The modal is the child fragment placed in the layout's modal_container, and the host
        // drives it only through this reference.
        mechanicsModal =
            childFragmentManager.findFragmentById(R.id.modal_container) as MechanicsHostFragmentModal
        // Once the screen has bounds (the modal's view comes after this method), the modal view is
        // moved to y = root height, just below the visible area. Being clickable, it consumes
        // touches that would otherwise reach the views beneath.
        binding.root.onBounds {
            mechanicsModal?.view?.y = binding.root.height.toFloat()
            mechanicsModal?.view?.isClickable = true
            mechanicsModal?.view?.isFocusable = true
        }
        topicsViewModel.let {
            // The toolbar title shows the current lesson's title until a tab's toolbar setup in
            // selectTheoryTab changes the toolbar.
            binding.toolBar.binding.textTitle.text = it.topicsRuntimeRepository.currentLesson.title
            // Toolbar back uses the same decision as system back, minus the overlay check and the
            // modal's inner back navigation.
            binding.toolBar.buttonBack.onClick = {
                if (mechanicsModalShown) {
                    if (!topicsViewModel.topicsRuntimeRepository.isTheoryOnly) {
                        showLessonClosePopup(this@LessonHostFragment)
                    } else {
                        exitLesson(this@LessonHostFragment)
                    }
                } else {
                    exitLesson(this@LessonHostFragment)
                }
            }

            // theoryTypes is rebuilt on every view creation in a fixed order: dialogue, video,
            // article. That order sets both the tab order and the label order. A dialogue counts
            // only if its message list is non-empty, while video and article count whenever their
            // object is non-null. AUDIO is never added here.
            it.topicsRuntimeRepository.theoryTypes.clear()
            if (it.topicsRuntimeRepository.currentLesson.dialogueObject?.dialogue?.isNotEmpty() == true)
                it.topicsRuntimeRepository.theoryTypes.add(TheoryTypesView.TheoryEntity(TheoryTypesView.TheoryType.DIALOGUE))
            if (it.topicsRuntimeRepository.currentLesson.videoObject != null)
                it.topicsRuntimeRepository.theoryTypes.add(TheoryTypesView.TheoryEntity(TheoryTypesView.TheoryType.VIDEO))
            if (it.topicsRuntimeRepository.currentLesson.articleObject != null)
                it.topicsRuntimeRepository.theoryTypes.add(TheoryTypesView.TheoryEntity(TheoryTypesView.TheoryType.ARTICLE))

            // The labels follow theoryTypes index for index, so they line up with the pages built
            // below. For example, a lesson with a dialogue and an article gets the dialogue label
            // then the article label.
            val labelIds: ArrayList<String> = arrayListOf()
            it.topicsRuntimeRepository.theoryTypes.forEach { theoryElement ->
                when (theoryElement.type) {
                    TheoryTypesView.TheoryType.ARTICLE -> labelIds.add(resources.getString(R.string.article))
                    TheoryTypesView.TheoryType.VIDEO -> labelIds.add(resources.getString(R.string.video))
                    TheoryTypesView.TheoryType.DIALOGUE -> labelIds.add(resources.getString(R.string.dialogue))
                    TheoryTypesView.TheoryType.AUDIO, TheoryTypesView.TheoryType.UNKNOWN -> Unit
                }
            }
            // If the pager already has an adapter with pages, those same fragment instances are
            // reused. Otherwise one new tab fragment is created per theory type, in theoryTypes
            // order. The labels are always rebuilt fresh.
            val template: List<BaseFragment> =
                if (binding.viewPager.adapter != null &&
                    (binding.viewPager.adapter as LessonTabsAdapter).pages.isNotEmpty()
                ) (binding.viewPager.adapter as LessonTabsAdapter).pages
                else mutableListOf<BaseFragment>().apply {
                    it.topicsRuntimeRepository.theoryTypes.forEach { theoryElement ->
                        when (theoryElement.type) {
                            TheoryTypesView.TheoryType.ARTICLE -> add(ArticleLessonTabFragment())
                            TheoryTypesView.TheoryType.VIDEO -> add(VideoLessonTabFragment())
                            TheoryTypesView.TheoryType.DIALOGUE -> add(DialogueLessonTabFragment())
                            TheoryTypesView.TheoryType.AUDIO, TheoryTypesView.TheoryType.UNKNOWN -> Unit
                        }
                    }
                }
            // A lesson with no dialogue, video or article gives an empty template. In that case no
            // adapter is set, and the check after this block leaves the screen.
            if (template.isNotEmpty()) {
                binding.viewPager.adapter =
                    LessonTabsAdapter(childFragmentManager, template, labelIds)
                // A limit of 4 is above the at most three tabs built here, so every tab fragment
                // stays alive. This keeps their state and observers alive while the user swipes.
                binding.viewPager.offscreenPageLimit = 4
                binding.tabLayout.setupWithViewPager(binding.viewPager)
                // Selecting any page turns swiping off. Swiping comes back on only when a tab's
                // theoryTypeListener runs, so tabs are changed through the tabs' own type
                // switches.
                binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        binding.viewPager.pagingEnabled = false
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // currentLesson.theoryType is used as an ordinal into TheoryType.values() to pick
                // the starting tab. For example, a value equal to VIDEO.ordinal opens the video
                // page. selectTheoryTab does nothing if no page of that type exists.
                if (it.topicsRuntimeRepository.currentLesson.theoryType < TheoryTypesView.TheoryType.values().size) {
                    selectTheoryTab(TheoryTypesView.TheoryType.values()[it.topicsRuntimeRepository.currentLesson.theoryType])
                }
                // Pages are wired by exact class. The type-switch listeners and state observers
                // are attached only when there is more than one tab.
                for (f in (binding.viewPager.adapter as LessonTabsAdapter).pages) {
                    when (f.javaClass) {
                        VideoLessonTabFragment::class.java -> {
                            if ((binding.viewPager.adapter as LessonTabsAdapter).pages.size > 1) {
                                val vplf = (f as VideoLessonTabFragment)
                                // When the video tab asks to switch to another theory type, the
                                // first request also reveals the tab bar and scrolls the
                                // transcription into view. Every request then selects the tab and
                                // turns swiping back on.
                                vplf.theoryTypeListener = { type ->
                                    if (!binding.constraintLayoutTab.isVisible) {
                                        binding.constraintLayoutTab.isVisible = true
                                        vplf.scrollTranscriptionIntoView()
                                    }
                                    selectTheoryTab(type)
                                    binding.viewPager.pagingEnabled = true
                                }
                                // MORE with several tabs relabels the next button to theory_next.
                                // COMPLETED readies the play button through
                                // configTheoryControlButtons(true).
                                observe(vplf.tabsState) { state: TheoryTabsStates? ->
                                    if (state == TheoryTabsStates.MORE) {
                                        if ((binding.viewPager.adapter as LessonTabsAdapter).pages.size > 1) {
                                            binding.buttonNext.setLabelResourceId(R.string.theory_next)
                                        } else {
                                            configTheoryControlButtons(true)
                                        }
                                    } else if (state == TheoryTabsStates.COMPLETED) {
                                        configTheoryControlButtons(true)
                                    }
                                }
                            }
                            // A lesson that starts on video gets the continue label for video,
                            // replacing the default label of the next button.
                            if (it.topicsRuntimeRepository.currentLesson.theoryType < TheoryTypesView.TheoryType.values().size && TheoryTypesView.TheoryType.values()[it.topicsRuntimeRepository.currentLesson.theoryType] == TheoryTypesView.TheoryType.VIDEO)
                                binding.buttonNext.setLabelResourceId(R.string.theory_tab_video_continue)
                        }
                        DialogueLessonTabFragment::class.java -> {
                            if ((binding.viewPager.adapter as LessonTabsAdapter).pages.size > 1) {
                                val dtlf = (f as DialogueLessonTabFragment)
                                // This does the same for the dialogue tab as the video listener
                                // above, except that the dialogue tab adjusts its scroll view
                                // position.
                                dtlf.theoryTypeListener = { type ->
                                    if (!binding.constraintLayoutTab.isVisible) {
                                        binding.constraintLayoutTab.isVisible = true
                                        dtlf.updateScrollViewPosition()
                                    }
                                    selectTheoryTab(type)
                                    binding.viewPager.pagingEnabled = true
                                }
                            }
                            // A lesson that starts on dialogue shows a random title from
                            // moreButtonTitles on the next button from the beginning.
                            if (it.topicsRuntimeRepository.currentLesson.theoryType < TheoryTypesView.TheoryType.values().size && TheoryTypesView.TheoryType.values()[it.topicsRuntimeRepository.currentLesson.theoryType] == TheoryTypesView.TheoryType.DIALOGUE) {
                                currentLabel = moreButtonTitles.random()
                                binding.buttonNext.setLabel(currentLabel)
                            }
                        }
                        ArticleLessonTabFragment::class.java -> {
                            if ((binding.viewPager.adapter as LessonTabsAdapter).pages.size > 1) {
                                val altf = (f as ArticleLessonTabFragment)
                                altf.theoryTypeListener = { type ->
                                    if (!binding.constraintLayoutTab.isVisible) {
                                        binding.constraintLayoutTab.isVisible = true
                                        altf.updateScrollViewPosition()
                                    }
                                    selectTheoryTab(type)
                                    binding.viewPager.pagingEnabled = true
                                }
                                // Only COMPLETED matters for the article tab. It is reached
                                // through onButtonNextClicked, which moves DEFAULT to COMPLETED
                                // when there are several tabs.
                                observe(altf.tabsState) { state: TheoryTabsStates? ->
                                    if (state == TheoryTabsStates.COMPLETED)
                                        configTheoryControlButtons(true)
                                }
                            } else if (it.topicsRuntimeRepository.currentLesson.theoryType < TheoryTypesView.TheoryType.values().size && TheoryTypesView.TheoryType.values()[it.topicsRuntimeRepository.currentLesson.theoryType] == TheoryTypesView.TheoryType.ARTICLE)
                                // A lesson whose only tab is an article is ready at once. The call
                                // waits for the pager's bounds because configTheoryControlButtons
                                // sizes the play button from viewPager.width.
                                binding.viewPager.onBounds { configTheoryControlButtons(true) }
                        }
                        else -> Unit
                    }
                }
                // The buttons and the pager both animate to full opacity after a 500 ms delay,
                // over 500 ms.
                binding.layoutButtonsContainer.isVisible = true
                binding.layoutButtonsContainer.animate().alpha(1f)
                    .setStartDelay(500)
                    .setDuration(500)
                    .start()
                binding.viewPager.isVisible = true
                binding.viewPager.animate().alpha(1f)
                    .setStartDelay(500)
                    .setDuration(500)
                    .start()
                // These listeners match the not-ready branch of configTheoryControlButtons,
                // because playReady starts false and that branch has not run yet.
                binding.buttonNext.clickListener = { onButtonNextClicked(this) }
                binding.buttonPlay.clickListener = { onButtonPlayClicked(this) }
                binding.buttonPlayReady.clickListener = ::onButtonPlayReadyClicked
            }
            // No adapter means the lesson had no theory pages. The same backFromTheory result that
            // exitLesson sends is posted, and the screen navigates up at once.
            if (binding.viewPager.adapter == null) {
                setFragmentResult(
                    "backFromTheory", bundleOf(
                        "backFromTheory" to true
                    )
                )
                findNavController().navigateUp()
            }
        }
        // The loading indicator is hidden only after every page, listener and animation above has
        // been set up.
        repository.hideLoading()
    }

    /**
     * Finds the page whose class exactly matches the type and smooth-scrolls the pager to its
     * index. Article, video and dialogue pages first get their lesson content and the shared
     * toolBar, so the toolbar reflects the selected tab. The audio page gets no toolbar setup. A
     * type with no matching page, and UNKNOWN, do nothing.
     */
    private fun selectTheoryTab(type: TheoryTypesView.TheoryType) {
        when (type) {
            TheoryTypesView.TheoryType.ARTICLE -> {
                val atlf =
                    (binding.viewPager.adapter as LessonTabsAdapter).pages.firstOrNull { it.javaClass == ArticleLessonTabFragment::class.java }
                if (atlf != null) {
                    (atlf as ArticleLessonTabFragment).initToolbar(
                        topicsViewModel.topicsRuntimeRepository.currentLesson.articleObject,
                        binding.toolBar
                    )
                    binding.viewPager.setCurrentItem((binding.viewPager.adapter as LessonTabsAdapter).pages.indexOf(atlf), true)
                }
            }
            TheoryTypesView.TheoryType.VIDEO -> {
                val vtlf =
                    (binding.viewPager.adapter as LessonTabsAdapter).pages.firstOrNull { it.javaClass == VideoLessonTabFragment::class.java }
                if (vtlf != null) {
                    (vtlf as VideoLessonTabFragment).setupToolbar(
                        topicsViewModel.topicsRuntimeRepository.currentLesson.videoObject,
                        binding.toolBar
                    )
                    binding.viewPager.setCurrentItem((binding.viewPager.adapter as LessonTabsAdapter).pages.indexOf(vtlf), true)
                }
            }
            TheoryTypesView.TheoryType.DIALOGUE -> {
                val dtlf =
                    (binding.viewPager.adapter as LessonTabsAdapter).pages.firstOrNull { it.javaClass == DialogueLessonTabFragment::class.java }
                if (dtlf != null) {
                    (dtlf as DialogueLessonTabFragment).initToolbar(
                        topicsViewModel.topicsRuntimeRepository.currentLesson.dialogueObject,
                        binding.toolBar
                    )
                    binding.viewPager.setCurrentItem((binding.viewPager.adapter as LessonTabsAdapter).pages.indexOf(dtlf), true)
                }
            }
            TheoryTypesView.TheoryType.AUDIO -> {
                val atllf =
                    (binding.viewPager.adapter as LessonTabsAdapter).pages.firstOrNull { it.javaClass == AudioLessonTabFragment::class.java }
                if (atllf != null) {
                    binding.viewPager.setCurrentItem((binding.viewPager.adapter as LessonTabsAdapter).pages.indexOf(atllf), true)
                }
            }
            else -> Unit
        }
    }

    /**
     * Runs at most once, guarded by mechanicsModalShown. It hides the button row and shows the
     * modal. After 1000 ms on a timer in the view's lifecycle scope, it forces every tab into its
     * finished state, so returning to the theory shows all of the content.
     */
    private fun onButtonPlayReadyClicked() {
        if (!mechanicsModalShown) {
            mechanicsModalShown = true
            binding.layoutButtonsContainer.visibility = View.INVISIBLE
            mechanicsModal?.show {
                viewLifecycleOwner.lifecycleScope.startTimer(1000L) {
                    binding.apply {
                        if (viewPager.adapter != null) {
                            (viewPager.adapter as LessonTabsAdapter).pages.forEach { frg ->
                                when (frg.javaClass) {
                                    VideoLessonTabFragment::class.java -> {
                                        val tf = (frg as VideoLessonTabFragment)
                                        // Setting COMPLETED also reaches the observers registered
                                        // in onViewCreated. Those call
                                        // configTheoryControlButtons(true), which returns early
                                        // once playReady is already true.
                                        if (tf.tabsState.value != TheoryTabsStates.COMPLETED) {
                                            tf.tabsState.value = TheoryTabsStates.COMPLETED
                                            tf.showTheoryPanel()
                                        }
                                    }
                                    DialogueLessonTabFragment::class.java -> {
                                        val tf = (frg as DialogueLessonTabFragment)
                                        if (!tf.allMessagesShown) {
                                            tf.allMessagesShown = true
                                            // The dialogue tab is finished by replacing its
                                            // adapter items with every message of the lesson's
                                            // dialogue at once, rather than revealing them one by
                                            // one.
                                            tf.viewModel.topicsRuntimeRepository.currentLesson.dialogueObject?.dialogue?.let { dialogue ->
                                                val pageAdapter = (tf.binding.recyclerView.adapter as DialogueAdapter)
                                                // Switching the list to WRAP_CONTENT lets it grow to
                                                // fit the full dialogue instead of keeping the
                                                // height it had while messages were revealed one by
                                                // one.
                                                tf.binding.recyclerView.updateLayoutParams {
                                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                                }
                                                pageAdapter.items =
                                                    dialogue.map { DialogueItem(it) }.toMutableList()
                                                pageAdapter.notifyDataSetChanged()
                                                tf.showTheoryPanel()
                                            }
                                        }
                                    }
                                    ArticleLessonTabFragment::class.java -> {
                                        val tf = (frg as ArticleLessonTabFragment)
                                        if (tf.tabsState.value != TheoryTabsStates.COMPLETED) {
                                            tf.tabsState.value = TheoryTabsStates.COMPLETED
                                            tf.showTheoryPanel()
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the buttons only when ready differs from playReady, so repeated calls are harmless.
     * When ready, the next and play buttons lose their listeners. Play then widens from its
     * measured width to the pager width minus 32 dp. For example, on a 1080 px pager at density 3
     * it widens to 1080 - 96 = 984 px. At the end, the ready button fades in over play and next is
     * hidden. When not ready, the listeners and visibility are restored and play shrinks back to
     * 45 dp.
     */
    fun configTheoryControlButtons(ready: Boolean) {
        if (playReady == ready) return
        playReady = ready
        if (playReady) {
            // Listeners are removed before cancel because Animator.cancel also calls
            // onAnimationEnd. Otherwise an interrupted resize would still fade in the ready
            // button.
            buttonAnimator?.removeAllListeners()
            buttonAnimator?.removeAllUpdateListeners()
            buttonAnimator?.cancel()
            binding.buttonNext.clickListener = null
            binding.buttonPlay.clickListener = null
            // The ready button gets its listener before the end animation makes it visible, so it
            // responds as soon as it appears.
            binding.buttonPlayReady.clickListener = ::onButtonPlayReadyClicked
            buttonAnimator =
                ValueAnimator.ofInt(
                    binding.buttonPlay.measuredWidth,
                    binding.viewPager.width - DimensionUtils.dpToPx(32)
                )
            buttonAnimator?.addUpdateListener { animation ->
                binding.buttonPlay.updateLayoutParams { width = animation.animatedValue as Int }
            }
            buttonAnimator?.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The ready button is first set to alpha 0 and then made visible, so it fades
                    // in instead of popping, while play fades out over the same 300 ms.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.buttonPlayReady.alpha = 0f
                        binding.buttonPlayReady.visibility = View.VISIBLE
                        binding.buttonPlayReady.animate().alpha(1f)
                            .setDuration(300)
                            .start()
                        binding.buttonPlay.alpha = 1f
                        binding.buttonPlay.animate().alpha(0f)
                            .setDuration(300)
                            .start()
                        binding.buttonNext.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
            buttonAnimator?.duration = 300
            buttonAnimator?.start()
        } else {
            // The not-ready branch undoes the ready state: it restores the click listeners, hides
            // the ready button and shows next again.
            binding.buttonNext.clickListener = { onButtonNextClicked(this) }
            binding.buttonPlay.clickListener = { onButtonPlayClicked(this) }
            binding.buttonPlayReady.clickListener = null
            binding.buttonPlayReady.visibility = View.INVISIBLE
            binding.buttonNext.visibility = View.VISIBLE
            // Any fade-out still running on play from the ready branch is stopped, and its alpha
            // is reset so the button is visible again.
            binding.buttonPlay.animate().cancel()
            binding.buttonPlay.alpha = 1f
            buttonAnimator?.removeAllListeners()
            buttonAnimator?.removeAllUpdateListeners()
            buttonAnimator?.cancel()
            // The shrink starts from the current width rather than the measured width, so an
            // interrupted widening shrinks back from wherever it stopped.
            buttonAnimator = ValueAnimator.ofInt(
                binding.buttonPlay.width,
                DimensionUtils.dpToPx(45)
            )
            buttonAnimator?.addUpdateListener { animation ->
                binding.buttonPlay.updateLayoutParams { width = animation.animatedValue as Int }
            }
            buttonAnimator?.duration = 300
            buttonAnimator?.start()
        }
    }

    companion object {
        /**
         * Moves the current page one step forward. A dialogue tab reveals its next message. When
         * showNextDialogueMessage returns false, play becomes ready and the label changes to
         * theory_next; otherwise the label gets a new random title. An article tab goes from
         * DEFAULT to COMPLETED, only when there are several tabs. A video tab goes DEFAULT to MORE
         * to COMPLETED, one step per click, and does nothing once COMPLETED.
         */
        fun onButtonNextClicked(base: LessonHostFragment) {
            // The index guard covers a pager whose current item is outside the adapter's page
            // list.
            if ((base.binding.viewPager.adapter as LessonTabsAdapter).pages.isNotEmpty() && base.binding.viewPager.currentItem < (base.binding.viewPager.adapter as LessonTabsAdapter).pages.size) {
                val f = (base.binding.viewPager.adapter as LessonTabsAdapter).pages[base.binding.viewPager.currentItem]
                when (f.javaClass) {
                    DialogueLessonTabFragment::class.java -> {
                        val dtlf = (f as DialogueLessonTabFragment)
                        if (!dtlf.showNextDialogueMessage()) {
                            base.configTheoryControlButtons(true)
                            base.binding.buttonNext.setLabelResourceId(R.string.theory_next)
                        } else {
                            base.currentLabel = base.moreButtonTitles.random()
                            base.binding.buttonNext.setLabel(base.currentLabel)
                        }
                    }
                    ArticleLessonTabFragment::class.java -> {
                        val altf = (f as ArticleLessonTabFragment)
                        // A single-tab article never needs this step, because onViewCreated
                        // readies play for it as soon as the pager has bounds.
                        if (altf.tabsState.value == TheoryTabsStates.DEFAULT && (base.binding.viewPager.adapter as LessonTabsAdapter).pages.size > 1)
                            altf.onTabStateChanged(TheoryTabsStates.COMPLETED)
                    }
                    VideoLessonTabFragment::class.java -> {
                        val vtlf = (f as VideoLessonTabFragment)
                        if (vtlf.tabsState.value == TheoryTabsStates.DEFAULT) {
                            vtlf.updateTabState(TheoryTabsStates.MORE)
                        } else if (vtlf.tabsState.value == TheoryTabsStates.MORE) {
                            vtlf.updateTabState(TheoryTabsStates.COMPLETED)
                        }
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Exiting first passes a back press to the modal if there is one. It then logs
         * THEORY_CLOSE with the starting theory page and LESSON_STOP with the lesson and topic
         * ids, and navigates up. Only full lessons, not theory-only ones, post the backFromTheory
         * result to the caller.
         */
        fun exitLesson(base: LessonHostFragment) {
            base.mechanicsModal?.handleBackPress()
            // The stored ordinal is mapped back to the type's string. For example, a value equal
            // to AUDIO.ordinal gives AUDIO.stringValue, and any ordinal that matches no listed
            // type gives UNKNOWN.stringValue.
            val type = when (base.topicsViewModel.topicsRuntimeRepository.currentLesson.theoryType) {
                TheoryTypesView.TheoryType.DIALOGUE.ordinal -> TheoryTypesView.TheoryType.DIALOGUE.stringValue
                TheoryTypesView.TheoryType.VIDEO.ordinal -> TheoryTypesView.TheoryType.VIDEO.stringValue
                TheoryTypesView.TheoryType.ARTICLE.ordinal -> TheoryTypesView.TheoryType.ARTICLE.stringValue
                TheoryTypesView.TheoryType.AUDIO.ordinal -> TheoryTypesView.TheoryType.AUDIO.stringValue
                else -> TheoryTypesView.TheoryType.UNKNOWN.stringValue
            }
            base.topicsViewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.THEORY_CLOSE.stringValue,
                    eventPayload = EventPayload(
                        lessonId = base.topicsViewModel.topicsRuntimeRepository.currentLesson.lessonId,
                        theoryPage = type
                    )
                ),
                false
            )
            base.topicsViewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.LESSON_STOP.stringValue,
                    eventPayload = EventPayload(
                        lessonId = base.topicsViewModel.topicsRuntimeRepository.currentLesson.lessonId,
                        topicId = base.topicsViewModel.topicsRuntimeRepository.currentLesson.topicId
                    )
                ),
                false
            )
            if (!base.topicsViewModel.topicsRuntimeRepository.isTheoryOnly) {
                base.setFragmentResult(
                    "backFromTheory", bundleOf(
                        "backFromTheory" to true
                    )
                )
            }
            base.findNavController().navigateUp()
        }

        /**
         * The skip-theory preference defaults to false, so the confirmation sheet is shown first.
         * Both sheet buttons save the current don't-show-again choice. Continue then opens the
         * mechanics modal, while skip only closes the sheet. Once the choice is saved as true,
         * later play clicks go straight to onButtonPlayReadyClicked.
         */
        fun onButtonPlayClicked(base: LessonHostFragment) {
            if (!base.topicsViewModel.userRepository.preferences.getBoolean("38.the.app.skip.theory.enabled", false)) {
                val dialog = BottomSheetDialog(base.requireActivity())
                dialog.setContentView(R.layout.bottom_sheet_skip_close_lesson)
                // The sheet opens fully expanded. Its container's background is cleared when
                // shown, so only the layout's own background is drawn.
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.setOnShowListener {
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                        ?.setBackgroundResource(android.R.color.transparent)
                }
                val btnContinue = dialog.findViewById<CustomButton>(R.id.btn_continue)
                val btnSkip = dialog.findViewById<CustomButton>(R.id.btn_cancel)
                val container = dialog.findViewById<LinearLayout>(R.id.container)
                val check = dialog.findViewById<ImageView>(R.id.image_check)
                val image = dialog.findViewById<ImageView>(R.id.image)
                // The don't-show-again image comes from a theme attribute, so it follows the
                // current theme. The TypedArray is recycled right after the drawable is read.
                val attributes = base.requireActivity()
                    .obtainStyledAttributes(intArrayOf(R.attr.image_dont_show_again))
                image?.setImageDrawable(attributes.getDrawable(0))
                attributes.recycle()
                var dontShowAgain = false
                // Each tap on the row flips the choice and shows or hides the check mark to match.
                // For example, two taps leave dontShowAgain false again.
                container?.setOnClickListener {
                    dontShowAgain = !dontShowAgain
                    check?.isVisible = dontShowAgain
                }
                btnContinue?.clickListener = {
                    base.topicsViewModel.userRepository.preferences.edit().putBoolean("38.the.app.skip.theory.enabled", dontShowAgain).apply()
                    dialog.dismiss()
                    base.onButtonPlayReadyClicked()
                }
                btnSkip?.clickListener = {
                    base.topicsViewModel.userRepository.preferences.edit().putBoolean("38.the.app.skip.theory.enabled", dontShowAgain).apply()
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                base.onButtonPlayReadyClicked()
            }
        }

        /**
         * Asks whether to leave a lesson whose mechanics modal is already showing. Continue only
         * closes the sheet and logs CONTINUE_LESSON_CLICK. Exit closes the sheet and runs
         * exitLesson.
         */
        fun showLessonClosePopup(base: LessonHostFragment) {
            val dialog = BottomSheetDialog(base.requireActivity())
            dialog.setContentView(R.layout.bottom_sheet_lesson_close)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener {
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
            }
            val btnContinue = dialog.findViewById<CustomButton>(R.id.btn_continue)
            val btnExit = dialog.findViewById<CustomButton>(R.id.btn_cancel)
            btnContinue?.clickListener = {
                dialog.dismiss()
                base.topicsViewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.CONTINUE_LESSON_CLICK.stringValue,
                        eventPayload = EventPayload(
                            lessonId = base.mechanicsModal?.viewModel?.currentQuestion?.questionResponse?.lessonId,
                            topicId = base.mechanicsModal?.viewModel?.currentQuestion?.questionResponse?.topicId,
                            questionId = base.mechanicsModal?.viewModel?.currentQuestion?.questionResponse?.questionId,
                        )
                    ),
                    false
                )
            }
            btnExit?.clickListener = {
                dialog.dismiss()
                exitLesson(base)
            }
            dialog.show()
        }
    }
}
