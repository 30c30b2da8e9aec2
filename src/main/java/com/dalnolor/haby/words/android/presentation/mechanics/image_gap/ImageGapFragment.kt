/*
 * Runs one image-gap exercise: a row of option tiles sits under a picture, and each gap tile is
 * drawn over the picture at a position scaled from the picture's pixel coordinates. Tiles are
 * dropped or tapped into gaps through the view model. Each refresh from setupViewModel builds the
 * views only while the containers are empty and afterwards just asks the existing items to redraw.
 * The pending callback is two-phase: the first call grades the gaps, disables the options and
 * sends the answers, and the second call ends the game.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_gap

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.databinding.FragmentMechanicImageGapBinding
import com.dalnolor.haby.words.android.presentation.custom.FragmentViewBindingDelegate
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.makeramen.roundedimageview.RoundedImageView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every tile gets the same click and drop handlers, so the option row and the gaps share one
 * entity-driven state model.
 */
class ImageGapFragment : BaseMechanicFragment(R.layout.fragment_mechanic_image_gap) {

    /**
     * Resolved through Koin; it owns the entity, the source bitmap and the correct and total
     * counts that this fragment reads and changes.
     */
    private val viewModel: ImageGapViewModel by viewModel()
    /**
     * Bound to the inflated layout through the delegate, so it is only used from onViewCreated
     * onward.
     */
    private val binding by FragmentViewBindingDelegate(this, FragmentMechanicImageGapBinding::bind)

