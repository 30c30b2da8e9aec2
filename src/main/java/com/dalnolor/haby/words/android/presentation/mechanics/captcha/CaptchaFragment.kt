/*
 * Runs a captcha-style mechanic: a grid of image cells the user toggles, then grades the choices,
 * reports them and shows a percent result. onViewCreated hands updateUI to setupViewModel and
 * installs a two-step callback on gamesViewModel. The first call grades the items and marks the
 * question finished; the next call reports the finish. Taps and long presses change item state or
 * open an enlarged preview, and state changes go through notifyChanged.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.captcha

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.CaptchaItemEntity
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.databinding.FragmentMechanicCaptchaBinding
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dalnolor.haby.words.android.presentation.custom.viewBinding

class CaptchaFragment : BaseMechanicFragment(R.layout.fragment_mechanic_captcha) {

    private val binding: FragmentMechanicCaptchaBinding by viewBinding(FragmentMechanicCaptchaBinding::bind)

    private val viewModel: CaptchaViewModel by lazy { getViewModel<CaptchaViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view, savedInstanceState, viewModel, ::updateUI)

        gamesViewModel.pendingCallback = {
            if (viewModel.questionEntity.isGameFinished) {
                // Second step: grading has already set isGameFinished, so this call only passes
                // isAcceptable on to the shared games view model.
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            } else {
                val answers = ArrayList<AnswerItemSchema>()
                for (item in viewModel.entity.items) {
                    val selected = CaptchaViewModel.CaptchaItemStates.SELECTED
                    // Only selected or correct items are reported
                    if (item.state == selected || item.isCorrect) {
                        // The schema holds whether the item was picked, whether it was picked and
                        // correct, and the answer id. A correct item left unpicked gives (false,
                        // false, id); a wrong pick gives (true, false, id).
                        answers.add(
                            AnswerItemSchema(
                                item.state == selected,
                                item.state == selected && item.isCorrect,
                                item.answerId
                            )
                        )
                    }
                    if (item.state == selected && item.isCorrect) {
                        viewModel.correctCount++
                        item.state = CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT
                        continue
                    }
                    if (item.state == selected && !item.isCorrect) {
                        item.state = CaptchaViewModel.CaptchaItemStates.ANSWER_WRONG
                        continue
                    }
                    // && binds tighter than ||, so every incorrect unpicked item is disabled. A
                    // correct item also becomes DISABLED unless its state is DISABLED or
                    // UNSELECTED; only in those two states does it fall through to
                    // ANSWER_RIGHT_UNSELECTED.
                    if (item.state != CaptchaViewModel.CaptchaItemStates.DISABLED &&
                        item.state != CaptchaViewModel.CaptchaItemStates.UNSELECTED || !item.isCorrect
                    ) {
                        item.state = CaptchaViewModel.CaptchaItemStates.DISABLED
                        continue
                    }
                    item.state = CaptchaViewModel.CaptchaItemStates.ANSWER_RIGHT_UNSELECTED
                }

                // One wrong pick sends the answers with the extra flag and resets correctCount to
                // 0, so the shown result counts no correct picks.
                if (viewModel.entity.items.any { it.state == CaptchaViewModel.CaptchaItemStates.ANSWER_WRONG }) {
                    viewModel.sendAnswer(answers, true)
                    viewModel.correctCount = 0
                } else {
                    viewModel.sendAnswer(answers)
                }
                viewModel.questionEntity.isGameFinished = true
                viewModel.notifyChanged()
            }
        }
    }

    private fun updateUI() {
        // Adding views
        if (binding.itemsContainer.childCount == 0) {
            // The cells are square and a third of the container width, giving three columns; a
            // 900-pixel container gives 300×300 cells.
            val cellSlideDp = binding.itemsContainer.width / 3
            viewModel.entity.items.forEach {
                binding.itemsContainer.addView(CaptchaItem(
                        requireContext(),
                        binding.itemsContainer.childCount,
                        it,
                        viewModel.repository.bitmapCache[it.imageUrl] as Bitmap?,
                        this::onCaptchaItemClicked,
                        this::onLongCaptchaItemClicked
                ), cellSlideDp, cellSlideDp)
            }

        } else {
            // Later calls only refresh the existing cells, which relies on the item list keeping
            // the same order and length.
            binding.itemsContainer.children.forEach { (it as CaptchaItem).updateUI() }
        }

        // Game continue button
        gamesViewModel.showResult(isEnabled = viewModel.entity.items.any {
            it.state == CaptchaViewModel.CaptchaItemStates.SELECTED
        } || viewModel.questionEntity.isGameFinished)

        // The conditionShown flag makes the condition text and the practice session event run once
        // per fragment instead of on every redraw.
        if (!conditionShown) {
            binding.text.text = viewModel.questionEntity.questionResponse.condition
            gamesViewModel.practiceSessionEvent.postValue(null)
            conditionShown = true
        }

        // Showing result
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
     * Taps switch a cell only between UNSELECTED and SELECTED, so graded or disabled cells ignore
     * them, though notifyChanged still runs.
     */
    private fun onCaptchaItemClicked(item: CaptchaItemEntity) {
        with(viewModel) {
            if (item.state == CaptchaViewModel.CaptchaItemStates.UNSELECTED)
                item.state = CaptchaViewModel.CaptchaItemStates.SELECTED
            else if (item.state == CaptchaViewModel.CaptchaItemStates.SELECTED)
                item.state = CaptchaViewModel.CaptchaItemStates.UNSELECTED
            notifyChanged()
        }
    }

    /**
     * The preview is 2.5 times the cell width and centred vertically on the parent fragment's
     * view. A 300-pixel cell gives a 750-pixel window, and a parent 2000 pixels high gives yOffset
     * 1000 − 375 = 625.
     */
    private fun onLongCaptchaItemClicked(view: CaptchaItem, item: CaptchaItemEntity) {
        binding.icon.animate().alpha(1F).setDuration(500).start()
        CaptchaDialogFragment().apply {
            bitmap = viewModel.repository.bitmapCache[item.imageUrl] as Bitmap?
            val size = (view.width * 2.5).toInt()
            yOffset = this@CaptchaFragment.requireParentFragment().requireView().height / 2 - size / 2
            windowSize = size
        }.also {
            it.show(childFragmentManager, "javaClass")
            // The icon fades in with the dialog and fades back out when the dialog is dismissed.
            it.onDismissCallback = {
                binding.icon.animate().alpha(0F).setDuration(500).start()
            }
        }
    }
}
