/*
 * Runs a timed sorting game in which items drop one at a time toward a row of bins, the player
 * taps a bin to steer the current item, and each bin's accuracy is scored when the countdown ends.
 * updateUI builds the bin views from the view model's data, sizes the items and posts the first
 * drop, and onFallingEnd chains each next drop while enough time remains. runGameTimers owns the
 * one-second countdown job and resumes the current item's animators, while stopGameTimers pauses
 * both. Lifecycle callbacks and the overlay observer, gated by gameStarted, decide when the
 * countdown runs, and the final tally counts the item views left in fallingItemsLayer.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_bins

import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.ImageBinsConfigEntity
import com.dalnolor.haby.words.android.data.networking.model.getCurrentLevelId
import com.dalnolor.haby.words.android.databinding.FragmentMechanicImageBinsBinding
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.extension.observe
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class ImageBinsFragment : BaseMechanicFragment(R.layout.fragment_mechanic_image_bins) {

    private val binding by viewBinding(FragmentMechanicImageBinsBinding::bind)

    /**
     * Only the most recently created item; earlier items stay in fallingItemsLayer but are no
     * longer referenced here.
     */
    private var fallingItem: FallingBinView? = null
    private var gameTimerJob: Job? = null
    /**
     * frontLayer width divided by the bin count, used only to cap itemSize.
     */
    private var binWidth = 0
    /**
     * Side length in pixels of each falling item view, fixed in updateUI.
     */
    private var itemSize = 0
    /**
     * Seconds left, set from timeLimit in updateUI and decremented once per countdown tick.
     */
    private var remainingTime = 0
    /**
     * Computed when the countdown ends and read by the pendingCallback set in onViewCreated.
     */
    private var passed = false
    private var gameStarted = false
    /**
     * Reset for every new item; once true, further taps are ignored for that item and the
     * end-of-fall highlight is skipped.
     */
    private var binSelectionMade = false
    private var imageBinsConfig: ImageBinsConfigEntity? = null
    private var loadingInProgress = false

    private val viewModel: ImageBinsViewModel by viewModel()

    /**
     * Starts the item centred over the currently selected bin, e.g. bin left 200, width 160,
     * itemSize 60 gives x = 200 + 80 - 30 = 250; it falls from y 0 to the top of the bin image.
     * The falling speed is clamped to at least 2, and the speed modifier defaults to 3 without
     * remote config.
     */
    private fun createNewFallingItem() {
        val selectedView =
            binding.frontLayer.getChildAt(viewModel.selectedIndex) as ImageBinsItem
        val btnBackground = selectedView.binding.backgroundImage
        val binLocation = IntArray(2)
        btnBackground.run {
            getLocationOnScreen(binLocation)
        }
        val startX =
            PointF(
                binLocation[0].toFloat() + btnBackground.width / 2 - itemSize / 2,
                0F
            )
        val endX =
            PointF(
                binLocation[0].toFloat() + btnBackground.width / 2 - itemSize / 2,
                (binding.frontLayer.height - btnBackground.height).toFloat()
            )
        // Picked at random, so the same item can drop more than once.
        val fallingModel =
            viewModel.entity.items.random()
        fallingItem = FallingBinView(
            requireContext(),
            fallingModel,
            viewModel.repository.bitmapCache[fallingModel.imageUrl],
            viewModel.entity.questionPayload.bins[viewModel.selectedIndex].id,
            startX,
            endX,
            if (viewModel.entity.questionPayload.objectFallingSpeed < 2) 2
            else viewModel.entity.questionPayload.objectFallingSpeed,
            imageBinsConfig?.fallingSpeedModifier ?: 3F,
            ::onFallingEnd,
        )
        binding.fallingItemsLayer.addView(fallingItem, itemSize, itemSize)
        binSelectionMade = false
    }

    /**
     * If the player never tapped, the bin under the item is highlighted anyway; a new item drops
     * only while remainingTime exceeds the raw objectFallingSpeed, e.g. speed 4 with 4 seconds
     * left ends the dropping.
     */
    private fun onFallingEnd() {
        if (!binSelectionMade) {
            highlightBin()
        }
        if (remainingTime > viewModel.entity.questionPayload.objectFallingSpeed) {
            createNewFallingItem()
        }
    }

    /**
     * Green when the bin the item was steered to matches the item's own id, red otherwise, then
     * grey again after 500 ms.
     */
    private fun highlightBin() {
        val selectedView =
            binding.frontLayer.getChildAt(viewModel.selectedIndex) as ImageBinsItem
        if (fallingItem?.binId == fallingItem?.imageBinsEntity?.id) {
            selectedView.setBackground(R.drawable.img_bins_green)
        } else {
            selectedView.setBackground(R.drawable.img_bins_red)
        }
        viewLifecycleOwner.lifecycleScope.startTimer(500L) {
            selectedView.setBackground(R.drawable.img_bins_grey)
        }
    }

    private fun runGameTimers() {
        // Cancelling first keeps resume and overlay paths from running two countdowns at once.
        gameTimerJob?.cancel()
        // Ticks once per second
        gameTimerJob = viewLifecycleOwner.lifecycleScope.startTimer(1000L, 1000L) {
            if (!viewModel.questionEntity.isGameFinished) {
                // The tick after the display reaches 0 finishes the game, so 0 stays shown for one
                // second.
                if (remainingTime == 0) {
                    gameTimerJob?.cancel()
                    viewModel.questionEntity.isGameFinished = true
                    binding.frontLayer.visibility = View.GONE
                    binding.fallingItemsLayer.visibility = View.GONE
                    binding.circularTimer.root.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.resultLayer.visibility = View.VISIBLE
                    var sum = 0
                    // Per bin, allCount is the dropped items that belong in it and rightCount
                    // those that were also steered into it; 3 of 4 gives 75.
                    viewModel.entity.questionPayload.bins.forEach { bin ->
                        val allCount =
                            binding.fallingItemsLayer.children.filter { (it as FallingBinView).imageBinsEntity.id == bin.id }
                                .count()
                        val rightCount =
                            binding.fallingItemsLayer.children.filter {
                                (it as FallingBinView).binId == bin.id && it.imageBinsEntity.id == bin.id
                            }
                                .count()
                        // Bins that received none of their items get no result row and add nothing
                        // to sum.
                        if (allCount == 0) {
                            return@forEach
                        }
                        // Integer division truncates, so 2 of 3 gives 66.
                        val rightPercent = rightCount * 100 / allCount
                        sum += rightPercent
                        val color = if (rightPercent >= viewModel.questionEntity.questionResponse.acceptability) {
                            R.color.green_text
                        } else {
                            R.color.red_text
                        }
                        val layout = ImageBinsResultLayout(requireContext()).apply {
                            setTextBinName(bin.title)
                            viewModel.entity.items.filter {
                                it.id == bin.id
                            }.forEach {
                                setImage(viewModel.repository.bitmapCache[it.imageUrl])
                            }
                            val countText = "$rightCount/$allCount"
                            this.binding.subtitleText.setColoredText(0, countText.length, countText, color)
                        }
                        binding.resultLayer.addView(
                            layout,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                    // Hides the image of the last result row, which is also the only row when just
                    // one exists.
                    binding.resultLayer.children.forEachIndexed { index, view ->
                        if (binding.resultLayer.childCount == 1) {
                            (view as ImageBinsResultLayout).binding.image.visibility = View.INVISIBLE
                        } else {
                            if (index == binding.resultLayer.childCount - 1) {
                                (view as ImageBinsResultLayout).binding.image.visibility = View.INVISIBLE
                            }
                        }
                    }
                    // Averages the per-row percentages, e.g. rows at 75 and 50 give 62, and
                    // compares it with the acceptability threshold.
                    passed = sum / binding.resultLayer.childCount >=
                            viewModel.questionEntity.questionResponse.acceptability
                    // The score is reported as a percentage out of a total of 100.
                    viewModel.correctCount = sum / binding.resultLayer.childCount
                    viewModel.totalCount = 100
                    showPercentResult(
                        viewModel.correctCount,
                        viewModel.totalCount,
                        viewModel.questionEntity.questionResponse.acceptability,
                        false
                    )
                    viewModel.sendAnswer()
                } else {
                    remainingTime -= 1
                    // Progress is the remaining share of the time limit in percent, e.g. 15 of 60
                    // seconds gives 25.
                    binding.circularTimer.seekBar.progress =
                        (remainingTime * 100 / viewModel.entity.timeLimit).toFloat()
                    binding.circularTimer.value.text = remainingTime.toString()
                }
            }
        }
        // Continues the animators that stopGameTimers paused.
        fallingItem?.run {
            horizontalAnimator?.resume()
            fallAnimator?.resume()
        }
    }

    /**
     * Pausing stops the countdown and the current item's movement so neither advances in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        stopGameTimers()
    }

    override fun onResume() {
        super.onResume()
        try {
            if (!gameStarted) return
            // Resumes only when the overlay is known to be hidden; a null overlay value counts as
            // visible.
            if (viewModel.questionEntity.isGameFinished || repository.overlayVisible.value != false || loadingInProgress) {
                return
            }
            runGameTimers()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Showing the overlay pauses the game; hiding it resumes a running game or, the first time
        // after the condition has been shown, starts it.
        observe(repository.overlayVisible) {
            if (it) {
                stopGameTimers()
            } else {
                if (gameStarted && !viewModel.questionEntity.isGameFinished && !loadingInProgress) {
                    runGameTimers()
                } else if (!gameStarted && conditionShown) {
                    gameStarted = true
                    runGameTimers()
                }
            }
        }

        // updateUI is handed over as the callback that builds the board.
        setupViewModel(view, savedInstanceState, viewModel, ::updateUI)
        gamesViewModel.showResult(false)
        // Reports the pass result stored by the countdown when the game finishes.
        gamesViewModel.pendingCallback = {
            gamesViewModel.onGameFinished(passed)
        }
        binding.circularTimer.root.visibility = View.VISIBLE
    }

    /**
     * Only the first tap per item counts; a tap on another bin while the item is still above the
     * bin image moves the item there over 300 ms, and a tap on the same bin only speeds it up.
     */
    private fun onImageBinsClicked(index: Int) {
        if (!binSelectionMade) {
            if (viewModel.selectedIndex != index &&
                fallingItem?.let { !(it.y > it.binEndPosition.y) } == true
            ) {
                viewModel.selectedIndex = index
                val selectedView =
                    binding.frontLayer.getChildAt(viewModel.selectedIndex) as ImageBinsItem
                val btnBackground = selectedView.binding.backgroundImage
                val binLocation = IntArray(2)
                btnBackground.run {
                    getLocationOnScreen(binLocation)
                }
                val endX =
                    PointF(
                        binLocation[0].toFloat() + btnBackground.width / 2 - itemSize / 2,
                        (binding.frontLayer.height - btnBackground.height).toFloat(),
                    )
                fallingItem?.let {
                    // Re-checked because the item may have reached the bin between the tap and
                    // this point.
                    if (!(it.y > it.binEndPosition.y)) {
                        it.binId = viewModel.entity.questionPayload.bins[viewModel.selectedIndex].id
                        it.horizontalAnimator?.cancel()
                        it.horizontalAnimator =
                            ValueAnimator.ofFloat(it.x, endX.x).apply {
                                addUpdateListener { animation -> it.x = animation.animatedValue as Float }
                            }
                        it.horizontalAnimator?.duration = 300
                        it.horizontalAnimator?.start()
                    }
                }
                fallingItem?.fastForward()
            } else if (viewModel.selectedIndex == index) {
                fallingItem?.fastForward()
            }
            // A late tap on another bin still uses up the selection, and the highlight then shows
            // the bin the item already fell into.
            binSelectionMade = true
            highlightBin()
        }
        // Set even for ignored taps, so the next item spawns above the last tapped bin.
        viewModel.selectedIndex = index
    }

    private fun updateUI() {
        with(binding) {
            // Requires at least one bin; a zero bin count would divide by zero.
            binWidth = frontLayer.width / viewModel.entity.questionPayload.bins.size
            val minSize =
                resources.getDimension(R.dimen.default_margin_twenty)
            domainRepository.getRemoteConfig()?.let { config ->
                imageBinsConfig =
                    Gson().fromJson(config["image_bins_parameters"].asString(), ImageBinsConfigEntity::class.java)
            }
            // Uses the configured dp size, converted to pixels, or the default_margin_twenty
            // dimension without config.
            itemSize = imageBinsConfig?.let { DimensionUtils.dpToPx(it.itemSize) } ?: minSize.toInt()
            // The first matching branch wins: 600 px across 3 bins gives binWidth 200, so 120 px
            // becomes 100; if half a bin is below the minimum, the half-bin size still applies.
            when {
                itemSize > binWidth * 0.5F -> itemSize = binWidth / 2
                itemSize < minSize -> itemSize = minSize.toInt()
            }
            remainingTime = viewModel.entity.timeLimit
            // Each bin adds an equally weighted spacer to top and an item to frontLayer, so the
            // two rows form matching columns.
            viewModel.entity.questionPayload.bins.forEachIndexed { index, it ->
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply { weight = 1F }
                top.addView(
                    View(requireContext()),
                    params
                )
                frontLayer.addView(
                    ImageBinsItem(
                        requireContext(),
                        index,
                        viewModel.entity.questionPayload.bins.size,
                        it,
                        if (!viewModel.topicsRuntimeRepository.isTestMode &&
                            viewModel.topicsRuntimeRepository.currentTopic.getCurrentLevelId() == 1
                        ) {
                            // Bin images appear only on level 1 outside test mode.
                            viewModel.repository.bitmapCache[it.imageUrl]
                        } else {
                            null
                        },
                        ::onImageBinsClicked
                    ),
                    params
                )
            }

            // Start dropping items once the bins are laid out
            frontLayer.post {
                // Posting waits for layout, because createNewFallingItem needs measured heights
                // and on-screen positions.
                createNewFallingItem()
            }

            if (!conditionShown) {
                // Posts a null practice session event before showing the condition the first time.
                gamesViewModel.practiceSessionEvent.postValue(null)
                showCondition()
            }
        }
    }

    /**
     * Cancels the countdown and pauses only the current item's animators; runGameTimers reverses
     * both.
     */
    fun stopGameTimers() {
        gameTimerJob?.cancel()
        fallingItem?.run {
            horizontalAnimator?.pause()
            fallAnimator?.pause()
        }
    }
}
