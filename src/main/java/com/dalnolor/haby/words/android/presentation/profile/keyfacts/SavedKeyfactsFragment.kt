/*
 * Shows the user's saved keyfacts in a paged list, along with a streak bar, a practice-session
 * indicator and a word-card popup. Loading goes from reloadWords to the view model's
 * getSavedKeyfacts, and the savedWordsEvent observer then fills the list. That observer builds the
 * adapter on the first result and, after that, replaces its items from
 * topicsRuntimeRepository.savedKeyfacts. Words opened from the list, a lesson event or a referral
 * link all reach openWordCard, either directly or through fetchWordById and wordEvent. The
 * practice indicator is redrawn from the repository's repetitionResponse whenever
 * repetitionLiveData emits or the games popup closes.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import com.dalnolor.haby.words.android.presentation.extension.observe
import android.animation.LayoutTransition
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.words.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentSavedKeyfactsBinding
import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.lesson.description.LessonDescriptionFragment
import com.dalnolor.haby.words.android.presentation.words.GamesPopup
import com.dalnolor.haby.words.android.presentation.words.WordCardBackSidePopup
import java.nio.charset.Charset
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedKeyfactsFragment : BaseFragment(R.layout.fragment_saved_keyfacts) {

    /**
     * Resolved through Koin, so it lives in the fragment's view-model scope and keeps its paging
     * flags, reachedEnd and canFetch, across view recreation.
     */
    private val viewModel: SavedKeyfactsViewModel by viewModel()
    val binding by viewBinding(FragmentSavedKeyfactsBinding::bind)
    /**
     * Kept as a field so openWordCard can dismiss a card that is still open before it shows a new
     * one.
     */
    private var wordCardPopup: WordCardBackSidePopup? = null
    /**
     * Kept as a field so openWordCard can close a running game before it shows a word card.
     */
    private var gamesPopup: GamesPopup? = null

    fun onRefresh() {
        // The spinner is stopped at once, even when the reload below is skipped, so the list never
        // stays stuck in the refreshing state.
        binding.refreshLayout.isRefreshing = false
        val adapter = (binding.itemRecyclerView.adapter as? SavedKeyfactAdapter)
        // The recycler adapter is only assigned in the savedWordsEvent observer, so it is absent
        // until the first result arrives.
        val items = adapter?.items.orEmpty()
        // Skip reloading while a keyfact animation is still running
        val hasAnimation = items.any {
            (it.keyfacts.first().animationProgress != null)
        }
        // A clean reload clears the cached keyfacts and rebuilds the list, so it is held back
        // until no item's first keyfact has an animationProgress set.
        if (!hasAnimation) {
            reloadWords(true)
            viewModel.fetchProfile()
            viewModel.getRepetition()
        }
    }

    fun showGamesPopup(practiceSessionEntity: RepetitionResponse) {
        // The popup opens only while sessions remain; for example, completed 3 of available 3 does
        // nothing.
        if (practiceSessionEntity.completed < practiceSessionEntity.available) {
            gamesPopup = GamesPopup()
            // When the game closes, the flag strip is redrawn from the repository, which may now
            // report a higher completed count.
            gamesPopup?.onDismissCallback = {
                updatePracticeSession()
            }
            gamesPopup?.showGamesPopup(
                childFragmentManager,
                practiceSessionEntity.words.map { it.questions.first() },
                practiceSessionEntity.words,
                true
            )
        }
    }

    private fun updatePracticeSession() {
        viewModel.topicsRuntimeRepository.repetitionResponse?.let { repetition ->
            if (repetition.available > 0 || repetition.completed > repetition.available) {
                binding.practiceSessionView.visibility = View.VISIBLE
                binding.practiceSessionView.setFlagsCount(repetition.available)
                binding.practiceSessionView.setActiveId(repetition.completed)
                binding.practiceSessionView.setOnClickListener {
                    // The click captures this repetition snapshot, and showGamesPopup checks it
                    // again, so a fully completed session shows the strip but opens nothing.
                    showGamesPopup(repetition)
                }
            } else {
                binding.practiceSessionView.visibility = View.GONE
            }
        } ?: run {
            binding.practiceSessionView.visibility = View.GONE
        }
    }

    private fun openWordCard(word: LessonSchema) {
        // The loading indicator stays up until the card is dismissed, because onDismissCallback is
        // what hides it.
        repository.showLoading(true)
        gamesPopup?.dismissAllowingStateLoss()
        wordCardPopup?.dismissAllowingStateLoss()
        wordCardPopup = WordCardBackSidePopup()
        wordCardPopup?.onDismissCallback = {
            refreshAdapterWords()
            repository.hideLoading()
        }
        wordCardPopup?.let { popup ->
            popup.word = word
            popup.show(childFragmentManager, "javaClass")
        }
    }

    private fun refreshAdapterWords() {
        (binding.itemRecyclerView.adapter as SavedKeyfactAdapter).apply {
            // A new list is built from the map's current values, so the adapter does not share the
            // repository's collection.
            items = viewModel.topicsRuntimeRepository.savedKeyfacts.values.toMutableList()
            binding.itemRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun reloadWords(clean: Boolean) {
        try {
            repository.showLoading(true)
            viewModel.apply {
                // A clean load empties the cache and resets reachedEnd and canFetch, so paging
                // starts again from the beginning; without clean, the load continues from the
                // cached entries.
                if (clean) {
                    topicsRuntimeRepository.savedKeyfacts.clear()
                    reachedEnd = false
                    canFetch = true
                    getSavedKeyfacts(emptyList(), emptyList())
                } else getSavedKeyfacts(emptyList(), emptyList())
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen-open event is posted before anything else is set up, once for each view
        // creation.
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.HABYPEDIA_OPEN.stringValue
            ),
            false
        )
        // Enables animated resizing of child views, for example when the practice strip or the
        // empty-state layout changes visibility.
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(
                title = resources.getString(R.string.habypedia),
                navController = findNavController()
            )
        )
        // The night bits of uiMode choose the image set, and any other value, null included, falls
        // back to the day images; nextInt's upper bound is exclusive, so the index stays inside
        // the array.
        when (requireContext().resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                binding.logoImage.setImageResource(
                    LessonDescriptionFragment.nightImageIds[Random.nextInt(
                        0,
                        LessonDescriptionFragment.nightImageIds.size
                    )]
                )
            }
            else -> binding.logoImage.setImageResource(
                LessonDescriptionFragment.dayImageIds[Random.nextInt(
                    0,
                    LessonDescriptionFragment.dayImageIds.size
                )]
            )
        }
        binding.streakView.onTabClicked = {
            val eventName = when(it) {
                ActiveDayStreakView.TabsType.PRACTICE -> EventName.DAILY_PRACTICE_SESSIONS_CLICK.stringValue
                ActiveDayStreakView.TabsType.ACTIVE -> EventName.ACTIVE_DAYS_STREAK_ICON_CLICK.stringValue
                ActiveDayStreakView.TabsType.COMPLETED -> EventName.LESSONS_ICON_CLICK.stringValue
                ActiveDayStreakView.TabsType.COINS -> EventName.TOP_BAR_COINS_CLICK.stringValue
            }
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = eventName,
                    eventPayload = EventPayload(
                        abilities = if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) "active" else "not active"
                    )
                ),
                false
            )
        }
        binding.streakView.onGemsClicked = {
            repository.openEvent.postValue(null)
        }
        // The current statistics are drawn right away, and the observer below keeps them up to
        // date after that.
        binding.streakView.updateStatistics(viewModel.userRepository.statistics.value)
        // After a failed fetch, the paging flags are reset so that the next scroll or refresh can
        // try again.
        observe(viewModel.errorEvent) {
            viewModel.apply {
                canFetch = true
                reachedEnd = false
            }
        }
        observe(viewModel.topicsRuntimeRepository.repetitionLiveData) {
            updatePracticeSession()
        }
        // The retry hook is given a handler that logs the close event, clears the loading state
        // and leaves the screen.
        repository.onRetry?.invoke {
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.HABYPEDIA_CLOSE.stringValue
                ),
                true
            )
            repository.hideLoading()
            findNavController().navigateUp()
        }
        observe(viewModel.userRepository.statistics) { streakData ->
            binding.streakView.updateStatistics(streakData)
        }
        observe(repository.referralEvent) {
            it?.let { referral ->
                val hash = referral.hash
                val pendingToSend = referral.pendingToSend
                // The loading state is set before decoding, and each branch below then either
                // hides it or leads to a word fetch.
                viewModel.uiStateRepository.loadingState.postValue(UiEvents.LoadingState(true, true))
                // The hash is a Base64 encoded "key=value&key=value" string
                val decoded = try {
                    // Invalid Base64 gives an empty string, which produces no word_id, so the else
                    // branch hides the loading state.
                    String(Base64.decode(hash, Base64.DEFAULT), Charset.forName("UTF-8"))
                } catch (e: IllegalArgumentException) {
                    ""
                }
                // For example, "word_id=12&ref=abc" becomes {word_id=12, ref=abc}; a pair without
                // "=" maps to an empty value, and for a repeated key the last one wins.
                val params = decoded.split("&").associate { pair ->
                    val parts = pair.split("=")
                    parts[0] to parts.getOrElse(1) { "" }
                }
                val wordId = params["word_id"]
                val ref = params["ref"]
                // The hash is sent whenever it is pending, even if no usable word id is found.
                if (pendingToSend) {
                    viewModel.sendReferralHash(hash)
                }
                // A missing or non-numeric word_id, such as "12a", gives null.
                val id = wordId?.toIntOrNull()
                if (id != null) {
                    // Referral data is sent only when the link also has a ref and is still
                    // pending.
                    if (pendingToSend && ref != null) {
                        viewModel.sendReferralData(ReferralRequestBody(ref, id))
                    }
                    // The fetched word comes back through wordEvent and opens the word card.
                    viewModel.fetchWordById(id)
                } else {
                    viewModel.uiStateRepository.hideLoading()
                }
            }
        }
        observe(repository.lessonEvent) {
            viewModel.fetchWordById(it)
        }
        observe(viewModel.wordEvent) {
            openWordCard(it)
        }
        observe(viewModel.savedWordsEvent) { words ->
            repository.hideLoading()
            // On the first result the adapter is created with a copy of the cache; later results
            // only replace its items.
            if (binding.itemRecyclerView.adapter == null) {
                binding.itemRecyclerView.adapter = SavedKeyfactAdapter(
                    requireContext(),
                    ArrayList(viewModel.topicsRuntimeRepository.savedKeyfacts.values),
                    resources.getString(R.string.topic_name),
                    onItemClicked = {
                        openWordCard(it)
                    },
                    onItemLongClicked = {
                        repository.keyfactShareEvent.postValue(
                            UiEvents.KeyfactShareEntity(
                                it.keyfacts.first(),
                                null
                            )
                        )
                    },
                    onKeyfactRemoved = { word ->
                        viewModel.modifyKeyFacts(
                            emptyList(),
                            listOf(word)
                        )
                    }
                )
                // The scroll listener gets this fragment, which gives it access to reloadWords for
                // loading further pages.
                binding.itemRecyclerView.setOnScrollListener(SavedKeyfactsScrollListener(this))
            } else {
                refreshAdapterWords()
            }
            // The empty-state layout follows the adapter's items, not the emitted value.
            binding.layoutNoWords.isVisible = (binding.itemRecyclerView.adapter as SavedKeyfactAdapter).items.isEmpty()
        }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // The first load keeps any keyfacts already in the cache rather than clearing them.
        reloadWords(false)
        viewModel.getRepetition()
    }
}
