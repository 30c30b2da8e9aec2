package com.dalnolor.haby.words.android.presentation.mechanics

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentMechanicHostBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture.AppearingCaptureFragment
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsFragment
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap.ImageTextGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture.RoamingCaptureFragment
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.tinder.TinderFragment
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchFragment
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.LinkedList
import kotlin.math.ceil

open class MechanicsHostFragment(layoutId: Int = R.layout.fragment_mechanic_host) : BaseFragment(layoutId) {

    val binding by viewBinding(FragmentMechanicHostBinding::bind)

    val viewModel: MechanicsHostViewModel by sharedViewModel()

    /** The mechanics read their question from it and report their result bar and end through it. */
    val gamesViewModel: GamesViewModel by sharedViewModel()

    var dialogShowing = false

    var skipState = 1

    fun selectMechanicFragment() {
        val mechanicId = viewModel.currentQuestion!!.questionResponse.questionTypeId
        when (MechanicTypes.fromTypeId(mechanicId)) {
            MechanicTypes.CAPTCHA -> showMechanicFragment(CaptchaFragment())
            MechanicTypes.ROAMING_CAPTURE -> showMechanicFragment(RoamingCaptureFragment())
            MechanicTypes.APPEARING_CAPTURE -> showMechanicFragment(AppearingCaptureFragment())
            MechanicTypes.TRIVIA -> showMechanicFragment(TriviaFragment())
            MechanicTypes.TINDER -> showMechanicFragment(TinderFragment())
            MechanicTypes.IMAGE_BINS -> showMechanicFragment(ImageBinsFragment())
            MechanicTypes.SENTENCE_GAPS -> showMechanicFragment(SentenceGapFragment())
            MechanicTypes.IMAGE_GAPS -> showMechanicFragment(ImageGapFragment())
            MechanicTypes.IMAGE_TEXT_GAPS -> showMechanicFragment(ImageTextGapFragment())
            MechanicTypes.IMAGE_ORDER -> showMechanicFragment(ImageOrderFragment())
            MechanicTypes.COLUMNS -> showMechanicFragment(ColumnsFragment())
            MechanicTypes.WORD_SEARCH -> showMechanicFragment(WordSearchFragment())
            MechanicTypes.U_QUESTION -> showMechanicFragment(TriviaFragment())
            else -> {}
        }
    }

    fun initMechanicsQueue(onQuestionShown: (() -> Unit)?) {
        // while locked the toolbar timer is stopped, otherwise it runs again
        observe(repository.lockScroll) { lock ->
            if (lock == true) {
                val toolbar = binding.toolbar
                toolbar.conditionHighlighterJob?.cancel(null)
                toolbar.binding.imageCondition.clearAnimation()
            } else {
                if (viewModel.currentQuestion?.questionResponse?.questionTypeId != MechanicTypes.ROAMING_CAPTURE.typeId) {
                    binding.toolbar.startConditionButtonAnimation(lifecycleScope)
                }
            }
        }
        observe(viewModel.resultEvent) {
            binding.heightHolder.layoutParams = binding.heightHolder.layoutParams.apply {
                height = binding.heightHolder.height
            }
            binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        }
        binding.resultBar.binding.actionButton.clickListener = {
            gamesViewModel.pendingCallback?.invoke()
        }
        observe(gamesViewModel.resultBarEvent) { viewModel.resultListener?.invoke(it) }
        // A right answer ends the games model's one-question round; a wrong one is handed back
        // as its next question.
        observe(gamesViewModel.gamesFinishedEvent) { viewModel.onAnswerAccepted(true) }
        observe(gamesViewModel.currentQuestionEvent) {
            gamesViewModel.gamesQueue.clear()
            viewModel.onAnswerAccepted(false)
        }
        binding.resultBar.binding.buttonFlag.setOnClickListener {
        }
        observe(repository.overlayVisible) { lock ->
            repository.lockScroll.postValue(lock)
            if (!lock) repository.overlayVisible.removeObservers(this@MechanicsHostFragment)
        }

        observe(viewModel.noQuestionsEvent) {
            if (!viewModel.isFirstQuestion || viewModel.completedQuestions.isEmpty()) {
                binding.mechanicContainer.animate().alpha(0f).setDuration(200L).start()
                binding.resultBar.animate().alpha(0f).setDuration(200L).start()
                navigateAway()
            }
        }

        observe(viewModel.messageEvent) { message ->
            val fragment = ExplanationBottomSheetFragment(message)
            fragment.show(
                childFragmentManager,
                viewModel.currentQuestion!!::class.java.name
            )
            fragment.onDismissListener = {
                viewModel.advance()
            }
        }

        observe(viewModel.questionChangedEvent) {
            if (viewModel.isFirstQuestion) {
                viewModel.isFirstQuestion = false
                binding.mechanicContainer.animate().alpha(0f).setDuration(200L).start()
                binding.resultBar.animate().alpha(0f).setDuration(200L).start()
                viewLifecycleOwner.lifecycleScope.startTimer(200L) {
                    binding.heightHolder.layoutParams = binding.heightHolder.layoutParams.apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    updateUI()
                }
            } else updateUI()
        }
        observe(repository.questionShownEvent) {
            onQuestionShown?.invoke()
            binding.mechanicContainer.animate().alpha(1f).setDuration(200L).start()
            binding.resultBar.animate().alpha(1f).setDuration(200L).start()
        }
        viewModel.advance()
        observe(viewModel.reportSentEvent) {
            val dialog = BottomSheetDialog(requireActivity())
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            dialog.setContentView(R.layout.partial_simple_dialog)
            val continueButton = dialog.findViewById<CustomButton>(R.id.continue_button)
            continueButton?.clickListener = {
                dialog.dismiss()
            }
            val globalEventsRepository = repository
            dialog.setOnShowListener {
                globalEventsRepository.lockScroll.postValue(true)
            }
            dialog.setOnDismissListener {
                globalEventsRepository.lockScroll.postValue(false)
            }
            dialog.show()
        }
    }

