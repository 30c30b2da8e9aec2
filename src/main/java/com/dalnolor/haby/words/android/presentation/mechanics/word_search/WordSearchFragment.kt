/*
 * Runs a word search puzzle screen. It pairs a letter grid, where the player drags to select
 * words, with a row of word chips that mirror each word's state. updateUI builds the chips and
 * configures the grid on its first call, then maps view model item states onto the chips on later
 * calls. Two coroutine timers share the chip states: hintJob starts an idle hint, and
 * selectionTimeoutJob clears a tapped chip's highlight. resetOptions undoes either one. Once the
 * game is finished, the grid is frozen and a percent result is shown.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.word_search

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchItemEntity
import com.dalnolor.haby.words.android.databinding.FragmentMechanicWordSearchBinding
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class WordSearchFragment : BaseMechanicFragment(R.layout.fragment_mechanic_word_search) {

    companion object {
        /**
         * Colours the whole title, from index 0 to title.length, in the given colour, picks the
         * medium font when bold and the light font otherwise, and sets the background. Passing an
         * empty title with a null background clears the banner.
         */
        private fun showTitle(fragment: WordSearchFragment, title: String, background: Drawable?, color: Int = R.color.colorGrey200, bold: Boolean = false) = fragment.binding.textTitle.setColoredText(
                0,
                title.length,
                title,
                color
        ).apply {
            fragment.binding.textTitle.typeface = if (bold) ResourcesCompat.getFont(fragment.requireContext(), R.font.euclid_circular_medium) else ResourcesCompat.getFont(fragment.requireContext(), R.font.euclid_circular_light)
            fragment.binding.textTitle.background = background
        }
    }

    val viewModel: WordSearchViewModel by viewModel()
    val binding: FragmentMechanicWordSearchBinding by viewBinding(FragmentMechanicWordSearchBinding::bind)
    /**
     * Idle hint timer. It is cancelled on any drag, tap or loading phase and restarted afterwards.
     */
    var hintJob: Job? = null
    /**
     * Timer that ends the highlight started by tapping a chip.
     */
    var selectionTimeoutJob: Job? = null
    /**
     * Set once the idle timer has turned a chip into HINT. It lets resetOptions run even when the
     * grid's own hint is hidden.
     */
    var hintShown: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observe(repository.loadingState) {
            // The hint timer is cancelled while loading is in progress so no hint fires then, and
            // it restarts once loading ends.
            if (it.loading) hintJob?.cancel()
            else startOnBoardingHintTimer()
        }
        setupViewModel(view, savedInstanceState, viewModel, ::updateUI)
        gamesViewModel.showResult(false)
        // If the game is still running, this clears hints and reveals the solution. Otherwise it
        // reports the finish with viewModel.isAcceptable.
        gamesViewModel.pendingCallback = {
            if (viewModel.questionEntity.isGameFinished.not()) {
                resetOptions()
                hintJob?.cancel()
                viewModel.revealSolution()
            } else
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
        }
        binding.contentScroll.setOnTouchListener(WordSearchTouchListener(this, 0))
    }

    fun resetOptions() {
        // Returns early when neither the idle hint nor a tapped-chip highlight is active, so chip
        // states set elsewhere are left alone.
        if (!binding.wordsGrid.hintVisible && !hintShown) return
        hintShown = false
        selectionTimeoutJob?.cancel()
        binding.optionsFlowLayout.forEach {
            // Found chips (DISABLE) keep their state. Every other chip, including HINT, INACTIVE
            // and ACTIVE, goes back to DEFAULT.
            if ((it as WordSearchItem).state != WordSearchItem.WordSearchItemStates.DISABLE || it.state == WordSearchItem.WordSearchItemStates.HINT) {
                it.state = WordSearchItem.WordSearchItemStates.DEFAULT
            }
        }
        // Hides the grid highlight and resets its index. invalidate makes the grid redraw without
        // it.
        binding.wordsGrid.hintIndex = 0
        binding.wordsGrid.hintVisible = false
        binding.wordsGrid.invalidate()
    }

    fun startOnBoardingHintTimer() {
        hintJob?.cancel()
        hintJob = viewLifecycleOwner.lifecycleScope.startTimer(10000) {
            // Skipped when the game is finished or loading. A null loading state counts as not
            // loading.
            if (!viewModel.questionEntity.isGameFinished && repository.loadingState.value?.loading != true) {
                binding.optionsFlowLayout.forEach {
                    // Example: with chips [DISABLE, DEFAULT, DEFAULT] and hintShown false, the
                    // second chip becomes HINT and the third INACTIVE. If hintShown is already
                    // true, every DEFAULT chip becomes INACTIVE.
                    if ((it as WordSearchItem).state == WordSearchItem.WordSearchItemStates.DEFAULT)
                        if (!hintShown) {
                            it.state = WordSearchItem.WordSearchItemStates.HINT
                            hintShown = true
                        } else
                            it.state = WordSearchItem.WordSearchItemStates.INACTIVE
                }
            }
        }
    }

    private fun onItemClicked(it: WordSearchItem) {
        hintJob?.cancel()
        selectionTimeoutJob?.cancel()
        // The tapped chip becomes ACTIVE and the remaining DEFAULT chips are dimmed to INACTIVE.
        // The grid then highlights the word at the chip's index.
        it.state = WordSearchItem.WordSearchItemStates.ACTIVE
        binding.optionsFlowLayout.forEach { item ->
            run { if ((item as WordSearchItem).state == WordSearchItem.WordSearchItemStates.DEFAULT) item.state = WordSearchItem.WordSearchItemStates.INACTIVE }
        }
        binding.wordsGrid.hintIndex = it.index
        binding.wordsGrid.hintVisible = true
        binding.wordsGrid.invalidate()
        // Because hintVisible is now true, resetOptions will run when this timer fires. The idle
        // timer is then started again.
        selectionTimeoutJob = viewLifecycleOwner.lifecycleScope.startTimer(3000) {
            resetOptions()
            startOnBoardingHintTimer()
        }
    }

    /**
     * Receives drag events from the grid: start, changes as letters are added, a matched word, and
     * release.
     */
    private val wordSearchedListener = object : WordSearchView.WordSearchListener {
        override fun onSelectionStart(word: String) {
            hintJob?.cancel()
            // Clears any hint before the player's own selection is shown in tomato on the dark
            // banner.
            resetOptions()
            showTitle(this@WordSearchFragment, word, resources.getDrawable(R.drawable.solid_black_corner_large), R.color.colorTomato, bold = true)
        }

        override fun onWordFound(wordSearchItem: WordSearchItemEntity) {
            viewModel.apply {
                // Only an UNSELECTED item is counted, so finding the same word again adds nothing
                // to correctCount and does not call notifyChanged again.
                if (wordSearchItem.state == WordSearchViewModel.WordSearchItemStates.UNSELECTED) {
                    correctCount++
                    wordSearchItem.state = WordSearchViewModel.WordSearchItemStates.SELECTED
                    notifyChanged()
                }
            }
        }

        override fun onSelectionChanged(word: String) {
            showTitle(this@WordSearchFragment, word, resources.getDrawable(R.drawable.solid_black_corner_large), R.color.colorTomato, bold = true)
        }

        override fun onSelectionEnd(word: String) {
            // A selection is correct only when it equals some item's title exactly.
            val correct = viewModel.mechanicEntity.items.firstOrNull { it.title == word } != null
            val titleMessage = word
            showTitle(this@WordSearchFragment, titleMessage, resources.getDrawable(if (correct) R.drawable.solid_mint_corner_large else R.drawable.solid_red_corner_large), if (correct) R.color.colorMint else R.color.colorRed, bold = true)
            with(binding.wordsGrid) {
                selectionCorrect = correct
                showSelectionRect = true
                invalidate()
            }
            // The idle timer restarts after every release. After the 300 delay, the banner is
            // cleared and the grid stops drawing the coloured selection rectangle.
            startOnBoardingHintTimer()
            viewLifecycleOwner.lifecycleScope.startTimer(300) {
                showTitle(this@WordSearchFragment, "", null)
                with(binding.wordsGrid) {
                    selectionCorrect = false
                    showSelectionRect = false
                    invalidate()
                }
            }
        }
    }

    private fun updateUI() {
        // Having no chips marks the first build. Later calls only sync chip states.
        if (binding.optionsFlowLayout.children.count() == 0) {
            // Grid setup waits for layout. The word listener is attached only while the game is
            // unfinished.
            binding.wordsGrid.runOnceOnLayout {
                val wordSearch = binding.wordsGrid.apply {
                    setTypeface(ResourcesCompat.getFont(requireContext(), R.font.euclid_circular_medium))
                }
                wordSearch.setLetters(viewModel.grid.toTypedArray())
                wordSearch.setWords(viewModel.mechanicEntity.items.toTypedArray())
                if (viewModel.questionEntity.isGameFinished.not())
                    wordSearch.setOnWordSearchedListener(wordSearchedListener)
            }

            // One chip is added per item, in item order, so optionsFlowLayout[index] later maps
            // back to the same item.
            viewModel.mechanicEntity.items.forEachIndexed { index, submission ->
                binding.optionsFlowLayout.addView(
                        WordSearchItem(
                                requireContext(),
                                index,
                                submission.title.uppercase(Locale.ROOT)
                        ) { onItemClicked(it) }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            binding.wordsGrid.setOnTouchListener(WordSearchTouchListener(this, 0))
            startOnBoardingHintTimer()
            gamesViewModel.practiceSessionEvent.postValue(null)
            showCondition()
        } else {
            viewModel.mechanicEntity.items.forEachIndexed { index, submission ->
                run {
                    // SELECTED maps to DISABLE and UNSELECTED_WRONG maps to WRONG. Any other state
                    // leaves the chip unchanged.
                    when (submission.state) {
                        WordSearchViewModel.WordSearchItemStates.SELECTED -> (binding.optionsFlowLayout[index] as WordSearchItem).state =
                                WordSearchItem.WordSearchItemStates.DISABLE
                        WordSearchViewModel.WordSearchItemStates.UNSELECTED_WRONG -> (binding.optionsFlowLayout[index] as WordSearchItem).state =
                                WordSearchItem.WordSearchItemStates.WRONG
                        else -> {
                        }
                    }

                }
            }
        }
        if (viewModel.questionEntity.isGameFinished) {
            // Fixes the container at its current height before the title is hidden and the top
            // margin is set to 0. Removing the listener stops the grid reporting further
            // selections.
            binding.wordsGridContainer.updateLayoutParams { height = binding.wordsGridContainer.height }
            binding.wordsGrid.listener = null
            binding.wordsGrid.invalidate()
            binding.textTitle.visibility = View.INVISIBLE
            setTopMargin(0, binding.wordsGridContainer)
            showPercentResult(viewModel.correctCount, viewModel.totalCount, viewModel.questionEntity.questionResponse.acceptability, true)
        }
        //Check if all are selected
        if (viewModel.mechanicEntity.items.filter { value -> value.state == WordSearchViewModel.WordSearchItemStates.SELECTED }.size == viewModel.mechanicEntity.items.size) {
            // Runs when every item is SELECTED. An empty item list also passes, since 0 == 0.
            resetOptions()
            hintJob?.cancel()
            viewModel.revealSolution()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // On return to the screen, leftover hints are cleared unless the game is finished. Any
            // exception thrown here is swallowed.
            if (viewModel.questionEntity.isGameFinished.not()) {
                resetOptions()
            }
        } catch (ex: Exception) {
        }

    }
}
