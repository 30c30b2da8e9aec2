/*
 * Modal form of the mechanics host, which shows theory by sliding the whole root view down and
 * shows questions by sliding it back to zero. The repository's theoryOpen and theoryToggled values
 * hold that state. show() sets up the view model's progress and result callbacks, starts the
 * question queue and slides the view in once the queue is ready. closeTheory() and reopenTheory()
 * switch between the two positions, and each switch posts a tracking event with the current
 * question's ids. Back presses and skip clicks read theoryOpen when they happen, so an open theory
 * panel is closed before any other action.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.extension.navigate

class MechanicsHostFragmentModal : MechanicsHostFragment() {

	/**
	 * When isBackEventEnabled is true, the press is passed on as a backEvent for observers of the
	 * repository. Otherwise this method only posts a synchronous QUESTION_CLOSE event. Its ids are
	 * null when no question is loaded.
	 */
	override fun handleBackPress() {
		if (repository.isBackEventEnabled.value == true) repository.backEvent.postValue(null)
		else {
			viewModel.postEvent(
				EventTrackRequestBody(
					eventName = EventName.QUESTION_CLOSE.stringValue,
					eventPayload = EventPayload(
						questionId = viewModel.currentQuestion?.questionResponse?.questionId,
						lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
						topicId = viewModel.currentQuestion?.questionResponse?.topicId
					)
				),
				async = false
			)
		}
	}

	/**
	 * completedQuestions is filled by onAnswerAccepted, so one accepted answer is enough to lead
	 * to the finished screen.
	 */
	override fun navigateAway() {
		// A lesson whose questions were answered ends on the lesson finished screen. Otherwise,
		// when the topics runtime repository says it cannot navigate up, go to the topics
		// destination explicitly instead of popping the back stack.
		if (viewModel.completedQuestions.isNotEmpty()) navigate(ActionOnlyNavDirections(R.id.action_lesson_to_lesson_finished))
		else if (!viewModel.topicsRuntimeRepository.canNavigateUp) navigate(ActionOnlyNavDirections(R.id.action_mechanicsHostFragment_to_nav_topics)
		) else findNavController().navigateUp()
	}

	override fun updateUI() {
		// With no question loaded, the skip button keeps whatever handler it had before.
		if (viewModel.currentQuestion == null) return
		selectMechanicFragment()
		// Pro users may not skip a mandatory question on its first attempt
		val skipLocked = viewModel.userRepository.accessLevelInfo.value?.isActive == true &&
			skipState == 0 && viewModel.currentQuestion!!.questionResponse.mandatoriness
		// The click lambda reads theoryOpen and the access level at click time, not when updateUI
		// runs.
		if (skipLocked) binding.toolbar.buttonSkip.onClick = null
		else binding.toolbar.buttonSkip.onClick = {
			if (repository.theoryOpen.value == true) closeTheory()
			else if (viewModel.userRepository.accessLevelInfo.value?.isActive == true) skipQuestion()
			else showSkipQuestionPopupForNonProUser()
		}
	}

	/**
	 * The root moves down by its height minus the explanation margin and its top padding, which
	 * leaves a strip of margin height in view. For example, height 2000, margin 120 and padding 40
	 * give translationY 1840.
	 */
	fun reopenTheory() {
		viewModel.postEvent(
			EventTrackRequestBody(
			eventName = EventName.PRACTICE_SESSION_THEORY_REOPEN.stringValue,
			eventPayload = EventPayload(
				questionId = viewModel.currentQuestion?.questionResponse?.questionId,
				lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
				topicId = viewModel.currentQuestion?.questionResponse?.topicId
			)
		), async = false)
		binding.toolbar.binding.imageClose.rotation = 90f
		repository.theoryOpen.postValue(true)
		binding.root.animate()?.translationY(
			(binding.root.height - resources
				.getDimension(R.dimen.mechanic_explanation_margin) - binding.root.paddingTop)
		)?.start()
		repository.theoryToggled.postValue(true)
	}

	/**
	 * Sets the starting state for later toggles: theoryOpen false and the close icon at -90
	 * degrees. The optional callback runs only in initMechanicsQueue's completion block, just
	 * before the root slides to 0.
	 */
	fun show(callback: (() -> Unit)?) {
		repository.theoryOpen.postValue(false)
		binding.toolbar.setGameMode()
		// onAnswerAccepted calls this after updating answerStreak, so the toolbar shows the new
		// value, including a reset to 0.
		viewModel.pendingCallback = {
			binding.toolbar.setProgress(viewModel.answerStreak)
		}
		viewModel.resultListener = { config ->
			if (config.isSuccess == true) binding.toolbar.setProgress(viewModel.answerStreak)
			if (config.scrollDown == true) {
				// Replaces the holder's layout height with its measured pixel height, so it keeps
				// that size from then on.
				val fullHeight = binding.heightHolder.height
				binding.heightHolder.layoutParams = binding.heightHolder.layoutParams.apply {
					height = fullHeight
				}
			}
			binding.resultBar.setConfig(config)
		}
		initMechanicsQueue {
			callback?.invoke()
			binding.root.animate().translationY(0f).start()
		}
		binding.toolbar.binding.imageClose.setImageResource(R.drawable.ic_icon_close)
		binding.toolbar.binding.imageClose.rotation = -90f
		// The back button and a click on the toolbar both go to closeTheory, which reopens theory
		// when it is already closed.
		binding.toolbar.buttonBack.onClick = { closeTheory() }
		binding.toolbar.setOnClickListener { closeTheory() }
		binding.toolbar.buttonCondition.onClick = {
			if (repository.theoryOpen.value == true) closeTheory()
			else showQuestionConditionBottomSheetDialog()
		}
	}

	/**
	 * Works as a toggle: when theory is not open, the else branch reopens it.
	 */
	fun closeTheory() {
		if (repository.theoryOpen.value == true) {
			viewModel.postEvent(
				EventTrackRequestBody(
				eventName = EventName.PRACTICE_SESSION_THEORY_CLOSE.stringValue,
				eventPayload = EventPayload(
					questionId = viewModel.currentQuestion?.questionResponse?.questionId,
					lessonId = viewModel.currentQuestion?.questionResponse?.lessonId,
					topicId = viewModel.currentQuestion?.questionResponse?.topicId
				)
			), async = false)
			binding.toolbar.binding.imageClose.rotation = -90f
			repository.theoryOpen.postValue(false)
			binding.root.animate()?.translationY(0f)?.start()
			repository.theoryToggled.postValue(false)
		}
		else reopenTheory()
	}
}
