/*
 * Runs a timed capture game in which items appear at random cells inside a container, and the
 * player picks the correct ones. Setup in onViewCreated sizes the cells, places a first wave of
 * five items and pauses them. runGameTimers then spawns five more items every spawnFrequency
 * seconds and counts secondsLeft down once per second. The overlay observer, onPause and onResume
 * start and stop these timers through runGameTimers and stopGameTimers, guarded by started and
 * isGameFinished. correctCount and totalCount live in the view model and feed both the live
 * counter label and the final result.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.FragmentMechanicAppearingCaptureBinding
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.extension.observe
import kotlinx.coroutines.Job
import kotlin.math.min
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class AppearingCaptureFragment :
    BaseMechanicFragment(R.layout.fragment_mechanic_appearing_capture) {

    private val viewModel by viewModel<AppearingCaptureViewModel>()
    private val binding by viewBinding(FragmentMechanicAppearingCaptureBinding::bind)
    /**
     * The x of each item's target point: the horizontal start of an item centred under the
     * counter's image, set once in setup.
     */
    private var centerX = 0
    private var spawnTimerJob: Job? = null
    private var countdownJob: Job? = null
    private var resultTimerJob: Job? = null
    /**
     * Side in pixels of each square item, fixed once in setup before any item is placed.
     */
    private var itemSize = 0
    private var secondsLeft = 0
    /**
     * Seconds between spawn waves; stays 2 unless the payload gives a positive
     * objectGeneratingFrequency.
     */
    private var spawnFrequency = 2
    /**
     * Set when the game first runs after the condition; onResume and the overlay observer only
     * restart timers once it is true.
     */
    private var started = false
    private var paused = false

    private fun showItemInRandomPosition() {
        // Space left over after six item columns and seven item rows; the margin math below
        // spreads it over five and six gaps.
        val containerWidth = binding.itemsContainer.width - 6 * itemSize
        val containerHeight = binding.itemsContainer.height - 7 * itemSize

        val unavailablePositions = binding.itemsContainer
            .children
            .map { (it as AppearingCaptureItem).position }

        val itemPositions = viewModel.grid.shuffled()

        // Last position not taken by a shown item, or (0, 0) when all are taken
        val selectedPosition = itemPositions.fold(Point(0, 0)) { acc, position ->
            if (unavailablePositions.indexOf(position) >= 0) {
                acc
            } else {
                position
            }
        }

        val params = FrameLayout.LayoutParams(itemSize, itemSize)
        // Example: width 700 and itemSize 100 leave 100 spare, so x=2 gives 100/5*2 + 2*100 = 240,
        // and x=5 gives 600, flush with the right edge.
        params.leftMargin = containerWidth / 5 * selectedPosition.x + selectedPosition.x * itemSize
        params.topMargin = containerHeight / 6 * selectedPosition.y + itemSize * selectedPosition.y

        // totalCount counts correct items shown, so the first item is forced to be a correct one;
        // later items are random, and only correct ones raise the count.
        val entity = if (viewModel.totalCount == 0) {
            viewModel.totalCount++
            viewModel.refreshEvent.postValue(null)
            viewModel.entity.items.first { it.isCorrect }
        } else {
            viewModel.entity.items.random().also {
                if (it.isCorrect) {
                    viewModel.totalCount++
                    viewModel.refreshEvent.postValue(null)
                }
            }
        }

        binding.captureCounterLayout.binding.label.text = "${viewModel.correctCount}/${viewModel.totalCount}"

        // The target point pairs centerX with the counter's vertical centre, measured from the top
        // of itemsContainer.
        binding.itemsContainer.addView(
            AppearingCaptureItem(
                requireContext(),
                entity,
                viewModel.repository.bitmapCache[entity.imageUrl] as Bitmap?,
                {
                    // Callback the item invokes with its entity; a correct one raises
                    // correctCount, and either kind shows a result badge for one second.
                    if (it.isCorrect) {
                        viewModel.correctCount++
                        viewModel.refreshEvent.postValue(null)
                    }

                    binding.textItemResult.visibility = View.VISIBLE
                    if (it.isCorrect) {
                        binding.textItemResult.text = it.title ?: resources.getString(R.string.title_correct)
                        binding.textItemResult.setBackgroundResource(R.drawable.bg_green_r15)
                        binding.textItemResult.setTextColorRes(R.color.green3)
                    } else {
                        binding.textItemResult.text = it.title ?: resources.getString(R.string.title_wrong)
                        binding.textItemResult.setBackgroundResource(R.drawable.bg_red_r15)
                        binding.textItemResult.setTextColorRes(R.color.red3)
                    }

                    // Cancelling first restarts the one-second window, so an earlier timer cannot
                    // hide a newer result early.
                    resultTimerJob?.cancel()
                    resultTimerJob = viewLifecycleOwner.lifecycleScope.startTimer(1000L) {
                        binding.textItemResult.visibility = View.INVISIBLE
                    }
                },
                selectedPosition,
                Point(
                    centerX,
                    (binding.captureCounterLayout.y + 0.5 * binding.captureCounterLayout.height - binding.itemsContainer.top).toInt()
                ),
                if (viewModel.entity.questionPayload!!.objectDisappearingSpeed == 0) {
                    // A disappearing speed of 0 falls back to 3.
                    3
                } else {
                    viewModel.entity.questionPayload!!.objectDisappearingSpeed
                }
            ), params
        )
    }

    override fun onPause() {
        super.onPause()
        stopGameTimers()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only a started, unfinished game with the overlay known to be hidden; a null
        // overlay value also blocks the restart, and any exception is swallowed.
        try {
            if (started && !viewModel.questionEntity.isGameFinished &&
                repository.overlayVisible.value == false &&
                !paused) {
                runGameTimers()
            }
        } catch (e: Exception) {
        }
    }

    private fun runGameTimers() {
        // Stopping first keeps repeated calls from leaving two spawn or countdown jobs running at
        // once.
        stopGameTimers()

        binding.itemsContainer.forEach {
            (it as AppearingCaptureItem).lifeTimer.resume()
        }

        val spawnPeriod = 1000L * spawnFrequency
        spawnTimerJob = viewLifecycleOwner.lifecycleScope.startTimer(spawnPeriod, spawnPeriod) {
            // No wave spawns once secondsLeft is at most spawnFrequency, e.g. 2 or fewer seconds
            // left with the default.
            if (secondsLeft <= spawnFrequency) {
                spawnTimerJob?.cancel()
            } else {
                repeat(5) { showItemInRandomPosition() }
            }
        }

        countdownJob = viewLifecycleOwner.lifecycleScope.startTimer(1000L, 1000L) {
            // Zero is checked before decrementing, so the finish screen comes one tick after the
            // label shows 0. Setting isGameFinished keeps onResume and the overlay observer from
            // restarting timers.
            if (secondsLeft == 0) {
                countdownJob?.cancel()
                spawnTimerJob?.cancel()
                viewModel.questionEntity.isGameFinished = true
                binding.itemsContainer.removeAllViews()
                binding.circularTimer.root.isVisible = false
                binding.captureCounterLayout.isVisible = false
                val color = if (viewModel.isAcceptable) {
                    R.color.green3
                } else {
                    R.color.red3
                }
                showPercentResult(viewModel.correctCount, viewModel.totalCount, viewModel.questionEntity.questionResponse.acceptability, false)
                binding.captureResultLayout.isVisible = true
                val correctCountText = "${viewModel.correctCount}/${viewModel.totalCount}"
                binding.captureResultLayout.binding.label
                    .setColoredText(0, correctCountText.length, correctCountText, color)
                viewModel.sendAnswer()
            } else {
                secondsLeft--
                binding.circularTimer.seekBar.progress = (100 * secondsLeft / viewModel.timeLimit).toFloat()
                binding.circularTimer.value.text = secondsLeft.toString()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observe(viewModel.refreshEvent) {
            binding.captureCounterLayout.binding.label.text = "${viewModel.correctCount}/${viewModel.totalCount}"
        }

        observe(repository.overlayVisible) {
            // A visible overlay freezes the game; hiding it resumes a running game.
            if (it) {
                stopGameTimers()
            } else if (started && !viewModel.questionEntity.isGameFinished && !paused) {
                runGameTimers()
            } else if (!started && conditionShown) {
                started = true
                runGameTimers()
            }
        }

        setupViewModel(view, savedInstanceState, viewModel) {
            // Largest square that lets six columns and seven rows fit, less an 8 dp gap; e.g. a
            // 720 by 1050 px container gives min(120, 150) = 120 before the gap.
            itemSize =
                min(binding.itemsContainer.width / 6, binding.itemsContainer.height / 7) - DimensionUtils.dpToPx(8)
            val layoutPositions = IntArray(2)
            binding.captureCounterLayout.getLocationOnScreen(layoutPositions)
            // Screen x of the counter plus the image's start margin, offset so an item of itemSize
            // is centred on the image width.
            centerX = layoutPositions[0] + binding.captureCounterLayout.binding.imageView.marginStart +
                (binding.captureCounterLayout.binding.imageView.width - itemSize) / 2

            binding.captureCounterLayout.setImage(viewModel.correctItem.imageUrl)
            binding.captureResultLayout.setImage(viewModel.correctItem.imageUrl)

            binding.circularTimer.root.isVisible = true
            secondsLeft = viewModel.timeLimit

            viewModel.entity.questionPayload?.objectGeneratingFrequency?.let {
                if (it > 0) {
                    spawnFrequency = it
                }
            }

            binding.circularTimer.value.text = secondsLeft.toString()

            binding.circularTimer.root.setOnClickListener { viewModel.completeQuestion() }

            // The first wave is placed at once but paused, so its items don't age until
            // runGameTimers resumes them.
            repeat(5) { showItemInRandomPosition() }

            binding.itemsContainer.forEach { (it as AppearingCaptureItem).lifeTimer.pause() }

            if (!conditionShown) {
                gamesViewModel.practiceSessionEvent.postValue(null)
                showCondition()
            }
        }

        repository.isBackEventEnabled.postValue(false)

        // Reports the result to gamesViewModel only after the countdown has marked the game
        // finished.
        gamesViewModel.pendingCallback = {
            if (viewModel.questionEntity.isGameFinished) {
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            }
        }
    }

    /**
     * Stops spawning and the countdown and pauses every item; resultTimerJob keeps running, so a
     * badge already shown still hides.
     */
    fun stopGameTimers() {
        spawnTimerJob?.cancel()
        countdownJob?.cancel()
        binding.itemsContainer.forEach { (it as AppearingCaptureItem).lifeTimer.pause() }
    }
}
