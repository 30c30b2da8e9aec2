/*
 * Runs a timed capture game in which image items spawn along the edges of a container, drift
 * across it, bounce off its walls and push apart when they overlap, while a countdown runs. Three
 * coroutine jobs drive play: a one-second countdown that ends the round and shows the score, a
 * spawner that adds an item every spawnIntervalSeconds, and a 25 ms loop that moves every
 * collision-enabled item. All three start in runGameTimers and stop in stopGameTimers. They are
 * started only after the condition overlay closes, paused on onPause or when the overlay
 * reappears, and resumed from the current secondsLeft. The view model holds the shared correct and
 * total counts.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.FragmentMechanicRoamingCaptureBinding
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.extension.observe
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoamingCaptureFragment : BaseMechanicFragment(R.layout.fragment_mechanic_roaming_capture) {
    /**
     * The countdown value; it starts at the view model's time limit, drops by one per tick, and
     * survives pauses so a resumed countdown continues from where it stopped.
     */
    private val binding by viewBinding(FragmentMechanicRoamingCaptureBinding::bind)

    private val viewModel: RoamingCaptureViewModel by viewModel()

    private var secondsLeft = 0
    /**
     * Seconds between spawns, replaced by the payload's objectGeneratingSpeed when that is
     * positive.
     */
    private var spawnIntervalSeconds = 2
    private var countdownJob: Job? = null
    private var spawnJob: Job? = null
    private var collisionJob: Job? = null
    private var resetJob: Job? = null
    /**
     * Set once the game clock has first started; the overlay observer and onResume use it to tell
     * a first start from a resume.
     */
    private var timerStarted = false
    private var minItemSize = 0
    private var maxItemSize = 0
    /**
     * Travel distance in pixels that one tick step is derived from: dividing by TICK_PER_SECOND
     * gives the shift per 25 ms tick.
     */
    private var movementSpeed = 0f
    /**
     * Screen x of the counter image's centre, used as the x of the point that items are given as
     * their target.
     */
    private var targetCenterX = 0
    private var finished = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the counter label in the form correct/total each time either count changes.
        observe(viewModel.completionEvent) {
            binding.captureCounterLayout.binding.label.text = (
                "${viewModel.correctCount}/" +
                "${viewModel.totalCount}"
            )
        }
        // Overlay shown stops every timer; overlay hidden either resumes a round that has started
        // and is not finished, or on first close after the condition was shown starts the clock
        // and reveals the timer.
        observe(repository.overlayVisible) {
            if (it) {
                stopGameTimers()
            } else if (timerStarted && !viewModel.questionEntity.isGameFinished && !finished) {
                runGameTimers()
            } else if (!timerStarted && conditionShown) {
                timerStarted = true
                binding.circularTimer.root.isVisible = true
                runGameTimers()
            }
        }
        setupViewModel(view, savedInstanceState, viewModel) {
            // init target position from counter image view
            val counterLocation = IntArray(2)
            binding.captureCounterLayout.getLocationOnScreen(counterLocation)
            // Screen x of the counter plus the image's start margin plus half its width, e.g. 40 +
            // 8 + 48/2 = 72.
            targetCenterX =
                counterLocation[0] +
                    binding.captureCounterLayout.binding.imageView.marginStart +
                    binding.captureCounterLayout.binding.imageView.width / 2

            binding.captureCounterLayout.setImage(viewModel.correctEntity.imageUrl)
            binding.captureResultLayout.setImage(viewModel.correctEntity.imageUrl)
            secondsLeft = viewModel.timeLimit
            // 12 mm converted to pixels for this display's density; a positive payload speed
            // overrides it in the same unit.
            movementSpeed = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                12f,
                requireContext().resources.displayMetrics,
            )
            viewModel.entity.questionPayload?.let { payload ->
                if (payload.objectMovementSpeed > 0) {
                    movementSpeed = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_MM,
                        payload.objectMovementSpeed.toFloat(),
                        requireContext().resources.displayMetrics,
                    )
                }
            }
            viewModel.entity.questionPayload?.let { payload ->
                if (payload.objectGeneratingSpeed > 0) {
                    spawnIntervalSeconds = payload.objectGeneratingSpeed
                }
            }
            // Both bounds are pixel sizes from dimens; Random.nextInt excludes the upper bound and
            // needs it to be larger than the lower bound.
            minItemSize = resources.getDimension(
                R.dimen.roaming_capture_object_min_size,
            ).toInt()
            maxItemSize = resources.getDimension(
                R.dimen.roaming_capture_object_max_size,
            ).toInt()
            binding.circularTimer.value.text = secondsLeft.toString()
            // Tapping the timer completes the question at once.
            binding.circularTimer.root.setOnClickListener {
                viewModel.completeQuestion()
            }
            // One item is placed at the top before any timer runs, so the field is not empty when
            // play begins; with zero children it is always the correct entity.
            val size = Random.nextInt(minItemSize, maxItemSize)
            val item = createRoamingCaptureItem(size)
            placeItemRandomly(size, item)
            binding.itemsContainer.addView(item, size, size)

            // On first entry the condition screen is shown; the overlay observer then starts the
            // clock when it closes.
            if (!conditionShown) {
                gamesViewModel.practiceSessionEvent.postValue(null)
                showCondition()
            }
        }
        gamesViewModel.showResult(false)
        // Runs later and reports the result only once the countdown has marked the game finished.
        gamesViewModel.pendingCallback = {
            if (viewModel.questionEntity.isGameFinished) {
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Resumes only for a round already started and still running; a null overlay value
            // counts as visible, so timers stay stopped. Any exception here is swallowed so resume
            // always completes.
            if (
                timerStarted &&
                !viewModel.questionEntity.isGameFinished &&
                repository.overlayVisible.value == false &&
                !finished
            ) {
                runGameTimers()
            }
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Timers are cancelled but all state is kept, so onResume or the overlay observer can
        // restart them.
        stopGameTimers()
    }

    private fun runGameTimers() {
        // Cancels any running jobs first so repeated calls never leave two copies of a loop
        // running.
        stopGameTimers()

        // countdown timer (1 second ticks)
        countdownJob = viewLifecycleOwner.lifecycleScope.startTimer(1000L, 1000L) {
            // When the count reaches zero, the round ends: all three loops are cancelled, the game
            // is flagged finished, every item is removed and the timer and counter give way to the
            // coloured final score.
            if (secondsLeft == 0) {
                countdownJob?.cancel()
                spawnJob?.cancel()
                collisionJob?.cancel()
                viewModel.questionEntity.isGameFinished = true

                binding.itemsContainer.removeAllViews()
                binding.circularTimer.root.isVisible = false
                binding.captureCounterLayout.isVisible = false
                binding.captureResultLayout.visibility = View.VISIBLE
                showPercentResult(
                    viewModel.correctCount,
                    viewModel.totalCount,
                    viewModel.questionEntity.questionResponse.acceptability,
                    isRepeating = false,
                )
                // Accent colour when the view model judges the score acceptable, otherwise the
                // unacceptable colour, applied to the whole correct/total text.
                val textColor =
                    if (viewModel.isAcceptable) R.color.accent else R.color.unacceptable
                val coloredText = "${viewModel.correctCount}/${viewModel.totalCount}"
                binding.captureResultLayout.binding.label.setColoredText(
                    0,
                    coloredText.length,
                    coloredText,
                    textColor,
                )

                viewModel.completeQuestion()
            } else {
                secondsLeft--
                binding.circularTimer.seekBar.progress =
                    (secondsLeft * 100 / viewModel.timeLimit).toFloat()
                binding.circularTimer.value.text = secondsLeft.toString()
            }
        }

        // spawn items at a fixed rate (configured by the question payload)
        spawnJob = viewLifecycleOwner.lifecycleScope.startTimer(spawnIntervalSeconds * 1000L,
            spawnIntervalSeconds * 1000L,
        ) {
            // Spawning stops for good once the remaining seconds are at or below the interval;
            // with an interval of 2, no item appears in the last 2 seconds.
            if (secondsLeft > spawnIntervalSeconds) {
                val size = Random.nextInt(minItemSize, maxItemSize)
                val item = createRoamingCaptureItem(size)
                val allCells = mutableListOf<RectF>()
                val topCells = mutableListOf<RectF>()
                val bottomCells = mutableListOf<RectF>()
                val leftCells = mutableListOf<RectF>()
                val rightCells = mutableListOf<RectF>()

                // Splits the container into square-ish cells the size of the item, e.g. width 1080
                // with size 200 gives 5 columns of 216 px each.
                val columns = binding.itemsContainer.width / size
                val rows = binding.itemsContainer.height / size
                val cellWidth = (binding.itemsContainer.width / columns).toFloat()
                val cellHeight = (binding.itemsContainer.height / rows).toFloat()

                // collect outer ring cells: top, bottom, left, right
                for (column in 0 until columns) {
                    // Corner cells are skipped, so only inner columns feed the top and bottom
                    // strips; with two or fewer columns neither strip gets a cell.
                    if (column > 0 && column < columns - 1) {
                        // Top cells are shifted down by a tenth of a cell, matching the top limit
                        // that bounceOffWalls enforces.
                        topCells.add(
                            RectF(
                                column * cellWidth,
                                cellHeight * 0.1f,
                                column * cellWidth + cellWidth,
                                cellHeight * 0.1f + cellHeight,
                            ),
                        )
                        bottomCells.add(
                            RectF(
                                column * cellWidth,
                                binding.itemsContainer.height - cellHeight,
                                column * cellWidth + cellWidth,
                                binding.itemsContainer.height.toFloat(),
                            ),
                        )
                    }
                }
                for (row in 0 until rows) {
                    if (row > 0 && row < rows - 1) {
                        leftCells.add(
                            RectF(
                                0f,
                                row * cellHeight,
                                cellWidth,
                                row * cellHeight + cellHeight,
                            ),
                        )
                        rightCells.add(
                            RectF(
                                binding.itemsContainer.width - cellWidth,
                                row * cellHeight,
                                binding.itemsContainer.width.toFloat(),
                                row * cellHeight + cellHeight,
                            ),
                        )
                    }
                }

                allCells.addAll(topCells)
                allCells.addAll(bottomCells)
                allCells.addAll(leftCells)
                allCells.addAll(rightCells)
                // Shuffling makes the first free cell a random edge position instead of always the
                // first top cell.
                allCells.shuffle()

                var cellFound = false
                for (cell in allCells) {
                    val isIntersect = try {
                        // A cell counts as taken if it overlaps any collision-enabled item; a
                        // failing cast or other exception is treated as free.
                        binding.itemsContainer.children.any { view ->
                            val item = view as RoamingCaptureItem
                            if (item.collisionEnabled) {
                                val itemRect = RectF(
                                    item.x,
                                    item.y,
                                    item.x + item.width,
                                    item.y + item.height,
                                )
                                cell.intersect(itemRect)
                            } else {
                                false
                            }
                        }
                    } catch (e: Exception) {
                        false
                    }
                    if (isIntersect) {
                        continue
                    } else {
                        cellFound = true
                        item.x = cell.left
                        item.y = cell.top

                        when {
                            // The rotation range depends on the strip so the item starts heading
                            // inward: top 135..224, left 45..134, right 225..314 degrees.
                            topCells.contains(cell) -> {
                                item.rotation =
                                    Random.nextInt(0, 90)
                                        .plus(135)
                                        .toFloat()
                            }

                            bottomCells.contains(cell) -> {
                                // Draws 315..404; values up to 360 are shifted by -360, e.g. 330
                                // becomes -30, while 380 stays 380.
                                val rotation = Random.nextInt(0, 90).plus(315)
                                item.rotation =
                                    if (rotation <= 360) (rotation - 360).toFloat()
                                    else rotation.toFloat()
                            }

                            leftCells.contains(cell) -> {
                                item.rotation =
                                    Random.nextInt(45, 135).toFloat()
                            }

                            rightCells.contains(cell) -> {
                                item.rotation =
                                    Random.nextInt(225, 315).toFloat()
                            }
                        }
                        break
                    }
                }
                // no free edge cell: place the item on a random side
                if (!cellFound) {
                    // With no free edge cell, one of four sides is picked uniformly: 0 top, 1
                    // bottom, 2 left, 3 right, using the same rotation ranges as the cell
                    // placement.
                    when (Random.nextInt(0, 4)) {
                        0 -> placeItemRandomly(size, item)
                        1 -> {
                            item.x = Random.nextInt(0, binding.itemsContainer.width - size).toFloat()
                            item.y = (binding.itemsContainer.height - size).toFloat()
                            val bottomRotation = Random.nextInt(0, 90).plus(315)
                            item.rotation =
                                if (bottomRotation <= 360) (bottomRotation - 360).toFloat()
                                else bottomRotation.toFloat()
                        }

                        2 -> {
                            item.x = 0f
                            item.y = Random.nextInt(0, binding.itemsContainer.height - size).toFloat()
                            item.rotation = Random.nextInt(45, 135).toFloat()
                        }

                        3 -> {
                            item.x = (binding.itemsContainer.width - size).toFloat()
                            item.y = Random.nextInt(0, binding.itemsContainer.height - size).toFloat()
                            item.rotation = Random.nextInt(225, 315).toFloat()
                        }
                    }
                }
                binding.itemsContainer.addView(item, size, size)
            } else {
                spawnJob?.cancel()
            }
        }

        // movement and collision loop (25 ms ticks); the movement cycle is recomputed once the counter passes 1000
        var shiftElapsed = 0L
        // Starts without delay and ticks every 25 ms, which is 40 ticks per second and matches
        // TICK_PER_SECOND.
        collisionJob = viewLifecycleOwner.lifecycleScope.startTimer(0L,
            25L,
        ) {
            // shiftElapsed grows by 40 per tick, so the cycle end position is recomputed on the
            // first tick and then every 25 ticks: values 40 to 960 move along the current cycle,
            // and 1000 recomputes and resets.
            if (shiftElapsed < 1000L) {
                if (shiftElapsed == 0L) {
                    moveAllItems(this, true)
                } else {
                    moveAllItems(this, false)
                }
            } else {
                moveAllItems(this, true)
                shiftElapsed = 0L
            }
            shiftElapsed += TICK_PER_SECOND
        }
    }

    /**
     * Cancels the three game loops; resetJob is not cancelled, so a showing result label still
     * hides on time.
     */
    fun stopGameTimers() {
        countdownJob?.cancel()
        spawnJob?.cancel()
        collisionJob?.cancel()
    }

    private fun createRoamingCaptureItem(size: Int): RoamingCaptureItem {
        val entity =
            if (binding.itemsContainer.childCount % CORRECT_ENTITY_PERIOD == 0) {
                viewModel.totalCount += 1
                viewModel.completionEvent.postValue(null)
                viewModel.correctEntity
            } else {
                val randomEntity = viewModel.entity.items.random()
                if (randomEntity.isCorrect) {
                    viewModel.totalCount += 1
                    viewModel.completionEvent.postValue(null)
                }
                randomEntity
            }
        binding.captureCounterLayout.binding.label.text = (
            "${viewModel.correctCount}/" +
                    "${viewModel.totalCount}"
            )
        // The item gets the image cached for the entity's URL, a capture callback, a target point
        // near the counter and its size.
        return RoamingCaptureItem(
            requireContext(),
            entity,
            viewModel.repository.bitmapCache[entity.imageUrl],
            {
                // On capture, only a correct entity raises correctCount; either kind shows its
                // title, or a default word, styled as correct or incorrect.
                if (it.isCorrect) {
                    viewModel.correctCount += 1
                    viewModel.completionEvent.postValue(null)
                }
                binding.textItemResult.isVisible = true
                if (it.isCorrect) {
                    binding.textItemResult.text = it.title ?: getString(R.string.correct)
                    binding.textItemResult.setBackgroundResource(R.drawable.capture_result_correct_background)
                    binding.textItemResult.setTextColorRes(R.color.accent)
                } else {
                    binding.textItemResult.text = it.title ?: getString(R.string.incorrect)
                    binding.textItemResult.setBackgroundResource(R.drawable.capture_result_incorrect_background)
                    binding.textItemResult.setTextColorRes(R.color.unacceptable)
                }
                // Cancelling the previous hide job means each new capture keeps the label visible
                // for a fresh full second.
                resetJob?.cancel()
                resetJob = viewLifecycleOwner.lifecycleScope.startTimer(1000L) {
                    binding.textItemResult.isVisible = false
                }
            },
            Point(
                targetCenterX,
                (
                    binding.layoutCounter.y +
                        binding.captureCounterLayout.height * 0.5 -
                        binding.itemsContainer.marginTop
                    )
                    .toInt(),
            ),
            size,
        )
    }

    /**
     * Moves the item by one fortieth of its cycle end pair per tick, so 40 ticks, one second,
     * cover the whole pair. The pair is recomputed on a cycle tick or when the item has none yet.
     */
    private fun applyCycleOffset(tick: Boolean, item: RoamingCaptureItem) {
        if (tick || item.currentCycleEndPosition == null) {
            item.computeCycleEndPosition(movementSpeed)
        }
        val endX = item.currentCycleEndPosition!!.first
        val endY = item.currentCycleEndPosition!!.second
        item.x += endX / TICK_PER_SECOND.toFloat()
        item.y += endY / TICK_PER_SECOND.toFloat()
    }

    private fun bounceOffWalls(item: RoamingCaptureItem) {
        try {
            // Normalises rotation into 0 up to but not including 360: 450 gives 90, -30 gives 330,
            // 720 gives 0.
            val referenceAngle =
                (item.rotation + ceil(-item.rotation / 360.0f) * 360.0f)
            // Bounce turn of 90 to 179 degrees; its sign depends on the wall and the current
            // heading.
            val bounceAngle = Random.nextInt(90, 180)
            // Only the first wall that matches is handled per tick, in the order left, top, right,
            // bottom. Each branch pulls the item one tick step back inside and recomputes its
            // cycle.
            when {
                item.x <= 0f -> {
                    item.x =
                        movementSpeed /
                            TICK_PER_SECOND
                    if (referenceAngle <= 270f) {
                        item.rotation -= bounceAngle
                    } else {
                        item.rotation += bounceAngle
                    }
                    item.computeCycleEndPosition(movementSpeed)
                }

                // The top limit is a tenth of the item size rather than zero, the same offset used
                // when items spawn at the top.
                item.y <= item.size * 0.1f -> {
                    item.y =
                        movementSpeed /
                            TICK_PER_SECOND + item.size * 0.1f
                    if (referenceAngle >= 0f && referenceAngle < 180f) {
                        item.rotation += bounceAngle
                    } else {
                        item.rotation -= bounceAngle
                    }
                    item.computeCycleEndPosition(movementSpeed)
                }

                item.x + item.width >= binding.itemsContainer.width -> {
                    item.x =
                        binding.itemsContainer.width -
                            item.width -
                            movementSpeed /
                            TICK_PER_SECOND
                    if (referenceAngle <= 90f) {
                        item.rotation -= bounceAngle
                    } else {
                        item.rotation += bounceAngle
                    }
                    item.computeCycleEndPosition(movementSpeed)
                }

                item.y + item.height >= binding.itemsContainer.height -> {
                    item.y =
                        binding.itemsContainer.height -
                            item.height -
                            movementSpeed /
                            TICK_PER_SECOND
                    if (referenceAngle <= 180f) {
                        item.rotation -= bounceAngle
                    } else {
                        item.rotation += bounceAngle
                    }
                    item.computeCycleEndPosition(movementSpeed)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Checks this item against every other collision-enabled child using whole-pixel rectangles;
     * any failure, such as a child that is not an item, ends the pass silently.
     */
    private fun separateOverlappingItems(item: RoamingCaptureItem) {
        try {
            binding.itemsContainer.children.forEach { view ->
                if (view == item) return@forEach
                val child = view as RoamingCaptureItem
                if (!child.collisionEnabled) return@forEach
                val itemRect = Rect(
                    item.x.toInt(),
                    item.y.toInt(),
                    item.x.toInt() + item.width,
                    item.y.toInt() + item.height,
                )
                val childRect = Rect(
                    child.x.toInt(),
                    child.y.toInt(),
                    child.x.toInt() + child.width,
                    child.y.toInt() + child.height,
                )
                if (itemRect.intersect(childRect)) {
                    // On overlap the two items swap headings and are pushed one tick step apart on
                    // each axis, away from each other, then both recompute their cycle.
                    val rotationTemp = item.rotation
                    item.rotation = child.rotation
                    child.rotation = rotationTemp
                    if (item.x <= child.x) {
                        item.x -= movementSpeed / TICK_PER_SECOND
                        child.x += movementSpeed / TICK_PER_SECOND
                    } else {
                        item.x += movementSpeed / TICK_PER_SECOND
                        child.x -= movementSpeed / TICK_PER_SECOND
                    }
                    if (item.y <= child.y) {
                        item.y -= movementSpeed / TICK_PER_SECOND
                        child.y += movementSpeed / TICK_PER_SECOND
                    } else {
                        item.y += movementSpeed / TICK_PER_SECOND
                        child.y -= movementSpeed / TICK_PER_SECOND
                    }
                    item.computeCycleEndPosition(movementSpeed)
                    child.computeCycleEndPosition(movementSpeed)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun placeItemRandomly(size: Int, item: RoamingCaptureItem) {
        // Random x across the width with the y fixed at the top limit; the heading is 135..224
        // degrees, the same range as top edge cells.
        item.x = Random.nextInt(0, binding.itemsContainer.width - size).toFloat()
        item.y = size * 0.1f
        item.rotation = Random.nextInt(0, 90).plus(135).toFloat()
    }

    companion object {
        /**
         * Ticks per second of the movement loop; it equals 1000 ms divided by the 25 ms period and
         * divides every per-tick step.
         */
        private const val TICK_PER_SECOND = 40
        /**
         * Spacing of the forced correct spawns.
         */
        private const val CORRECT_ENTITY_PERIOD = 5

        /**
         * One movement step for each collision-enabled child: advance along its cycle, then
         * resolve walls, then resolve overlaps. Items with collision disabled are left alone, and
         * an exception ends the step for the items left in the pass.
         */
        private fun moveAllItems(fragment: RoamingCaptureFragment, tick: Boolean) {
            try {
                fragment.binding.itemsContainer.children.forEach { view ->
                    val item = view as RoamingCaptureItem
                    if (!item.collisionEnabled) return@forEach
                    fragment.applyCycleOffset(tick, item)
                    fragment.bounceOffWalls(item)
                    fragment.separateOverlappingItems(item)
                }
            } catch (_: Exception) {
            }
        }
    }
}
