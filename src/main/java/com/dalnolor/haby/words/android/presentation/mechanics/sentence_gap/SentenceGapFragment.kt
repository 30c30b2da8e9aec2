/*
 * Runs the sentence gap exercise, in which options are dropped into the gaps of a sentence and the
 * filled gaps are then scored. SentenceGapItem views report drops and returns through the listener
 * methods, which change entity states in SentenceGapViewModel and call notifyChanged. updateUI,
 * passed to setupViewModel, builds the item views on its first call and afterwards refreshes only
 * items whose state changed. The pendingCallback on gamesViewModel acts in two steps: the first
 * call grades the gaps, sends the answers and marks the game finished, and the next call reports
 * the finish with viewModel.isAcceptable.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.databinding.FragmentMechanicSentenceGapBinding
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dalnolor.haby.words.android.presentation.custom.viewBinding

class SentenceGapFragment : BaseMechanicFragment(R.layout.fragment_sentence_gap),
    SentenceGapItem.SentenceGapItemListener {

    private val viewModel: SentenceGapViewModel by lazy {
        getViewModel<SentenceGapViewModel>()
    }

    private val binding by viewBinding(FragmentMechanicSentenceGapBinding::bind)

    /**
     * Row count for which dividers were last drawn; 0 means none have been drawn yet.
     */
    private var dividerCount: Int = 0

    override fun onItemDropped(sentenceGapItemEntity: SentenceGapItemEntity) {
        viewModel.onOptionDropped(sentenceGapItemEntity)
    }

    override fun onAnswerReturned(sentenceGapItemEntity: SentenceGapItemEntity) {
        // An option that is still enabled is handled as a drop. Otherwise the item is a filled
        // gap: its option is re-enabled and the gap is cleared.
        if (sentenceGapItemEntity.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED) {
            viewModel.onOptionDropped(sentenceGapItemEntity)
        } else {
            // This reads droppedId before it is reset to -1 two lines below, which matters when
            // the item is the same object as sentence[id].
            viewModel.entity.options[sentenceGapItemEntity.droppedId].state = SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED
            viewModel.entity.sentence[sentenceGapItemEntity.id].state = SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY
            viewModel.entity.sentence[sentenceGapItemEntity.id].droppedId = -1
            viewModel.entity.sentence[sentenceGapItemEntity.id].answerId = -1
            viewModel.entity.sentence[sentenceGapItemEntity.id].label = ""
            viewModel.notifyChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view, savedInstanceState, viewModel, this::updateUI)
        gamesViewModel.pendingCallback = {
            if (!viewModel.questionEntity.isGameFinished) {
                val data: MutableList<AnswerItemSchema> = kotlin.collections.mutableListOf()
                // The copy holds the same item objects, so the states set below also show up in
                // it.
                val entiryCopy = mutableListOf<SentenceGapItemEntity>().apply { addAll(viewModel.entity.sentence) }
                // index counts only unchecked gaps. Each of them must hold its option's position
                // in droppedId, or the options lookup fails.
                viewModel.entity.sentence.filter { it.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED }
                    .forEachIndexed { index, sentenceGapItemEntity ->
                        val assignedOption = viewModel.entity.options[sentenceGapItemEntity.droppedId]
                        // A gap is right only if its option is a correct one placed at its own
                        // orderIndex. For example, the third filled gap (index 2) is right with a
                        // correct option whose orderIndex is 2.
                        val isCorrect = assignedOption.isCorrect && index == assignedOption.orderIndex
                        data.add(AnswerItemSchema(
                            true,
                            isCorrect,
                            sentenceGapItemEntity.answerId,
                            index
                        ))
                        if (isCorrect) {
                            viewModel.correctCount += 1
                            sentenceGapItemEntity.state = SentenceGapViewModel.SentenceGapItemStates.ANSWER_RIGHT
                        } else {
                            sentenceGapItemEntity.state = SentenceGapViewModel.SentenceGapItemStates.ANSWER_WRONG
                        }
                    }
                // Correct options left unused are revealed as OPTION_RIGHT. Because that runs
                // first, the second check disables only the remaining unused options.
                viewModel.entity.options.forEach { option ->
                    if (option.isCorrect && option.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED)
                        option.state = SentenceGapViewModel.SentenceGapItemStates.OPTION_RIGHT
                    if (option.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED)
                        option.state = SentenceGapViewModel.SentenceGapItemStates.OPTION_DISABLED
                }
                viewModel.entity.sentence = entiryCopy
                viewModel.questionEntity.isGameFinished = true
                viewModel.sendAnswer(data)
                viewModel.notifyChanged()
            } else {
                // This runs on the call after grading has finished.
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            }
        }
    }

    private fun updateUI() {
        // The views are built on the first call only. Later calls update an item only when its
        // shown currentState differs from its entity state.
        if (binding.sentenceFlowLayout.childCount == 0) {
            binding.sentenceFlowLayout.removeAllViews()
            viewModel.entity.sentence.forEach { sentenceGapItemEntity ->
                binding.sentenceFlowLayout.addView(
                    SentenceGapItem(
                        requireContext(),
                        sentenceGapItemEntity,
                        this
                    )
                )
            }
        } else {
            binding.sentenceFlowLayout.apply {
                repeat(childCount) { index ->
                    val sentenceGapItem = getChildAt(index) as SentenceGapItem
                    // SIMPLE_TEXT words in the sentence are never refreshed.
                    if (sentenceGapItem.sentenceGapItemEntity.state != SentenceGapViewModel.SentenceGapItemStates.SIMPLE_TEXT && sentenceGapItem.currentState != sentenceGapItem.sentenceGapItemEntity.state) {
                        sentenceGapItem.updateUI()
                    }
                }
            }
        }
        if (binding.optionsFlowLayout.childCount == 0) {
            binding.optionsFlowLayout.removeAllViews()
            viewModel.entity.options.forEach { sentenceGapItemEntity ->
                binding.optionsFlowLayout.addView(
                    SentenceGapItem(
                        requireContext(),
                        sentenceGapItemEntity,
                        this
                    )
                )
            }
        } else {
            binding.optionsFlowLayout.apply {
                repeat(childCount) { index ->
                    val sentenceGapItem = getChildAt(index) as SentenceGapItem
                    if (sentenceGapItem.currentState != sentenceGapItem.sentenceGapItemEntity.state) {
                        sentenceGapItem.updateUI()
                    }
                }
            }
        }
        // Draws one dashed divider per row of the sentence once the layout is measured.
        binding.sentenceFlowLayout.runOnceOnLayout {
            // The first child's height is used as the row height, so a 300 px sentence of 100 px
            // items gives 3 rows (integer division).
            val itemHeight = binding.sentenceFlowLayout.children.first().height
            val rowCount = binding.sentenceFlowLayout.height / itemHeight
            // Dividers are rebuilt only when the row count changes.
            if (dividerCount != rowCount) {
                dividerCount = rowCount

                binding.dividersContainer.apply {
                    // The container spans the sentence plus the bottom offset and starts at the
                    // sentence's y.
                    layoutParams.height =
                        binding.sentenceFlowLayout.height + resources.getDimension(R.dimen.sentenceGap_sentenceContainer_offset_bottom).toInt()
                    layoutParams.width = binding.contentContainer.width
                    y = binding.sentenceFlowLayout.y
                }

                // For example, a 300 px sentence with a 30 px offset and 3 rows gives a step of
                // 330 / 3 = 110.
                val step = binding.dividersContainer.layoutParams.height / rowCount
                binding.dividersContainer.removeAllViews()

                (1..rowCount).forEach { index ->
                    val imageView = ImageView(requireContext())
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimension(R.dimen.sentenceGap_divider_height).toInt()
                    )
                    imageView.setImageResource(R.drawable.dashed_line)
                    binding.dividersContainer.addView(imageView)
                    // Each divider sits at the bottom of its row band, raised by half the offset
                    // and half its own height. With step 110, offset 30 and height 2, row 1 lands
                    // at 110 - 15 - 1 = 94.
                    imageView.y =
                        step * index.toFloat() -
                                resources.getDimension(R.dimen.sentenceGap_sentenceContainer_offset_bottom)
                                    .toInt() / 2 -
                                resources.getDimension(R.dimen.sentenceGap_divider_height).toInt() / 2
                }
            }
        }
        // The result area is shown once the number of unchecked gaps equals totalCount or the game
        // is finished. The next button stays hidden.
        gamesViewModel.showResult(
            viewModel.entity.sentence.filter {
                it.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED
            }.size == viewModel.totalCount || viewModel.questionEntity.isGameFinished,
            showNextButton = false
        )
        // conditionShown makes the condition text and practiceSessionEvent happen once rather than
        // on every update.
        if (!conditionShown) {
            binding.conditionTextView.text = viewModel.questionEntity.questionResponse.condition
            gamesViewModel.practiceSessionEvent.postValue(null)
            conditionShown = true
        }
        // After grading, the percentage result is shown again on every update.
        if (viewModel.questionEntity.isGameFinished) showPercentResult(
            viewModel.correctCount,
            viewModel.totalCount,
            viewModel.questionEntity.questionResponse.acceptability,
            true
        )
    }
}
