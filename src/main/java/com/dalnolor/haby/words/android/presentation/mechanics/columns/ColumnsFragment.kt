/*
 * Runs a column-matching exercise: the options column holds one option, and the learner picks its
 * match from the answers column. updateUI works as a state machine driven by the entity's item
 * states and the entityLoaded flag, and each step ends with notifyChanged so that another updateUI
 * pass follows. A pick is checked and recorded in selectedItems, and the checked answer view then
 * slides into the options column. After a timer the options are rotated and both columns are
 * rebuilt. Once the last option is checked, the answers are sent and the matched pairs and a
 * percentage are shown.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.columns

import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.databinding.FragmentMechanicColumnsBinding
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils

class ColumnsFragment : BaseMechanicFragment(R.layout.fragment_mechanic_columns) {

    private val viewModel: ColumnsNewMechanicViewModel by viewModel()
    private val binding by viewBinding(FragmentMechanicColumnsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // updateUI is registered here as the view model's UI callback, so every notifyChanged
        // below leads back into it.
        super.setupViewModel(view, savedInstanceState, viewModel, ::updateUI)
        // Animates size changes of the container, such as the options column growing when a
        // checked answer is moved into it.
        binding.columnsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Sets the border drawable's level to the CORRECT ordinal, so reordering ItemStates
        // changes which level the border shows.
        this@ColumnsFragment.binding.imageCorrectResultBorder.background.level = ColumnItem.ItemStates.CORRECT.ordinal
        gamesViewModel.showResult(false, R.string.columns_new_description_, null)
        // Runs later, when the host finishes the game, and reports whether the view model judged
        // the result acceptable.
        gamesViewModel.pendingCallback = { gamesViewModel.onGameFinished(viewModel.isAcceptable) }
    }

    private fun onAnswerClicked(item: ColumnItemEntity) {
        viewModel.apply {
            // Once any answer is CORRECT or INCORRECT, the pick is already checked, so further
            // clicks are ignored until the timer resets the states.
            if (entity.answers.any { it.state == ColumnItem.ItemStates.CORRECT || it.state == ColumnItem.ItemStates.INCORRECT }) return@apply
            entity.answers.forEach {
                // Only one answer can be SELECTED at a time; clicking another answer moves the
                // selection to it.
                if (item.id == it.id) it.state = ColumnItem.ItemStates.SELECTED
                else it.state = ColumnItem.ItemStates.DEFAULT
            }
            notifyChanged()
        }
    }

    private fun updateUI() {
        // entityLoaded is false before each new pick, so both columns are cleared and rebuilt from
        // the rotated entity lists.
        if (!viewModel.entityLoaded) {
            this@ColumnsFragment.binding.answersColumn.removeAllViews()
            this@ColumnsFragment.binding.optionsColumn.removeAllViews()
        }
        // Only the current option, options[0], is ever shown in the options column.
        if (this@ColumnsFragment.binding.optionsColumn.childCount == 0) {
            this@ColumnsFragment.binding.optionsColumn.addView(
                ColumnItem(
                    requireContext(), viewModel.entity.options[0],
                    null
                )
            )
        } else {
            this@ColumnsFragment.binding.optionsColumn.children.forEach {
                (it as ColumnItem).updateView()
            }
        }
        if (this@ColumnsFragment.binding.answersColumn.childCount == 0) {
            viewModel.entity.answers.forEach { columnItemEntity ->
                this@ColumnsFragment.binding.answersColumn.addView(
                    ColumnItem(
                        requireContext(), columnItemEntity,
                        ::onAnswerClicked
                    )
                )
            }
        } else {
            // Existing answer views are refreshed in place so that a checked answer can be
            // animated rather than rebuilt.
            this@ColumnsFragment.binding.answersColumn.children.forEach { view ->
                (view as ColumnItem).apply {
                    updateView()
                    // A checked answer moves over to the options column
                    if (columnItemEntity.state == ColumnItem.ItemStates.CORRECT
                        || columnItemEntity.state == ColumnItem.ItemStates.INCORRECT
                    ) {
                        var position = 0f
                        // Start offset of the slide: the view's y inside the answers column plus
                        // the scroll view's y, so the moved view starts near where it was shown.
                        var dy =
                            y + this@ColumnsFragment.binding.scrollView.y
                        this@ColumnsFragment.binding.answersColumn.removeView(view)
                        this@ColumnsFragment.binding.optionsColumn.addView(view)
                        // A correct answer settles 10dp above its slot so it lines up with the
                        // result border, and an incorrect one settles at offset 0.
                        position = if (columnItemEntity.state == ColumnItem.ItemStates.CORRECT) DimensionUtils.dpToPxFloat(-10f) else 0f
                        TranslateAnimation(
                            0f, 0f, dy, position
                        ).apply {
                            repeatMode = 0
                            duration = 300L
                            // Keeps the view at the animation's end offset instead of jumping back
                            // to its layout position.
                            fillAfter = true
                            setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(p0: Animation?) {}
                                override fun onAnimationEnd(p0: Animation?) {}
                                override fun onAnimationRepeat(p0: Animation?) {}
                            })
                            view.startAnimation(this)
                        }
                        if (columnItemEntity.state == ColumnItem.ItemStates.CORRECT) {
                            // Waits for the options column to lay out again so its height includes
                            // the moved view. For example, a 200px column at density 2 gives a
                            // border of 200 − 36 = 164px.
                            this@ColumnsFragment.binding.optionsColumn.runOnceOnLayout {
                                this@ColumnsFragment.binding.imageCorrectResultBorder.apply {
                                    updateLayoutParams {
                                        height =
                                            this@ColumnsFragment.binding.optionsColumn.height - DimensionUtils.dpToPx(18)
                                    }
                                    animate().alpha(1f).setDuration(300L).start()
                                }
                            }
                        }
                    }
                }
            }
        }


        // The condition text is set and the session event posted only once per fragment instance,
        // not on every redraw.
        if (!conditionShown) {
            binding.conditionText.text = viewModel.questionEntity.questionResponse.condition
            gamesViewModel.practiceSessionEvent.postValue(null)
            conditionShown = true
        }

        // After a delay, show the option/answer pairs and the result
        if (viewModel.questionEntity.isGameFinished) {
            lifecycleScope.startTimer(1000) {
                this@ColumnsFragment.binding.optionsColumn.visibility = View.GONE
                this@ColumnsFragment.binding.imageCorrectResultBorder.visibility = View.GONE
                binding.conditionText.text = resources.getString(R.string.correct_answers)
                // Builds one pair row for each option that has an answer with the same answerId;
                // an option without such an answer is skipped.
                viewModel.options.forEach { option ->
                    viewModel.answers.firstOrNull { it.answerId == option.answerId }?.let {
                        this@ColumnsFragment.binding.answersColumn.addView(PairOptionLayout(requireContext(),
                            option.label, it.label))
                    }
                }
                super.showPercentResult(
                    viewModel.correctCount,
                    viewModel.totalCount,
                    viewModel.questionEntity.questionResponse.acceptability,
                    false
                )
            }
        }

        if (!viewModel.questionEntity.isGameFinished) {
            // entityLoaded true means the current pick has just been checked, so after the timer
            // the next round is prepared.
            if (viewModel.entityLoaded) {
                // After a delay, move on to the next option
                lifecycleScope.startTimer(1000) {
                    this@ColumnsFragment.binding.imageCorrectResultBorder.alpha = 0f
                    viewModel.apply {
                        entityLoaded = false
                        // A matched option leaves the queue, while a missed one goes to the back.
                        // For example, [A,B,C] becomes [B,C] if A was matched and [B,C,A] if A was
                        // missed.
                        if (entity.options[0].state == ColumnItem.ItemStates.CORRECT) {
                            entity.options = entity.options.toMutableList().apply { removeAt(0) }
                        } else {
                            val correctOption = entity.options[0]
                            entity.options =
                                entity.options.toMutableList().apply { removeAt(0); add(correctOption) }
                        }

                        // Only the matched answer is removed. A wrongly picked answer stays
                        // available for later options.
                        val correctAnswer =
                            entity.answers.firstOrNull { it.state == ColumnItem.ItemStates.CORRECT }
                        correctAnswer?.let {
                            entity.answers = entity.answers.toMutableList().apply {
                                remove(it)
                            }
                        }
                        // Resetting to DEFAULT clears SELECTED, INCORRECT and DISABLE, so the next
                        // pick starts clean.
                        entity.answers.forEach { it.state = ColumnItem.ItemStates.DEFAULT }
                        notifyChanged()
                    }
                }
            } else {
                // A SELECTED answer means the learner has picked and the pick is not yet checked.
                val isAnswered =
                    viewModel.entity.answers.any { it.state == ColumnItem.ItemStates.SELECTED || it.state == ColumnItem.ItemStates.CORRECT || it.state == ColumnItem.ItemStates.INCORRECT }
                if (isAnswered) {
                    viewModel.apply {
                        entityLoaded = true
                        val answer =
                            entity.answers.firstOrNull { it.state == ColumnItem.ItemStates.SELECTED }!!
                        if (answer.answerId == entity.options[0].answerId) {
                            answer.state = ColumnItem.ItemStates.CORRECT
                            entity.options[0].state = ColumnItem.ItemStates.CORRECT
                            // One record is kept per option id. An option retried after rotation
                            // keeps its first result.
                            if (selectedItems.none { it.gapId == entity.options[0].id }) {
                                selectedItems.add(
                                    AnswerItemSchema(
                                        true,
                                        true,
                                        answer.answerId,
                                        entity.options[0].id
                                    )
                                )
                            }
                        } else {
                            answer.state = ColumnItem.ItemStates.INCORRECT
                            if (selectedItems.none { it.gapId == entity.options[0].id }) {
                                selectedItems.add(
                                    AnswerItemSchema(
                                        true,
                                        false,
                                        answer.answerId,
                                        entity.options[0].id
                                    )
                                )
                            }
                        }
                        // The remaining answers are disabled, so the checked round shows no other
                        // choices.
                        entity.answers.forEach {
                            if (it.state == ColumnItem.ItemStates.DEFAULT) it.state =
                                ColumnItem.ItemStates.DISABLE
                        }
                        // A single remaining option means the current one is the last; the game
                        // ends after this check whether or not it matched.
                        if (entity.options.size == 1) {
                            questionEntity.isGameFinished = true
                            selectedItems.forEach {
                                if (it.answeredCorrectly == true) {
                                    // correctCount is built from the records marked
                                    // answeredCorrectly, counting first attempts only.
                                    correctCount++
                                }
                            }
                            sendAnswer(selectedItems)
                        }
                        // The next updateUI pass sees entityLoaded true and a checked answer, so
                        // it animates the answer and then, depending on isGameFinished, starts
                        // either the next-round timer or the result timer.
                        notifyChanged()
                    }
                }
            }
        }
    }
}
