/*
 * Runs the card-swiping mechanic: each item is a card the player swipes left or right into one of
 * two bins, whose titles label the two sides. For an unfinished question it builds a
 * CardStackLayoutManager and a TinderAdapter over the view model's items. Swipes, whether dragged
 * or started by the two buttons, reach cardStackListener, which records the direction, grades the
 * card through TinderViewModel.checkAnswer, flashes a correct or incorrect banner and, after the
 * last card, sends the results. A finished question shows only the correct/total score.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.tinder

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntityQuestionPayloadItem
import com.dalnolor.haby.words.android.databinding.FragmentMechanicTinderBinding
import com.dalnolor.haby.words.android.presentation.custom.ActionClickListener
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.setColoredText
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsContainerFragmentDirections
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class TinderFragment : BaseMechanicFragment(R.layout.fragment_mechanic_tinder) {

    val viewModel by viewModel<TinderViewModel>()

    val binding: FragmentMechanicTinderBinding by viewBinding(FragmentMechanicTinderBinding::bind)

    lateinit var cardStackLayoutManager: CardStackLayoutManager

    private var job: Job? = null
    /**
     * Direction from the latest onCardSwiped (Left if the library reports null), read by
     * onCardDisappeared when grading.
     */
    var swipeDirection = Direction.Left

    /**
     * Animation settings for button-driven swipes; whichever was set last stays on the layout
     * manager until a button sets the other.
     */
    val swipeRightSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Right)
        .setDuration(Duration.Slow.duration)
        .build()

    private val swipeLeftSetting = SwipeAnimationSetting.Builder()
        .setDirection(Direction.Left)
        .setDuration(Duration.Slow.duration)
        .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(view, savedInstanceState, viewModel) {
            // A finished question skips building the card stack and goes straight to the score.
            if (!viewModel.questionEntity.isGameFinished) {

                // bins[0] labels the left side and bins[1] the right, matching how checkAnswer
                // maps Left and Right to those bins.
                binding.textLeft.text = ((viewModel.entity as TinderMechanicEntity).options.bins[0] as TinderMechanicEntityQuestionPayloadItem).title

                binding.textRight.text = ((viewModel.entity as TinderMechanicEntity).options.bins[1] as TinderMechanicEntityQuestionPayloadItem).title

                cardStackLayoutManager = CardStackLayoutManager(context, cardStackListener).apply {
                    setStackFrom(StackFrom.Top)
                    // A low threshold of 0.1 lets a short drag commit a swipe, max degree 0 keeps
                    // cards from rotating while dragged, and three cards show in the stack.
                    setSwipeThreshold(0.1f)
                    setVisibleCount(3)
                    setTranslationInterval(16f)
                    setScaleInterval(0.9f)
                    setMaxDegree(0f)
                    setDirections(Direction.HORIZONTAL)
                    setCanScrollHorizontal(true)
                    setCanScrollVertical(true)
                    setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
                }
                binding.cardStackView.layoutManager = cardStackLayoutManager

                binding.cardStackView.adapter = TinderAdapter(viewModel.entity.items, viewModel.repository)

                // The top card's holder is looked up after layout; if it is missing or of another
                // type the exception is swallowed and no highlight starts.
                binding.cardStackView.runOnceOnLayout {
                    try {
                        with(binding.cardStackView.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)
                            as TinderCardViewHolder) {
                            startHighlightAnimation()
                        }
                    } catch (e: Exception) {

                    }
                }


                binding.buttonLeft.isVisible = true
                binding.buttonRight.isVisible = true

                // Each button sets its animation direction first, because swipe() uses whichever
                // setting is on the layout manager.
                binding.buttonLeft.setOnClickListener {
                    cardStackLayoutManager.setSwipeAnimationSetting(swipeLeftSetting)
                    binding.cardStackView.swipe()
                }
                binding.buttonRight.setOnClickListener {
                    cardStackLayoutManager.setSwipeAnimationSetting(swipeRightSetting)
                    binding.cardStackView.swipe()
                }

                gamesViewModel.practiceSessionEvent.postValue(null)

                showCondition()
            } else {
                showTextResult()
            }

        }

        gamesViewModel.showResult(false)

        binding.imageBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Flags the replay on the shared gamesViewModel, then navigates the container to itself.
        binding.imageReplay.setOnClickListener(View.OnClickListener {

            gamesViewModel.isReplay = true

            findNavController().navigate(MechanicsContainerFragmentDirections.actionMechanicsContainerFragmentSelf())
        })

        // Reports the game as finished, with its acceptability, only once sendResult has marked
        // the question finished.
        gamesViewModel.pendingCallback = {
            if (viewModel.questionEntity.isGameFinished) {
                gamesViewModel.onGameFinished(viewModel.isAcceptable)
            }
        }
    }

    private val cardStackListener = object : CardStackListener {
        override fun onCardDragging(direction: Direction?, ratio: Float) {

        }

        override fun onCardSwiped(direction: Direction?) {
            swipeDirection = direction ?: Direction.Left
        }

        override fun onCardRewound() {

        }

        // A canceled drag turns scrolling back on, which onCardDisappeared turns off, then either
        // shows the score or restarts the highlight on the card still on top.
        override fun onCardCanceled() {
            cardStackLayoutManager.setCanScrollHorizontal(true)
            cardStackLayoutManager.setCanScrollVertical(true)

            if (viewModel.questionEntity.isGameFinished) {
                showTextResult()
            } else
                with(binding.cardStackView.findViewHolderForAdapterPosition(cardStackLayoutManager.topPosition)
                    as TinderCardViewHolder) {
                    startHighlightAnimation()
                }
        }

        override fun onCardAppeared(view: View?, position: Int) {

        }

        override fun onCardDisappeared(view: View?, position: Int) {
            // Scrolling is turned off as each card leaves; in this class only onCardCanceled turns
            // it back on.
            cardStackLayoutManager.setCanScrollHorizontal(false)
            cardStackLayoutManager.setCanScrollVertical(false)
            // An exception anywhere in this block is swallowed, so a card may go ungraded or, on
            // the last card, results may not be sent.
            try {

                val holder = binding.cardStackView.findViewHolderForAdapterPosition(position) as TinderCardViewHolder

                // A card whose answer is bins[1] is right only when swiped Right; the border level
                // then becomes RIGHT or WRONG.
                val isRight = viewModel.checkAnswer(swipeDirection, position)
                if (isRight) {


                    holder.binding.cardLayout.background.level =
                        TinderViewModel.TinderItemBorderStates.RIGHT.ordinal
                    binding.layoutAnswerState.setBackground(resources.getDrawable(R.drawable.bg_correct_answer_rounded))
                    binding.textAnswerState.text = resources.getString(R.string.practice_correct)
                    binding.textAnswerState.setTextColor(resources.getColor(R.color.colorGreen))
                    binding.imageState.setImageResource(R.drawable.ic_correct_icon)
                } else if (!isRight) {

                    holder.binding.cardLayout.background.level =
                        TinderViewModel.TinderItemBorderStates.WRONG.ordinal
                    binding.layoutAnswerState.setBackground(resources.getDrawable(R.drawable.bg_wrong_answer_rounded))
                    binding.textAnswerState.text = resources.getString(R.string.practice_incorrect)
                    binding.textAnswerState.setTextColor(resources.getColor(R.color.colorPrimaryRed))
                    binding.imageState.setImageResource(R.drawable.ic_false_icon)
                }
                binding.layoutAnswerState.isVisible = true
                // Cancelling the earlier job stops a previous card's timer from hiding this banner
                // early; the new timer of 1000 hides it.
                job?.cancel()
                job = viewLifecycleOwner.lifecycleScope.startTimer(1000) {
                    binding.layoutAnswerState.isGone = true
                }

                // Last card: send all answers
                if (position >= viewModel.entity.items.size - 1) {
                    viewModel.sendResult()
                }

            } catch (e: Exception) {

            }
        }

    }

    private fun showTextResult() {

        // Returning when the score is already visible keeps repeated calls, from onViewCreated and
        // onCardCanceled, from redoing the layout.
        if (binding.textResult.isVisible)
            return

        binding.cardStackView.isGone = true
        binding.buttonRight.isGone = true
        binding.buttonLeft.isGone = true
        binding.textResult.isVisible = true

        showPercentResult(
            viewModel.correctCount,
            viewModel.totalCount,
            viewModel.questionEntity.questionResponse.acceptability,
            false
        )


        val color = if (viewModel.isAcceptable) {
            R.color.colorGreen
        } else {
            R.color.colorPrimaryRed
        }

        // The score reads correct over total, e.g. 7/10, colored green when acceptable and red
        // otherwise.
        val string = "${viewModel.correctCount}/${viewModel.totalCount}"

        binding.textResult.setColoredText(0, string.length, string, color)
    }

}
