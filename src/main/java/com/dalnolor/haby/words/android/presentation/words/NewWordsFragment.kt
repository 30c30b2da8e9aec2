/*
 * Shows a vertical stack of word cards backed by the view model's pendingWords list, and a details
 * panel that opens from the top card with a flip and scale animation. The fragment keeps a
 * three-value state, and setState both records it and turns vertical scrolling on the
 * CardStackLayoutManager on or off, so drags are possible only in CARDS. onViewCreated builds the
 * layout manager, attaches both adapters and requests words; the lessonsLiveData observer then
 * appends unseen lessons to pendingWords and notifies the adapter. The card stack listener records
 * skips, re-queues unsaved cards at the end of the list and may request more words. Back presses
 * and overlay taps both go through handleBackPress, which either flips the details panel away or
 * leaves the screen.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentNewWordsBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.MultiActionClickListener
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.lesson.description.LessonDescriptionFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import com.dalnolor.haby.words.android.presentation.extension.observe
import kotlin.random.Random
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class NewWordsFragment : BaseFragment(R.layout.fragment_new_words) {
    /**
     * Read from the arguments in onViewCreated, then passed to getNewWords; it also decides
     * whether the after-registration layout or the loading indicator is shown at start.
     */
    private var isOnBoarding: Boolean = false
    val viewModel: NewWordsViewModel by viewModel()
    val binding: FragmentNewWordsBinding by viewBinding(FragmentNewWordsBinding::bind)

    /**
     * CARDS is the idle state where swipes, flips and the left button work; FLIPPING blocks them
     * while an animation or swipe runs; DETAILS means the panel is open, so back flips it closed.
     */
    enum class States {
        CARDS, FLIPPING, DETAILS
    }

    /**
     * Renaming the JVM setter keeps the property's generated setter from clashing with the private
     * setState(States) method. Assigning state directly does not change vertical scrolling, so
     * setState is the way to switch states.
     */
    @set:JvmName("assignState")
    var state = States.CARDS
    /**
     * Built lazily on first use in onViewCreated, once the context exists. It shares the same
     * pendingWords list the fragment later appends to, and the camera distance scales with density
     * (density 2.0 gives 16000).
     */
    private val cardsAdapter: NewWordsAdapter by lazy {
        NewWordsAdapter(
            viewModel.pendingWords,
            requireContext().resources.displayMetrics.density * 8000,
            onFlipped = {
                if (it) {
                    // Flipped in, back to idle state
                    setState(States.CARDS)
                } else {
                    // Flipping in finished. Starting back flip animation
                    binding.layoutWordDetails.rootFrame.visibility = View.VISIBLE
                    // Uses the same density * 8000 value that is passed to the adapter, so the
                    // panel's rotation has the same perspective depth.
                    binding.layoutWordDetails.rootFrame.cameraDistance =
                        8000 * requireContext().resources.displayMetrics.density
                    binding.layoutWordDetails.buttonHide.visibility = View.GONE
                    // 270 degrees is edge-on, like 90, so turning to 360 brings the panel
                    // face-forward and continues the card's half turn; it decelerates over 500 ms.
                    ObjectAnimator.ofFloat(
                        binding.layoutWordDetails.rootFrame,
                        "rotationY",
                        270f,
                        360f + 0f
                    ).apply {
                        duration = 500
                        addListener(DetailsStateListener(this@NewWordsFragment))
                        interpolator = DecelerateInterpolator()
                        start()
                    }

                    // Scales from the card stack's footprint up to full size. Example: root 2000
                    // px, stack 1200 px tall at y 400, density 2: fromX 0.6, fromY (1200 - 64) /
                    // 2000 = 0.568, pivotY 400 / 800 = 0.5, so the shrunken top lands at 0.5 *
                    // 2000 * 0.4 = 400, on the stack.
                    ScaleAnimation(
                        binding.cardStack.height.toFloat() / binding.root.height.toFloat(),
                        1f,
                        (binding.cardStack.height - DimensionUtils.dpToPx(32)).toFloat() / binding.root.height.toFloat(),
                        1f,
                        Animation.RELATIVE_TO_PARENT,
                        0.5f,
                        Animation.RELATIVE_TO_PARENT,
                        binding.cardStack.y / (binding.root.height - binding.cardStack.height).toFloat()
                    ).apply {
                        duration = 500
                        interpolator = DecelerateInterpolator()
                        // fillAfter keeps the final scale applied after the animation ends.
                        fillAfter = true
                        binding.layoutWordDetails.rootFrame.startAnimation(this)
                    }
                    // first() throws when keyfacts is empty, so every lesson shown here must have
                    // at least one keyfact.
                    binding.layoutWordDetails.subtitleText.text = currentLessonSchema?.keyfacts?.first()?.title
                    binding.layoutWordDetails.subtitleText.requestLayout()
                    // API 24 and later use the flagged fromHtml overload; older versions use the
                    // single-argument one. A null article body renders as empty text.
                    binding.layoutWordDetails.titleText.text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(currentLessonSchema?.articleObject?.articleBodyHtml?.toString() ?: "", Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(currentLessonSchema?.articleObject?.articleBodyHtml?.toString() ?: "")
                    }
                    // When there is no top card, the star icon, its click listener and the games
                    // list are left unchanged.
                    currentLessonSchema?.apply {
                        binding.layoutWordDetails.thumbnailImage.setImageResource(
                            if (this.keyfacts.first().isSaved) {
                                R.drawable.ic_word_star_fill
                            } else {
                                R.drawable.ic_word_star_hollow
                            }
                        )
                        binding.layoutWordDetails.thumbnailImage.setOnClickListener(
                            MultiActionClickListener(3, this@apply, this@NewWordsFragment)
                        )
                        // A null question list keeps the previous items but still redraws the
                        // list.
                        this.questions?.let { gamesAdapter.items = it }
                        gamesAdapter.notifyDataSetChanged()
                    }
                }
            },
            onCardClick = {
                binding.cardStack.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)?.apply {
                    // Switching to FLIPPING before flipOut stops swipes and repeated clicks from
                    // starting a second flip on the same card.
                    if (state == States.CARDS) {
                        setState(States.FLIPPING)
                        (this as NewWordCardView).flipOut()
                    }
                }
            },
            onSaveClick = {
                viewModel.updateWordSavedState(it)
            },
            onSpeakClick = {
                repository.keyfactShareEvent.postValue(UiEvents.KeyfactShareEntity(keyFact = it.keyfacts.first(), lessonId = it.lessonId))
            }
        )

    }

    /**
     * Starts empty; its items are filled from the top lesson's questions when the details panel
     * opens. Clicking a question opens the popup with only that question.
     */
    private val gamesAdapter: WordGamesAdapter by lazy {
        WordGamesAdapter(
            listOf(),
            onQuestionClick = {
                currentLessonSchema?.let { it1 ->
                    showGamesPopup(
                        listOf(it),
                       it1
                    )
                }
            }
        )
    }

    /**
     * A null list becomes an empty one, and the games list is redrawn when the popup closes.
     */
    private fun showGamesPopup(list: List<QuestionSchema>?, currentLessonSchema: LessonSchema) {
        GamesPopup().apply {
            onDismissCallback = {
                gamesAdapter.notifyDataSetChanged()
            }
        }.showGamesPopup(childFragmentManager, list.orEmpty(), listOf(currentLessonSchema), false)
    }

    /**
     * Assigned in onViewCreated; currentLessonSchema, setState and the listener callbacks all read
     * it, so using them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cardStackLayoutManager: CardStackLayoutManager

    /**
     * Used only for swipes started by the left button: upward, slow and accelerating.
     */
    private val swipeAnimationSetting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Top)
        .setDuration(Duration.Slow.duration)
        .setInterpolator(AccelerateInterpolator())
        .build()
    private val cardStackListener: CardStackListener = CardStackListener(this)

    /**
     * Builds the anonymous listener handed to the layout manager; the fragment parameter is the
     * instance that owns it.
     */
    private fun CardStackListener(fragment: NewWordsFragment): CardStackListener {
        return object : CardStackListener {
            override fun onCardAppeared(view: View?, position: Int) {
                try {
                    // Posting waits until the stack has laid out, so the new top view holder can
                    // be found; its icons and label are then wired to that card's save, speak and
                    // click callbacks.
                    binding.cardStack.post {
                        binding.cardStack.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)?.apply {
                            val cardView = this as NewWordCardView
                            cardView.binding.iconFirst.setOnClickListener {
                                cardView.onSaveClick?.invoke(cardView.word)
                            }
                            cardView.binding.iconSecond.setOnClickListener {
                                cardView.onSpeakClick?.invoke(cardView.word)
                            }
                            cardView.binding.label.setOnClickListener {
                                cardView.onCardClick?.invoke(cardView.word)
                            }
                        }
                        fragment.setState(States.CARDS)
                    }
                } catch (e: Exception) {
                    // Any exception, such as a failed cast of the top holder, still returns the
                    // screen to CARDS.
                    fragment.setState(States.CARDS)
                }
            }

            override fun onCardSwiped(direction: Direction?) {
                try {
                    // The swiped card sits just before the advanced top position. The keyfact id is
                    // null when there is no card there, and then no skip is recorded.
                    val keyfactId = cardsAdapter.words.getOrNull(cardStackLayoutManager.topPosition - 1)?.keyfacts?.first()?.id
                    if (keyfactId != null) {
                        viewModel.runAsync { viewModel.skipWord(keyfactId) }
                    }
                    // Stays in FLIPPING until onCardDisappeared or onCardAppeared returns the
                    // state to CARDS.
                    fragment.setState(States.FLIPPING)
                    repository.onStringResult?.invoke(AdsPlacementsType.RANDOM_FACT_SHOWN.stringValue) {

                    }
                } catch (e: Exception) {
                }
            }

            /**
             * Chooses how to refill the stack after a card leaves: with no views left it navigates
             * up; otherwise it requests words, re-queues all unsaved seen cards, or re-queues just
             * the swiped one.
             */
            override fun onCardDisappeared(view: View?, position: Int) {
                try {
                    if (binding.cardStack.childCount == 0) {
                        fragment.findNavController().navigateUp()
                    } else {
                        // Example: 30 pending words and topPosition 21 give 21 >= 20, so when
                        // hasMoreWords is false a new batch is requested.
                        if ((cardStackLayoutManager.topPosition >= (cardsAdapter.words.size - 10)) && !viewModel.hasMoreWords) {
                            viewModel.runAsync { viewModel.getNewWords(false) }
                        } else if (fragment.viewModel.hasMoreWords && !fragment.isLoading) {
                            // isLoading is set before the append, so this branch does not run
                            // again while the flag stays true.
                            fragment.isLoading = true
                            // The size is taken before the append so the insert notification
                            // starts at the old end of the list.
                            val size = fragment.viewModel.pendingWords.toList().size
                            // filter copies the subList view into a new list before addAll, so the
                            // source list is not changed while it is being read. Example: size 12,
                            // topPosition 5, two saved: three words go to positions 12 to 14.
                            val unsavedWords = fragment.viewModel.pendingWords.subList(0, fragment.cardStackLayoutManager.topPosition).filter {
                                !it.keyfacts.first().isSaved
                            }
                            fragment.viewModel.pendingWords.addAll(unsavedWords)
                            if (fragment.viewModel.pendingWords.isEmpty()) {
                                fragment.findNavController().navigateUp()
                            } else {
                                fragment.cardsAdapter.words = fragment.viewModel.pendingWords
                                fragment.cardsAdapter.notifyItemRangeInserted(
                                    size,
                                    unsavedWords.size
                                )

                            }
                        } else {
                            // Only the card just swiped (topPosition - 1) is checked; if unsaved
                            // it goes to the end of the list so it comes around again.
                            fragment.viewModel.pendingWords.getOrNull(fragment.cardStackLayoutManager.topPosition - 1)?.let { trash ->
                                if (!trash.keyfacts.first().isSaved) {
                                    fragment.viewModel.pendingWords.add(trash)
                                    fragment.cardsAdapter.words = fragment.viewModel.pendingWords
                                    fragment.cardsAdapter.notifyItemRangeInserted(
                                        fragment.viewModel.pendingWords.size - 1,
                                        1
                                    )
                                }
                            }
                        }
                    }
                    // Every branch ends back in CARDS, which allows swiping again.
                    fragment.setState(States.CARDS)
                } catch (e: Exception) {
                    fragment.setState(States.CARDS)
                }
            }

            override fun onCardRewound() {
            }

            override fun onCardDragging(direction: Direction?, ratio: Float) {
            }

            override fun onCardCanceled() {
            }

        }
    }

    /**
     * DETAILS flips the panel away, CARDS tracks a close event and leaves the screen, and FLIPPING
     * ignores the press.
     */
    fun handleBackPress() {
        if (state == States.DETAILS) {
            setState(States.FLIPPING)

            binding.layoutWordDetails.rootFrame.visibility = View.VISIBLE
            binding.layoutWordDetails.rootFrame.cameraDistance =
                8000 * requireContext().resources.displayMetrics.density
            // Turns the panel from facing forward to edge-on, accelerating over 500 ms, so it can
            // disappear when the rotation ends.
            ObjectAnimator.ofFloat(
                binding.layoutWordDetails.rootFrame,
                "rotationY",
                0f,
                90f
            ).apply {
                duration = 500
                interpolator = AccelerateInterpolator()
                start()
                addListener(FirstCardHideListener(this@NewWordsFragment))
            }

            // Mirrors the opening scale: from full size back down to the card stack's footprint,
            // around the same pivot.
            ScaleAnimation(
                1f,
                binding.cardStack.height.toFloat() / binding.root.height.toFloat(),
                1f,
                (binding.cardStack.height - DimensionUtils.dpToPx(32)).toFloat() / binding.root.height.toFloat(),
                Animation.RELATIVE_TO_PARENT,
                0.5f,
                Animation.RELATIVE_TO_PARENT,
                binding.cardStack.y / (binding.root.height - binding.cardStack.height).toFloat()
            ).apply {
                duration = 500
                interpolator = AccelerateInterpolator()
                fillAfter = true
                binding.layoutWordDetails.rootFrame.startAnimation(this)
            }

        } else {
            if (state == States.CARDS) {
                // The second argument is async, posted true here, whereas the left button posts
                // with async = false.
                viewModel.postEvent(EventTrackRequestBody(eventName = EventName.RANDOM_PLAY_CLOSE.stringValue), true)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Null when no view holder sits at the top position; a holder of another type would fail the
     * cast.
     */
    private val currentLessonSchema
        get() = (binding.cardStack.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition) as NewWordCardView?)?.word

    /**
     * Vertical swipes are allowed exactly while state is CARDS.
     */
    private fun setState(state: States) {
        this.state = state
        cardStackLayoutManager.setCanScrollVertical(state == States.CARDS)
    }

    private var isLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle gets the navigation args class loader before reading it. The flag counts only
        // when present and true, and clearing the bundle means later reads find no flag.
        arguments?.apply {
            classLoader = NewWordsFragmentArgs::class.java.classLoader
            if (containsKey("isOnBoarding") && getBoolean("isOnBoarding")) {
                arguments?.clear()
                isOnBoarding = true
            }
        }

        // On error the stack returns to CARDS, hasWords is set and the loading indicator is
        // hidden.
        observe(viewModel.errorEvent) {
            setState(States.CARDS)
            viewModel.hasWords = true
            repository.hideLoading()
        }
        observe(viewModel.lessonsLiveData) {
            val layoutAfterRegistration = binding.layoutAfterRegistration
            layoutAfterRegistration.visibility = View.GONE
            it.map { it.keyfacts.first().title }
            // The words layout fades in over 500 ms only the first time it becomes visible.
            if (it.isNotEmpty()) {
                if (binding.layoutWords.visibility != View.VISIBLE) {
                    binding.layoutWords.visibility = View.VISIBLE
                    binding.layoutWords.alpha = 0f
                    binding.layoutWords.animate()
                        .alpha(1f)
                        .setStartDelay(0)
                        .setDuration(500)
                        .start()
                }
                // Lessons are deduplicated by first keyfact id. Example: pending ids 1, 2 and
                // incoming 2, 3 add only 3, notified as one insert at position 2; an empty list
                // before gets a full refresh instead.
                val size = viewModel.pendingWords.toList().size
                it.forEach { lesson ->
                    if (viewModel.pendingWords.find { it.keyfacts.first().id == lesson.keyfacts.first().id } == null) {
                        viewModel.pendingWords.add(lesson)
                    }
                }
                cardsAdapter.words = viewModel.pendingWords
                if (size == 0) {
                    cardsAdapter.notifyDataSetChanged()
                } else {
                    cardsAdapter.notifyItemRangeInserted(size, viewModel.pendingWords.size - size)
                }
            } else {
                // An empty result with no cards shows the no-words layout, then navigates up
                // through a timer started on the view lifecycle scope.
                if (cardsAdapter.words.isEmpty()) {
                    binding.layoutNoWords.visibility = View.VISIBLE
                    viewLifecycleOwner.lifecycleScope.startTimer(1000) {
                        this@NewWordsFragment.findNavController().navigateUp()
                    }
                }
            }
            repository.hideLoading()
            setState(States.CARDS)
        }

        // Bound to viewLifecycleOwner, so the back callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }
        binding.overlayFrame.setOnClickListener {
            handleBackPress()
        }
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
        // Does the same as tapping the card label: it flips the top card only from CARDS.
        binding.rightButton.clickListener = {
            binding.cardStack.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)
                ?.apply {
                    if (state == States.CARDS) {
                        setState(States.FLIPPING)
                        (this as NewWordCardView).flipOut()
                    }
                }
        }
        // Tracks the skip with the current card's topic and lesson, then swipes it away; the swipe
        // setting is applied before swipe() so the swipe runs upward and slowly.
        binding.leftButton.clickListener = {
            if (state == States.CARDS && cardsAdapter.words.isNotEmpty()) {
                setState(States.FLIPPING)
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.SHOW_ANOTHER_FACT_CLICK.stringValue,
                        eventPayload = EventPayload(
                            topicId = currentLessonSchema?.topicId,
                            lessonId = currentLessonSchema?.lessonId
                        )
                    ),
                    async = false
                )
                cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)
                binding.cardStack.swipe()
            }
        }
        binding.layoutWordDetails.actionButton.clickListener = {
            currentLessonSchema?.let {
                showGamesPopup(it.questions, it)
            }
        }
        // Created before the adapters are attached; the listener built at construction reads it
        // only inside its callbacks.
        cardStackLayoutManager = CardStackLayoutManager(context, cardStackListener)
        // Cards stack from the bottom and are swiped only upwards
        cardStackLayoutManager.apply {
            setStackFrom(StackFrom.Bottom)
            setSwipeThreshold(0.1f)
            // Three cards are drawn at once, each lower card offset by 16 and scaled by 0.9.
            setVisibleCount(3)
            setTranslationInterval(16.0f)
            setScaleInterval(0.9f)
            setMaxDegree(0.0f)
            setDirections(listOf(Direction.Top))
            setCanScrollHorizontal(false)
            setCanScrollVertical(true)
            // Allows both swipes started in code by swipe() and manual drags.
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        }
        binding.cardStack.layoutManager = cardStackLayoutManager
        binding.cardStack.adapter = cardsAdapter
        // INVISIBLE keeps the details panel in the layout, so it is measured and ready for the
        // first flip.
        binding.layoutWordDetails.rootFrame.visibility = View.INVISIBLE
        binding.layoutWordDetails.itemList.adapter = gamesAdapter

        // Requested after both adapters are attached, so the lessons observer always finds
        // cardsAdapter attached to the stack.
        viewModel.runAsync { viewModel.getNewWords(isOnBoarding) }

        // Picks a random avatar from the day or night set according to the night-mode bits;
        // nextInt's upper bound is exclusive, so the index stays within the array.
        if ((requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) != Configuration.UI_MODE_NIGHT_YES) {
            binding.layoutWordDetails.avatarImage.setImageResource(LessonDescriptionFragment.dayImageIds[Random.nextInt(0, LessonDescriptionFragment.dayImageIds.size)])
        } else {
            binding.layoutWordDetails.avatarImage.setImageResource(LessonDescriptionFragment.nightImageIds[Random.nextInt(0, LessonDescriptionFragment.nightImageIds.size)])
        }
        // During onboarding the after-registration layout shows without a loader; otherwise the
        // loader stays until the lessons or error observer hides it.
        if (isOnBoarding) {
            binding.layoutAfterRegistration.visibility = View.VISIBLE
            repository.hideLoading()
        } else {
            repository.showLoading(true)
        }
    }
}
