/*
 * Runs a matching mechanic: numbered markers are placed over an image at coordinates taken from
 * each option's payload, and the user pairs items in an options column with items in an answers
 * column by tapping, with a connector line drawn for each pair. updateUI is passed to
 * setupViewModel as the render function. It builds the views on the first pass and only refreshes
 * them on later passes. onPairOptionClicked changes the pairing state held in viewModel.entity,
 * where pairId -1 means unpaired and any other value is an index into the opposite list. It then
 * calls notifyChanged. pendingCallback grades the pairs, marks the question finished and sends the
 * answers.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap

import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ImageTextGapItemAnswerPayload
import com.dalnolor.haby.words.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.databinding.FragmentMechanicImageTextGapBinding
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.mechanics.common.ConnectorDrawView
import com.dalnolor.haby.words.android.presentation.mechanics.common.PairOptionItem
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageTextGapFragment : BaseMechanicFragment(R.layout.fragment_mechanic_image_text_gap) {

    val viewModel: ImageTextGapsViewModel by viewModel()

    val binding by viewBinding(FragmentMechanicImageTextGapBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view, savedInstanceState, viewModel, ::updateUI)

        // Runs when gamesViewModel calls back. If the question is already finished it reports
        // onGameFinished with isAcceptable; otherwise it grades the current pairs.
        gamesViewModel.pendingCallback = {
            with(viewModel) {
                if (questionEntity.isGameFinished) {
                    gamesViewModel.onGameFinished(isAcceptable)
                } else {
                    // The count is reset so that each grading pass counts from zero.
                    correctCount = 0
                    val answers = mutableListOf<AnswerItemSchema>()
                    entity.options.forEachIndexed { index, optionEntity ->
                        val isCorrect = if (entity.answers[optionEntity.pairId].answerId == optionEntity.answerId) {
                            index == (optionEntity.answerPayload!! as ImageTextGapItemAnswerPayload).order - 1
                        } else {
                            false
                        }
                        answers.add(
                            AnswerItemSchema(
                                true,
                                isCorrect,
                                optionEntity.answerId,
                                (optionEntity.answerPayload!! as ImageTextGapItemAnswerPayload).order
                            )
                        )
                        // The option and its paired answer receive the same RIGHT_PAIR or
                        // WRONG_PAIR state, so both columns show the outcome.
                        if (isCorrect) {
                            correctCount++
                            optionEntity.state = PairOptionItem.PairOptionStates.RIGHT_PAIR
                            entity.answers[optionEntity.pairId].state = PairOptionItem.PairOptionStates.RIGHT_PAIR
                        } else {
                            optionEntity.state = PairOptionItem.PairOptionStates.WRONG_PAIR
                            entity.answers[optionEntity.pairId].state = PairOptionItem.PairOptionStates.WRONG_PAIR
                        }
                    }
                    // The flag is set before sending and notifying, so updateUI takes its finished
                    // branch and onPairOptionClicked ignores further taps.
                    questionEntity.isGameFinished = true
                    sendAnswer(answers)
                    notifyChanged()
                }
            }
        }
    }

    /**
     * An empty container means nothing has been built yet: the image and markers are created once,
     * and later calls only refresh the marker views.
     */
    fun initOrUpdateImageContainer() {
        if (binding.imageContainer.childCount == 0) {
            val imageView = RoundedImageView(requireContext()).apply {
                setImageBitmap(viewModel.imageBitmap)
                cornerRadius = resources.getDimension(R.dimen.corner_radius_very_small)
                adjustViewBounds = true
                // -1 for both dimensions is MATCH_PARENT, so the image fills the container.
                layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
            binding.imageContainer.addView(imageView)
            // Marker positions depend on the container's measured width and height, which are only
            // known after layout.
            binding.imageContainer.runOnceOnLayout {
                viewModel.entity.options.forEach { optionEntity ->
                    val size = resources.getDimension(R.dimen.dp_34).toInt()
                    val params = FrameLayout.LayoutParams(size, size)

                    // Comparing the two aspect ratios shows which side limits the fitted image.
                    // The placement math assumes the image is scaled to fit and centered, leaving
                    // equal empty bands on the other axis.
                    val layoutRatio = binding.imageContainer.width / binding.imageContainer.height.toFloat()
                    val imageRatio = viewModel.imageBitmap!!.width / viewModel.imageBitmap!!.height.toFloat()
                    val payload = optionEntity.answerPayload as ImageTextGapItemAnswerPayload

                    // Map the marker's image coordinates onto the scaled, centered image
                    if (layoutRatio == imageRatio) {
                        val scale = binding.imageContainer.height / viewModel.imageBitmap!!.height.toFloat()
                        params.leftMargin = (scale * payload.locationX).toInt() - size / 2
                        params.topMargin = (scale * payload.locationY).toInt() - size / 2
                    } else if (layoutRatio > imageRatio) {
                        val scale = binding.imageContainer.height / viewModel.imageBitmap!!.height.toFloat()
                        val indent = (binding.imageContainer.width - scale * viewModel.imageBitmap!!.width) / 2f
                        // Subtracting half the marker size centers the marker on the point instead
                        // of putting its corner there.
                        params.leftMargin = indent.toInt() + (scale * payload.locationX).toInt() - size / 2
                        params.topMargin = (scale * payload.locationY).toInt() - size / 2
                    } else {
                        // Container taller than the image: width sets the scale and the vertical
                        // centering band is added to the top margin instead.
                        val scale = binding.imageContainer.width / viewModel.imageBitmap!!.width.toFloat()
                        val indent = (binding.imageContainer.height - scale * viewModel.imageBitmap!!.height) / 2f
                        params.leftMargin = (scale * payload.locationX).toInt() - size / 2
                        params.topMargin = indent.toInt() + (scale * payload.locationY).toInt() - size / 2
                    }

                    binding.imageContainer.addView(PairOptionItemView(requireContext(), optionEntity), params)
                }
            }
        } else {
            // Only marker children are refreshed; the image view added first is skipped by the
            // type check.
            binding.imageContainer.children.forEach { view ->
                if (view is PairOptionItemView) {
                    view.updateState()
                }
            }
        }
    }

    /**
     * Handles taps. Here id is the item's index in its own list (options when isOption, answers
     * otherwise), and pairId is the index of its partner in the other list, or -1.
     */
    fun onPairOptionClicked(pairItemEntity: PairOptionItemEntity) {
        if (viewModel.questionEntity.isGameFinished) return

        with(viewModel) {
            // Tapping an item that is already paired breaks the pair on both sides and returns
            // both items to OPTION_UNSELECTED.
            if (pairItemEntity.pairId != -1) {
                if (pairItemEntity.isOption) {
                    entity.answers[pairItemEntity.pairId].pairId = -1
                    entity.answers[pairItemEntity.pairId].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                    entity.options[pairItemEntity.id].pairId = -1
                    entity.options[pairItemEntity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                } else {
                    entity.options[pairItemEntity.pairId].pairId = -1
                    entity.options[pairItemEntity.pairId].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                    entity.answers[pairItemEntity.id].pairId = -1
                    entity.answers[pairItemEntity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                }
                notifyChanged()
            } else {
                // Nothing selected yet, so the tapped item becomes the selection.
                if (selectedOption == null) {
                    selectOption(pairItemEntity)
                    notifyChanged()
                } else if (selectedOption?.id == pairItemEntity.id && selectedOption?.isOption == pairItemEntity.isOption) {
                    if (pairItemEntity.isOption) {
                        entity.options[pairItemEntity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                    } else {
                        entity.answers[pairItemEntity.id].state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                    }
                    selectedOption = null
                    notifyChanged()
                } else if (selectedOption?.isOption == pairItemEntity.isOption) {
                    if (pairItemEntity.isOption) {
                        entity.options.forEach {
                            if (it.pairId == -1) {
                                it.state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                            }
                        }
                    } else {
                        entity.answers.forEach {
                            if (it.pairId == -1) {
                                it.state = PairOptionItem.PairOptionStates.OPTION_UNSELECTED
                            }
                        }
                    }
                    selectOption(pairItemEntity)
                    notifyChanged()
                } else {
                    // An item on the opposite side completes a pair. Both items store each other's
                    // index, and the tapped item copies the selected item's pairColor so the pair
                    // shares one color.
                    selectedOption?.let {
                        if (pairItemEntity.isOption) {
                            entity.options[pairItemEntity.id].pairId = it.id
                            entity.options[pairItemEntity.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
                            entity.options[pairItemEntity.id].pairColor = it.pairColor
                            entity.answers[it.id].pairId = pairItemEntity.id
                            entity.answers[it.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
                        } else {
                            entity.answers[pairItemEntity.id].pairId = it.id
                            entity.answers[pairItemEntity.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
                            entity.answers[pairItemEntity.id].pairColor = it.pairColor
                            entity.options[it.id].pairId = pairItemEntity.id
                            entity.options[it.id].state = PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
                        }
                        selectedOption = null
                        notifyChanged()
                    }
                }
            }
        }
    }

    /**
     * Renders the current state into the image markers, both columns and the connectors, then
     * updates the result controls.
     */
    private fun updateUI() {
        initOrUpdateImageContainer()

        with(viewModel) {
            // An empty options column means this is the first render, so colors, option views and
            // connectors are created here.
            if (binding.optionsColumn.childCount == 0) {
                entity.answers.forEachIndexed { index, _ ->
                    with(requireContext()) {
                        // One color is added per answer. The first eight are looked up by resource
                        // name, mechanics_columns_pair_color_1 to _8. Any further answers get a
                        // random opaque color.
                        if (index < 8) {
                            pairColors.add(ContextCompat.getColor(this, resources.getIdentifier("mechanics_columns_pair_color_${index + 1}", "color", packageName)))
                        } else {
                            pairColors.add(Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256)))
                        }
                    }
                }

                entity.options.forEach {
                    binding.optionsColumn.addView(PairOptionItem(requireContext(), it, ::onPairOptionClicked))

                    // One ConnectorDrawView is created per option, so connector index i always
                    // belongs to option i. The size check stops extra connectors from being added.
                    if (binding.connectorsContainer.childCount < entity.options.size) {
                        binding.connectorsContainer.addView(ConnectorDrawView(requireContext()), FrameLayout.LayoutParams(-1, -1))
                    }
                }
            } else {
                // Later renders refresh the existing views instead of recreating them.
                binding.optionsColumn.children.forEach { view ->
                    (view as PairOptionItem).updateAppearance()
                }
            }

            if (binding.answersColumn.childCount == 0) {
                entity.answers.forEach {
                    binding.answersColumn.addView(PairOptionItem(requireContext(), it, ::onPairOptionClicked))
                }
            } else {
                binding.answersColumn.children.forEach { view ->
                    (view as PairOptionItem).updateAppearance()
                }
            }

            // Draws or clears one connector per option, at the same index as the option.
            val targetAbove = binding.optionsColumn
            targetAbove.children.forEachIndexed { index, child ->
                val targetBelowId = entity.options[index].pairId
                val pairColor = entity.options[index].pairColor

                // Offset that centers the shorter column against the taller one
                val offset = (Math.abs(binding.answersColumn.height - targetAbove.height) / 2)
                // The shorter column is centered, so its children's y values need the
                // half-difference added. For example, an answers column of height 600 and an
                // options column of height 400 give offset 100: start points move down 100 and end
                // points stay as they are.
                val marginBottom = if (targetAbove.height < binding.answersColumn.height) offset else 0
                val marginTop = if (targetAbove.height < binding.answersColumn.height) 0 else offset

                if (targetBelowId != -1) {
                    val connectorView = binding.connectorsContainer[index] as ConnectorDrawView
                    val startLocation = PointF(0f, child.y + targetAbove[index].height / 2 + marginBottom)
                    val endLocation = PointF(0f, binding.answersColumn[targetBelowId].y + binding.answersColumn[targetBelowId].height / 2 + marginTop)

                    // Each connector's vertical segment sits at its own x, so lines do not
                    // overlap. With 3 options and width 400, indexes 0, 1 and 2 turn at x = 100,
                    // 200 and 300.
                    val turningPoint = binding.connectorsContainer.width / (binding.optionsColumn.childCount + 1f) * (index + 1)

                    connectorView.apply {
                        // This return acts as a continue. A connector that is already animating is
                        // left alone, and its flag is only cleared by the unpaired branch below.
                        if (animating) return@forEachIndexed
                        animating = true
                        phaseAnimator.cancel()
                        path.reset()
                        // The path runs from the left edge at the option's height, turns
                        // vertically at turningPoint, and ends at the right edge at the answer's
                        // height.
                        path.moveTo(0f, startLocation.y)
                        path.lineTo(turningPoint, startLocation.y)
                        path.lineTo(turningPoint, endLocation.y)
                        path.lineTo(width.toFloat(), endLocation.y)
                        paint.color = pairColor
                        // phase starts at the full measured path length before the 300 ms animator
                        // is started.
                        phase = PathMeasure(path, false).length
                        phaseAnimator.duration = 300
                        phaseAnimator.start()
                    }
                } else {
                    (binding.connectorsContainer[index] as ConnectorDrawView).apply {
                        // Clearing the flag lets the connector animate again the next time this
                        // option is paired.
                        animating = false
                        phaseAnimator.cancel()
                        path.reset()
                        invalidate()
                    }
                }
            }

            // The result control is shown once every option is in OPTION_HAS_PAIR or the question
            // is finished. After grading, the states become RIGHT_PAIR or WRONG_PAIR, so the
            // finished flag is what keeps it shown.
            gamesViewModel.showResult(entity.options.filterTo(arrayListOf()) {
                it.state == PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
            }.size == entity.options.size || questionEntity.isGameFinished)

            // On the first render where conditionShown is false, a null practice event is posted
            // before showCondition.
            if (!conditionShown) {
                gamesViewModel.practiceSessionEvent.postValue(null)
                showCondition()
            }

            if (questionEntity.isGameFinished) {
                initOrUpdateImageContainer()
                showPercentResult(correctCount, totalCount, questionEntity.questionResponse.acceptability, true)
                // After grading, each connector is recolored green or red according to the state
                // of the option at the same index.
                binding.optionsColumn.children.forEachIndexed { index, _ ->
                    if (entity.options[index].state == PairOptionItem.PairOptionStates.RIGHT_PAIR) {
                        (binding.connectorsContainer[index] as ConnectorDrawView).setColor(resources.getColor(R.color.green_4FD293))
                    } else {
                        (binding.connectorsContainer[index] as ConnectorDrawView).setColor(resources.getColor(R.color.red_FD4F4F))
                    }
                }
            }
        }
    }
}
