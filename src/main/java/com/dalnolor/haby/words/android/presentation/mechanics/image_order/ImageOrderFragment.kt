/*
 * Runs an image-ordering exercise in which option images are tapped or dragged onto answer slots,
 * and each slot is then checked against the option placed on it. All item state lives in the view
 * model's entity lists, and the ImageOrderItem views created here hold those same entity objects.
 * The handlers change that state and then call notifyChanged, while updateUI is handed to
 * setupViewModel as the redraw step. The pending callback works in two calls: the first grades the
 * slots and marks the game finished, and the second reports acceptability to gamesViewModel.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.image_order

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.databinding.FragmentMechanicImageOrderBinding
import com.dalnolor.haby.words.android.presentation.custom.FragmentViewBindingDelegate
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageOrderFragment : BaseMechanicFragment(R.layout.fragment_mechanic_image_order) {

    private val viewModel: ImageOrderViewModel by viewModel()
    private val binding: FragmentMechanicImageOrderBinding by FragmentViewBindingDelegate(this, FragmentMechanicImageOrderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view, savedInstanceState, viewModel, ::updateUI)

        // On the first call this grades the answers and sets isGameFinished. Any later call skips
        // grading and only calls onGameFinished with isAcceptable.
        gamesViewModel.pendingCallback = {
            if (!viewModel.questionEntity.isGameFinished) {
                // Check every answer slot against the option dropped on it
                val answerList = ArrayList<AnswerItemSchema>()
                // The count is rebuilt from zero on each grading pass, so correctCount holds only
                // this pass's matches.
                viewModel.correctCount = 0
                viewModel.entity.answers.forEach { answer ->
                    try {
                        // droppedId indexes into options. A slot whose droppedId is out of range,
                        // such as -1 after the slot is cleared, throws here. The catch logs it,
                        // and that slot gets no AnswerItemSchema and keeps its state.
                        val droppedAnswerId = viewModel.entity.options[answer.droppedId].answerId
                        answerList.add(
                            AnswerItemSchema(
                                true,
                                droppedAnswerId == answer.answerId,
                                answer.answerId,
                                answer.id
                            )
                        )
                        // For example, a slot with answerId 3 holding an option whose answerId is
                        // 3 is marked right and counted; any other answerId marks it wrong.
                        if (droppedAnswerId == answer.answerId) {
                            viewModel.correctCount++
                            answer.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_RIGHT
                        } else {
                            answer.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_WRONG
                        }
                    } catch (e: Exception) {
                        // The error description joins the exception message with the string form
                        // of questionEntity.
                        viewModel.postEvent(
                            EventTrackRequestBody(
                                eventName = EventName.ERROR.stringValue,
                                eventPayload = EventPayload(errorDescription = e.message + viewModel.questionEntity)
                            ),
                            false
                        )
                    }
                }
                // Options still enabled after grading are disabled, so no further drops can happen
                // on a finished game.
                viewModel.entity.options
                    .filter { it.state == ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED }
                    .forEach { it.state = ImageOrderViewModel.ImageOrderItemStates.DISABLED }
                // The finished flag is set before sendAnswer and notifyChanged, so that the redraw
                // shows the percent result and the next callback takes the other branch.
                viewModel.questionEntity.isGameFinished = true
                viewModel.sendAnswer(answerList)
                viewModel.notifyChanged()
            } else {
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            }
        }
    }

    private fun updateUI() {
        // Item views are built only while the container is empty. Later calls refresh the existing
        // views in place through ImageOrderItem.updateUI instead of rebuilding them.
        if (binding.answersContainer.childCount == 0) {
            viewModel.entity.apply {

                // The side labels appear only when both texts are present. One label on its own
                // leaves both containers as they were.
                if (leftOption != null && rightOption != null) {
                    binding.layoutLeftOptionContainer.visibility = View.VISIBLE
                    binding.layoutRightOptionContainer.visibility = View.VISIBLE
                    binding.textLeftOption.text = leftOption
                    binding.textRightOption.text = rightOption
                }

                // The answer cells are sized from the options count, not the answers count. For
                // example, with a width of 1000, 3 options and a margin of 12, integer division
                // gives 333 and then 333 - 12.0 gives 321.
                val itemSize =
                    (binding.answersContainer.width / options.size
                            - resources.getDimension(R.dimen.card_margin_image_order)).toInt()
                for (item in answers) {
                    binding.answersContainer.addView(
                        ImageOrderItem(
                            requireContext(),
                            item,
                            viewModel.repository.bitmapCache[item.imageUrl],
                            ::onImageOrderClicked,
                            ::onImageOrderDropped,
                            ::onDrag
                        ),
                        itemSize,
                        itemSize
                    )
                }
            }
        } else {
            // This cast requires every child to be an ImageOrderItem, which holds while only this
            // method adds views.
            binding.answersContainer.children.forEach {
                (it as ImageOrderItem).updateUI()
            }
        }

        if (binding.optionsContainer.childCount == 0) {
            // Options use the same formula as the answers, with the answers container's width, so
            // both rows get the same cell size.
            val itemSize =
                (binding.answersContainer.width / viewModel.entity.options.size
                        - resources.getDimension(R.dimen.card_margin_image_order)).toInt()
            for (item in viewModel.entity.options) {
                binding.optionsContainer.addView(
                    ImageOrderItem(
                        requireContext(),
                        item,
                        viewModel.repository.bitmapCache[item.imageUrl],
                        ::onImageOrderClicked,
                        ::onImageOrderDropped,
                        ::onDrag
                    ),
                    itemSize, itemSize
                )
            }
        } else {
            binding.optionsContainer.children.forEach {
                (it as ImageOrderItem).updateUI()
            }
        }

        // showResult receives true when every answer is still ANSWER_UNCHECKED or when the game
        // has been graded.
        val itemsLeft =
            viewModel.entity.answers.filter { it.state == ImageOrderViewModel.ImageOrderItemStates.ANSWER_UNCHECKED }
        gamesViewModel.showResult(
            itemsLeft.size == viewModel.entity.answers.size ||
                    viewModel.questionEntity.isGameFinished
        )

        // The condition text is set, and the null practice session event is posted, only once per
        // fragment instance.
        if (!conditionShown) {
            binding.textCondition.text =
                viewModel.questionEntity.questionResponse.condition
            gamesViewModel.practiceSessionEvent.postValue(null)
            conditionShown = true
        }

        // The percent figure comes from the correctCount filled in during grading and from
        // totalCount, checked against the question's acceptability.
        if (viewModel.questionEntity.isGameFinished) {
            showPercentResult(
                viewModel.correctCount,
                viewModel.totalCount,
                viewModel.questionEntity.questionResponse.acceptability,
                true
            )
        }
    }

    /**
     * When canceled is false, a zoomed preview of the dragged image replaces the condition text.
     * When it is true, the normal view is restored.
     */
    private fun onDrag(item: ImageOrderItemEntity, canceled: Boolean) {
        if (!canceled) {
            binding.textCondition.visibility = View.GONE
            binding.containerImageZoomed.visibility = View.VISIBLE
            // The title is shown only when it is not blank. Otherwise the title container keeps
            // its current visibility.
            item.title?.let {
                if (!it.isNullOrBlank()) {
                    binding.textTitle.text = it
                    binding.containerTextTitle.visibility = View.VISIBLE
                }
            }
            binding.imageZoomed.setImageBitmap(viewModel.repository.bitmapCache[item.imageUrl])
        } else {
            binding.textCondition.visibility = View.VISIBLE
            binding.containerImageZoomed.visibility = View.GONE
            binding.containerTextTitle.visibility = View.GONE
        }
    }

    /**
     * Tapping an enabled option works like dropping it. Tapping anything else is taken as clearing
     * a filled slot: its option is re-enabled with the image copied back, and the slot is emptied
     * with droppedId reset to -1.
     */
    private fun onImageOrderClicked(item: ImageOrderItemEntity) {
        if (item.state == ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED) {
            viewModel.onItemDropped(item)
        } else {
            viewModel.entity.options[item.droppedId].apply {
                state = ImageOrderViewModel.ImageOrderItemStates.OPTION_ENABLED
                image = item.image
            }
            item.state = ImageOrderViewModel.ImageOrderItemStates.ANSWER_EMPTY
            item.droppedId = -1
            viewModel.notifyChanged()
        }
    }

    /**
     * A completed drop also closes the zoomed preview, which is the same reset as a canceled drag.
     */
    private fun onImageOrderDropped(item: ImageOrderItemEntity) {
        viewModel.onItemDropped(item)
        binding.textCondition.visibility = View.VISIBLE
        binding.containerImageZoomed.visibility = View.GONE
        binding.containerTextTitle.visibility = View.GONE
    }
}
