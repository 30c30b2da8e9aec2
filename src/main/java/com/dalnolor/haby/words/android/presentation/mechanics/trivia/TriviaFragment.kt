/*
 * Shows one trivia or U_QUESTION mechanic: a title, an optional cached image and a list of answer
 * options. It also decides what the shared games view model does when the user confirms.
 * setupViewModel gets updateUI as its refresh callback. Option taps go through
 * onTriviaOptionClicked, which keeps a single choice when only one answer can be right. The
 * pendingCallback grades the question. For trivia, it sends the answers and redraws. For
 * U_QUESTION, it adds progress and finishes at once. Any other call finishes with
 * viewModel.isAcceptable.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.trivia

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnolor.haby.words.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.words.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.words.android.databinding.FragmentTriviaBinding
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TriviaFragment : BaseMechanicFragment(2131558551) {

    val viewModel: TriviaViewModel by viewModel()
    val binding by viewBinding(FragmentTriviaBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view, savedInstanceState, viewModel, ::updateUI)
        // The first confirm with a selection grades the question. A later call, after
        // isGameFinished is set, or a call with nothing selected, goes to the else branch and
        // finishes with isAcceptable.
        gamesViewModel.pendingCallback = {
            if (!viewModel.questionEntity.isGameFinished && viewModel.hasSelectedOption()) {
                // The question is marked finished and the adapter frozen before grading, so taps
                // cannot change option states while sendAnswer reads and rewrites them.
                viewModel.questionEntity.isGameFinished = true
                (binding.list.adapter as TriviaOptionsAdapter).clickable = false
                // The type id is compared with enum ordinals. Any other type is marked finished
                // but gets no further action here.
                when (viewModel.questionEntity.questionResponse.questionTypeId) {
                    MechanicTypes.TRIVIA.ordinal -> {
                        viewModel.sendAnswer()
                        viewModel.notifyChanged()
                    }
                    MechanicTypes.U_QUESTION.ordinal -> {
                        gamesViewModel.percentProgress += gamesViewModel.percentUnit
                        gamesViewModel.onGameFinished(true)
                    }
                }
            } else gamesViewModel.onGameFinished(viewModel.isAcceptable)
        }
    }

    private fun updateUI() = with(binding) {
        // The adapter is null only on the first call. Title, layout manager, adapter and image are
        // set up once, and later calls only refresh the rows.
        if (list.adapter == null) {
            title.text = viewModel.questionEntity.questionResponse.condition
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = TriviaOptionsAdapter(
                viewModel.entity.items, ::onTriviaOptionClicked
            )
            when (viewModel.entity.assetURL) {
                null -> {
                }
                else -> {
                    // The cache lookup can return null. In that case the image view is shown with
                    // no bitmap.
                    imageTrivia.setImageBitmap(
                        viewModel.repository.bitmapCache[viewModel.entity.assetURL] as Bitmap?
                    )
                    imageTrivia.visibility = View.VISIBLE
                }
            }
            gamesViewModel.practiceSessionEvent.postValue(null)
        }
        // Redraws all rows after sendAnswer has rewritten their states.
        list.adapter?.notifyDataSetChanged()
        // Only TRIVIA shows a percentage result. A finished U_QUESTION shows nothing extra here.
        if (viewModel.questionEntity.isGameFinished) when (viewModel.questionEntity.questionResponse.questionTypeId) {
            MechanicTypes.TRIVIA.ordinal -> showPercentResult(
                viewModel.correctCount,
                viewModel.totalCount,
                viewModel.questionEntity.questionResponse.acceptability,
                true
            )
        }
    }

    private fun onTriviaOptionClicked(triviaItemEntity: TriviaItemEntity) {
        // The adapter has already changed the tapped option's state, so this check sees the result
        // of the tap. For example, untapping the only selected option passes false.
        gamesViewModel.showResult(viewModel.hasSelectedOption() || viewModel.questionEntity.isGameFinished)
        // The payload's flag wins when present. Otherwise more than one correct item means
        // multiple choice, e.g. 2 correct options of 4.
        val isMultiple = viewModel.entity.uQuestionPayload?.isMultiple ?: (viewModel.entity.items.filter { it.isCorrect }.size > 1)
        // In single choice, every other selected option is cleared, so only the option just tapped
        // can stay SELECTED.
        if (!isMultiple && !viewModel.questionEntity.isGameFinished) {
            (binding.list.adapter as TriviaOptionsAdapter).items.forEach {
                if (it.state == TriviaViewModel.TriviaItemStates.SELECTED
                        && (triviaItemEntity.answerId != it.answerId)) {
                    it.state = TriviaViewModel.TriviaItemStates.UNSELECTED
                }
            }
            (binding.list.adapter as TriviaOptionsAdapter)
                .notifyDataSetChanged()
        }
        (binding.list.adapter as TriviaOptionsAdapter).clickable = !viewModel.questionEntity.isGameFinished
    }
}
