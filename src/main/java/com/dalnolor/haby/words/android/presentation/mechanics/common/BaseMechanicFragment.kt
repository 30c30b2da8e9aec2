/*
 * Base fragment for game mechanic screens that ties a mechanic view model to the GamesViewModel
 * shared through Koin's sharedViewModel. setupViewModel does the onViewCreated work: it wires the
 * observers, marks the result as unanswered and starts loading the current question after the
 * first layout pass. showCondition opens the explanation sheet for the current question.
 * showPercentResult turns a score into a pass or fail result.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.ExplanationBottomSheetFragment
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.observeWith
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class BaseMechanicFragment(@LayoutRes layoutRes: Int) :
    BaseFragment(layoutRes) {

    val gamesViewModel by sharedViewModel<GamesViewModel>()

    fun setupViewModel(
        view: View,
        savedInstanceState: Bundle?,
        mechanicsViewModel: BaseMechanicsViewModel,
        hasSplash: (() -> Unit)?
    ) {
        // Because super.onViewCreated is called here, a subclass's onViewCreated can call
        // setupViewModel in place of calling super itself.
        super.onViewCreated(view, savedInstanceState)
        observeWith(mechanicsViewModel,
            hasSplash ?: {}
        )
        // Any error from the mechanic, such as a missing cached question, ends the game through
        // onGameFinished(true).
        observe(mechanicsViewModel.errorEvent) {
            gamesViewModel.onGameFinished(true)
        }
        observe(mechanicsViewModel.cachedEvent) {
            val index = DEFAULT_INDEX
            val questionTypeId = mechanicsViewModel.questionEntity.questionResponse.questionTypeId
        }
        gamesViewModel.showResult(answered = false)
        // The question is loaded only after the view is first laid out. The mechanicsState check
        // means that re-creating the view while the same view model is still registered does not
        // load the question a second time.
        view.runOnceOnLayout {
            with(gamesViewModel) {
                if (mechanicsState != mechanicsViewModel) {
                    mechanicsState = mechanicsViewModel
                    mechanicsViewModel.onOptionSelected(currentQuestion)
                }
            }
        }
        repository.onContentReady()
    }

    var conditionShown = false

    fun showCondition() {
        // The flag limits the explanation sheet to one showing per fragment instance. overlayVisible
        // is true while the sheet is open and false once it is dismissed.
        if (!conditionShown) {
            conditionShown = true
            repository.overlayVisible.postValue(true)
            ExplanationBottomSheetFragment(gamesViewModel.currentQuestion.questionResponse.condition).apply {
                show(
                    this@BaseMechanicFragment.childFragmentManager,
                    gamesViewModel.currentQuestion::class.java.name
                )
                onDismissListener = {
                    repository.overlayVisible.postValue(false)
                }
            }
        }
    }

    fun showPercentResult(correct: Int, total: Int, mastery: Int, isRepeating: Boolean) {
        // Integer percentage: 7 of 10 gives 70, which passes a mastery of 70. 2 of 3 gives 66,
        // which fails a mastery of 67. A total of 0 is divided as 1, so 0 of 0 gives 0.
        val isSuccess = correct * 100 / (if (total == 0) 1 else total) >= mastery
        gamesViewModel.showResult(
            messageRes = R.string.questionnaire_mastery_completed,
            isSuccess = isSuccess,
            isRepeating = isRepeating
        )
    }

    companion object DefaultValue {
        const val DEFAULT_INDEX = 0
    }
}