    fun showMechanicFragment(fragment: BaseMechanicFragment) {
        gamesViewModel.currentQuestion = viewModel.currentQuestion!!
        gamesViewModel.isProcessing = false
        viewModel.completed = false
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(binding.mechanicContainer.id, fragment)
            .commitAllowingStateLoss()
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.QUESTION_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
                    topicId = viewModel.currentQuestion?.questionResponse?.topicId,
                    questionId = viewModel.currentQuestion?.questionResponse?.questionId,
                )
            ), false
        )
    }

    open fun handleBackPress() {
        val isSkipPopupShowing = repository.overlayVisible.value
        if (isSkipPopupShowing == true) {
            repository.closeOverlay.postValue(null)
        } else {
            if (viewModel.topicsRuntimeRepository.isRepetition) {
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.REPETITION_STOP.stringValue,
                        eventPayload = EventPayload(
                            repetitionAvailableCount = viewModel.topicsRuntimeRepository.repetitionResponse?.available,
                            repetitionCurrentIndex = (viewModel.topicsRuntimeRepository.repetitionResponse?.completed ?: 0) + 1
                        )
                    ),
                    false
                )
            } else {
                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.QUESTION_CLOSE.stringValue,
                        eventPayload = EventPayload(
                            lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
                            topicId = viewModel.currentQuestion?.questionResponse?.topicId,
                            questionId = viewModel.currentQuestion?.questionResponse?.questionId,
                        )
                    ),
                    false
                )
            }
            findNavController().navigateUp()
        }
    }

    open fun navigateAway() {
        if (viewModel.topicsRuntimeRepository.isRepetition) {
            navigate(ActionOnlyNavDirections(R.id.action_gamesIntroFragment_to_gamesFragment))
        }
    }

    fun reportQuestion(message: String) {
        viewModel.sendReport(viewModel.currentQuestion?.questionResponse, message)
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.QUESTION_REPORT.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
                    topicId = viewModel.currentQuestion?.questionResponse?.topicId,
                    questionId = viewModel.currentQuestion?.questionResponse?.questionId,
                )
            ), false
        )
    }

    fun showQuestionConditionBottomSheetDialog() {
        if (dialogShowing) return
        dialogShowing = true
        val dialog = BottomSheetDialog(requireActivity())
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener {
            repository.lockScroll.postValue(true)
        }
        dialog.setContentView(R.layout.partial_question_condition_dialog)
        val questionConditionTextView = dialog.findViewById<TextView>(R.id.question_condition)
        val reportButton = dialog.findViewById<CustomButton>(R.id.report_button)
        val hintButton = dialog.findViewById<CustomButton>(R.id.hint_button)
        val solutionButton = dialog.findViewById<CustomButton>(R.id.back_button)
        val shadowView = dialog.findViewById<FrameLayout>(R.id.shadow_view)
        hintButton?.visibility = View.GONE
        shadowView?.visibility = View.VISIBLE
        val question = viewModel.currentQuestion
        if (question != null && questionConditionTextView != null) {
            questionConditionTextView.text = question.questionResponse.condition
        }
        reportButton?.clickListener = {
            showReportDialog(dialog)
        }
        solutionButton?.setLabelResourceId(R.string.view_solution)
        var hintClicked = false
        solutionButton?.clickListener = {
            hintClicked = true
            // the hint details are read here without being displayed
            if (viewModel.topicsRuntimeRepository.isRepetition) {
                val hintInfo = viewModel.currentQuestion?.hint
                if (hintInfo != null) {
                    hintInfo.topicTitle
                    hintInfo.lessonTitle
                    hintInfo.keyFacts
                }
            } else {
                viewModel.topicsRuntimeRepository.currentTopic.title
                viewModel.topicsRuntimeRepository.currentLesson.title
                viewModel.topicsRuntimeRepository.currentLesson.keyfacts
            }
            dialog.dismiss()
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.HINT_CLICK.stringValue,
                    eventPayload = EventPayload(
                        topicId = viewModel.currentQuestion?.questionResponse?.topicId,
                        lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
                        questionId = viewModel.currentQuestion?.questionResponse?.questionId,
                    )
                ),
                false
            )
        }
        shadowView?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            dialogShowing = false
            if (!hintClicked) {
                repository.lockScroll.postValue(false)
            }
        }
        dialog.show()
    }

    fun showReportDialog(dialog: BottomSheetDialog) {
        dialog.setContentView(R.layout.partial_report_question_dialog)
        val reportError = dialog.findViewById<TextView>(R.id.report_error)
        val reportSolution = dialog.findViewById<TextView>(R.id.report_solution)
        val reportsOther = dialog.findViewById<TextView>(R.id.report_other)
        val backButton = dialog.findViewById<CustomButton>(R.id.back_button)
        reportError?.setOnClickListener {
            reportQuestion(getString(R.string.report_error))
            dialog.dismiss()
        }
        reportSolution?.setOnClickListener {
            reportQuestion(getString(R.string.report_solution))
            dialog.dismiss()
        }
        reportsOther?.setOnClickListener {
            openReportsOtherDialog(dialog)
        }
        backButton?.clickListener = {
            dialog.dismiss()
        }
    }

    private fun openReportsOtherDialog(dialog: BottomSheetDialog) {
        dialog.setContentView(R.layout.partial_report_other_dialog)
        val reportText = dialog.findViewById<EditText>(R.id.report_text)
        val sendButton = dialog.findViewById<CustomButton>(R.id.send_button)
        reportText?.doAfterTextChanged { text ->
            val input = text.toString()
            sendButton?.setButtonEnabled(!input.isBlank())
        }
        sendButton?.clickListener = {
            reportQuestion(reportText?.text.toString())
            dialog.dismiss()
        }
    }

    fun showSkipQuestionPopupForNonProUser() {
        if (dialogShowing) return
        dialogShowing = true
        val fragment = this
        val dialog = BottomSheetDialog(fragment.requireActivity())
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener {
            repository.lockScroll.postValue(true)
        }
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.partial_skip_question_popup_dialog)
        val shadowView = dialog.findViewById<FrameLayout>(R.id.shadow_view)
        val tryAgainButton = dialog.findViewById<CustomButton>(R.id.try_again_button)
        val shopButton = dialog.findViewById<CustomButton>(R.id.shop_button)
        shadowView?.setOnClickListener {
            dialog.dismiss()
            dialogShowing = false
            repository.lockScroll.postValue(false)
        }
        tryAgainButton?.setOnClickListener {
            dialog.dismiss()
            dialogShowing = false
            repository.lockScroll.postValue(false)
        }
        shopButton?.setOnClickListener {
            dialog.dismiss()
            repository.subscriptionsPopupProvider?.invoke()?.onDismissListener = {
                // a purchase made meanwhile allows the skip right away
                if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) {
                    skipQuestion()
                }
                dialogShowing = false
                repository.lockScroll.postValue(false)
            }
        }
        dialog.show()
    }

    fun skipQuestion() {
        if (viewModel.currentQuestion?.questionResponse?.mandatoriness == true) {
            skipState = 0
        }
        viewModel.advance()
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.QUESTION_SKIP.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
                    topicId = viewModel.currentQuestion?.questionResponse?.topicId,
                    questionId = viewModel.currentQuestion?.questionResponse?.questionId,
                )
            ),
            false
        )
    }

    final override fun onDestroy() {
        val requestQueue = viewModel.mechanicImagesRepository
        requestQueue.isStopped = true
        requestQueue.downloadList.clear()
        viewModel.isFirstQuestion = true
        repository.lockScroll.postValue(false)
        super.onDestroy()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.topicsRuntimeRepository.isRepetition) {
            val repetition = viewModel.topicsRuntimeRepository.repetitionResponse
            if (repetition != null) {
                viewModel.isFirstQuestion = true
                if (repetition.words.isEmpty()) {
                    viewModel.noQuestionsEvent.postValue(null)
                } else {
                    ceil(100.toDouble() / repetition.words.size)
                    viewModel.questionsQueue.clear()
                    viewModel.completedQuestions.clear()
                    viewModel.loadNextQuestion(true)
                }
            } else {
                viewModel.noQuestionsEvent.postValue(null)
            }
            binding.shadow.visibility = View.GONE
            binding.root.animate().translationY(0f).start()
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.REPETITION_START.stringValue,
                    eventPayload = EventPayload(
                        repetitionAvailableCount = viewModel.topicsRuntimeRepository.repetitionResponse?.available,
                        repetitionCurrentIndex = viewModel.topicsRuntimeRepository.repetitionResponse?.completed
                    )
                ),
                false
            )
            repository.updateGeneralTimer?.invoke(UiEvents.WordExperience(null, null, null, 11))
            binding.toolbar.setGameMode()
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) { handleBackPress() }
            viewModel.pendingCallback = {
                binding.toolbar.setProgress(0)
            }
            viewModel.resultListener = { config ->
                if (config.scrollDown) {
                    binding.heightHolder.layoutParams =
                        binding.heightHolder.layoutParams.apply {
                            height = binding.heightHolder.height
                        }
                }
                binding.resultBar.setConfig(config)
            }
            initMechanicsQueue(null)
        } else {
            viewModel.isFirstQuestion = true
            val questions = viewModel.topicsRuntimeRepository.currentLesson.questions
            if (questions != null && questions.isEmpty()) {
                viewModel.noQuestionsEvent.postValue(null)
            } else {
                ceil(100 / (questions?.size?.toDouble() ?: 1.0))
                viewModel.questionsQueue.clear()
                viewModel.completedQuestions.clear()
                viewModel.questionsQueue = LinkedList(viewModel.topicsRuntimeRepository.currentLesson.questions!!)
                viewModel.loadNextQuestion(true)
            }
        }
    }

    open fun updateUI() {
        if (viewModel.currentQuestion == null) return
        binding.toolbar.buttonBack.onClick = {
            handleBackPress()
        }
        binding.toolbar.buttonCondition.onClick = {
            showQuestionConditionBottomSheetDialog()
        }
        selectMechanicFragment()
        binding.toolbar.buttonSkip.onClick = setClickListener@{
            if (viewModel.topicsRuntimeRepository.isRepetition) {
                val questionId = viewModel.currentQuestion?.questionResponse?.questionId ?: return@setClickListener
                if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) {
                    if (viewModel.userRepository.skippedQuestions.skippedQuestions.find { it == questionId } != null) {
                        if (dialogShowing) return@setClickListener
                        dialogShowing = true
                        val fragment = this@MechanicsHostFragment
                        val localDialog = BottomSheetDialog(fragment.requireActivity())
                        localDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        localDialog.setOnShowListener {
                            fragment.repository.lockScroll.postValue(true)
                        }
                        localDialog.setOnDismissListener {
                            fragment.dialogShowing = false
                            fragment.repository.lockScroll.postValue(false)
                        }
                        localDialog.setContentView(R.layout.partial_confirm_question_dialog)
                        val shadowView = localDialog.findViewById<FrameLayout>(R.id.shadow_view)
                        val skipButton = localDialog.findViewById<CustomButton>(R.id.skip_button)
                        val cancelButton = localDialog.findViewById<CustomButton>(R.id.cancel_button)
                        shadowView?.setOnClickListener {
                            localDialog.dismiss()
                        }
                        skipButton?.setOnClickListener {
                            localDialog.dismiss()
                            fragment.skipQuestion()
                        }
                        cancelButton?.setOnClickListener {
                            localDialog.dismiss()
                        }
                        localDialog.show()
                    } else {
                        val questions = viewModel.userRepository.skippedQuestions
                        questions.skippedQuestions.add(questionId)
                        viewModel.userRepository.skippedQuestions = questions
                        skipQuestion()
                    }
                } else {
                    showSkipQuestionPopupForNonProUser()
                }
            } else {
                skipQuestion()
            }
        }
    }
}