    /**
     * Registers both the refresh lambda and the pending callback; the lambda may run several
     * times, which the childCount checks depend on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view = view, savedInstanceState = savedInstanceState, mechanicsViewModel = viewModel) {
            // An empty container means first build; a later refresh reuses the existing tiles so
            // their positions and listeners stay in place.
            if (binding.optionsContainer.childCount == 0) {
                // Square side is an equal share of the row minus a spacing dimension, e.g. width
                // 1000 px, 4 options and a 20 px dimension give 1000 / 4 - 20 = 230 px.
                val v = (binding.optionsContainer.width / viewModel.entity.options.size - resources.getDimension(R.dimen._10sdp)).toInt()
                // Each option's id is set to its list index.
                viewModel.entity.options.forEachIndexed { i, itemEntity ->
                    itemEntity.id = i
                    binding.optionsContainer.addView(
                        ImageGapItem(
                            context = requireContext(),
                            entity = itemEntity,
                            clickListener = { onImageGapClicked(it) },
                            dropListener = { viewModel.handleDrop(it) },
                        ),
                        v, v,
                    )
                }
            } else {
                // Tiles redraw from their entities, which the view model and the click handler
                // change in place.
                binding.optionsContainer.children.forEach { (it as ImageGapItem).updateUI() }
            }

            if (binding.imageContainer.childCount == 0) {
                val sourceImage = RoundedImageView(requireContext()).apply {
                    setImageBitmap(viewModel.sourceImage)
                    cornerRadius = resources.getDimension(R.dimen._8sdp)
                    adjustViewBounds = true
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
                }
                binding.imageContainer.addView(sourceImage)

                // Placement reads the container's width and height, so it waits for layout, when
                // both are measured.
                binding.imageContainer.runOnceOnLayout {
                    viewModel.entity.answers.forEachIndexed { i, itemEntity ->
                        val viewRatio = binding.imageContainer.width / binding.imageContainer.height.toFloat()
                        val imageRatio = viewModel.sourceImage!!.width / viewModel.sourceImage!!.height.toFloat()

                        // Scale gap positions to the fitted image and offset them by the letterbox margin
                        val layoutParams = when {
                            // Exact float match: the image fills the container, so there is no
                            // offset on either axis.
                            viewRatio == imageRatio -> {
                                val scale = binding.imageContainer.height / viewModel.sourceImage!!.height.toFloat()
                                val width = (itemEntity.imageGapItemAnswerPayload!!.size * scale).toInt()
                                val height = (itemEntity.imageGapItemAnswerPayload!!.size * scale).toInt()
                                FrameLayout.LayoutParams(width, height).apply {
                                    leftMargin = (itemEntity.imageGapItemAnswerPayload!!.locationX * scale).toInt() - width / 2
                                    topMargin = (itemEntity.imageGapItemAnswerPayload!!.locationY * scale).toInt() - height / 2
                                }
                            }
                            // Container is relatively wider, so height sets the scale and the side
                            // margin is added, e.g. container 1000x500 and image 800x800 give
                            // scale 0.625, image width 500, offset 250; a gap at x 400 with size
                            // 160 gets width 100 and leftMargin 250 + 250 - 50 = 450.
                            viewRatio > imageRatio -> {
                                val scale = binding.imageContainer.height / viewModel.sourceImage!!.height.toFloat()
                                val width = (itemEntity.imageGapItemAnswerPayload!!.size * scale).toInt()
                                val height = (itemEntity.imageGapItemAnswerPayload!!.size * scale).toInt()
                                FrameLayout.LayoutParams(width, height).apply {
                                    leftMargin = ((binding.imageContainer.width - viewModel.sourceImage!!.width * scale) / 2).toInt() + (itemEntity.imageGapItemAnswerPayload!!.locationX * scale).toInt() - width / 2
                                    topMargin = (itemEntity.imageGapItemAnswerPayload!!.locationY * scale).toInt() - height / 2
                                }
                            }
                            else -> {
                                // Container is relatively taller, so width sets the scale and the
                                // top and bottom margin is added to topMargin instead.
                                val scale = binding.imageContainer.width / viewModel.sourceImage!!.width.toFloat()
                                val width = (itemEntity.imageGapItemAnswerPayload!!.size * scale).toInt()
                                val height = (itemEntity.imageGapItemAnswerPayload!!.size * scale).toInt()
                                FrameLayout.LayoutParams(width, height).apply {
                                    leftMargin = (itemEntity.imageGapItemAnswerPayload!!.locationX * scale).toInt() - width / 2
                                    topMargin = ((binding.imageContainer.height - viewModel.sourceImage!!.height * scale) / 2).toInt() + (itemEntity.imageGapItemAnswerPayload!!.locationY * scale).toInt() - height / 2
                                }
                            }
                        }

                        // A gap's id is its index in answers, which onImageGapClicked uses to find
                        // it again.
                        itemEntity.id = i
                        binding.imageContainer.addView(
                            ImageGapItem(
                                context = requireContext(),
                                entity = itemEntity,
                                clickListener = { onImageGapClicked(it) },
                                dropListener = { viewModel.handleDrop(it) },
                            ),
                            layoutParams
                        )
                    }
                }
            } else {
                // Child 0 is the source image, the gaps follow it
                viewModel.entity.answers.forEachIndexed { i, _ ->
                    (binding.imageContainer[i + 1] as ImageGapItem).updateUI()
                }
            }

            // Answered is true only when every gap is in ANSWER_UNCHECKED, or once the game is
            // finished.
            gamesViewModel.showResult(answered = viewModel.entity.answers.filter { it.state == ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED }.size == viewModel.entity.answers.size || viewModel.questionEntity.isGameFinished)
            // Runs only while conditionShown is false; the null event is posted before the
            // condition is shown.
            if (!conditionShown) {
                gamesViewModel.practiceSessionEvent.postValue(null)
                showCondition()
            }
            // After grading, each refresh shows the score against the question's acceptability
            // threshold.
            if (viewModel.questionEntity.isGameFinished) {
                showPercentResult(viewModel.correctCount, viewModel.totalCount, viewModel.questionEntity.questionResponse.acceptability, true)
            }
        }

        gamesViewModel.pendingCallback = {
            if (!viewModel.questionEntity.isGameFinished) {
                // Reset so the count is rebuilt from scratch during grading.
                viewModel.correctCount = 0
                val answers = viewModel.entity.answers.mapIndexed { i, it ->
                    val answerId = viewModel.entity.options[it.droppedId].answerId
                    AnswerItemSchema(
                        wasChosen = true,
                        answeredCorrectly = answerId == it.answerId,
                        answerId = it.answerId,
                        gapId = it.imageGapItemAnswerPayload?.order,
                    ).apply {
                        if (answerId == it.answerId) {
                            viewModel.correctCount++
                            it.state =
                                ImageGapViewModel.ImageGapItemStates.ANSWER_RIGHT
                        } else {
                            it.state =
                                ImageGapViewModel.ImageGapItemStates.ANSWER_WRONG
                        }
                    }
                }
                // Options never placed are locked, so the board can't change after grading.
                viewModel.entity.options
                    .filter { it.state == ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED }
                    .forEach { it.state = ImageGapViewModel.ImageGapItemStates.DISABLED }
                // Set before the answers are sent and views notified, so the next refresh shows
                // the finished state and the percent result; a second call then goes to
                // onGameFinished.
                viewModel.questionEntity.isGameFinished = true
                viewModel.sendAnswer(answers)
                viewModel.notifyChanged()
            } else {
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            }
        }
    }

    /**
     * Tapping an enabled option does the same as dropping it; any other tapped item is treated as
     * a filled gap, so its id indexes answers and its droppedId indexes options.
     */
    private fun onImageGapClicked(imageGapItemEntity: ImageGapItemEntity) {
        if (imageGapItemEntity.state == ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED) {
            viewModel.handleDrop(imageGapItemEntity)
        } else {
            viewModel.entity.options[imageGapItemEntity.droppedId].state =
                ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED
            // The option gets the gap's image back, re-enabling it in the row, and the gap is
            // emptied with droppedId reset to -1.
            viewModel.entity.options[imageGapItemEntity.droppedId].image =
                viewModel.entity.answers[imageGapItemEntity.id].image
            viewModel.entity.answers[imageGapItemEntity.id].state =
                ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY
            viewModel.entity.answers[imageGapItemEntity.id].droppedId = -1
            viewModel.notifyChanged()
        }
    }
}
