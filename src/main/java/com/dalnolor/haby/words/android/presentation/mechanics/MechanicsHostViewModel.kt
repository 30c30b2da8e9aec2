/*
 * Holds the state of a practice session. questionsQueue holds schemas not yet prepared,
 * questionHistory holds entities whose images are ready, and currentQuestion is the one on screen.
 * loadNextQuestion starts a chain in which prefetchImagesForNext downloads the queue head's
 * images. processNextQuestion then moves that head into history, or drops it when
 * isMechanicCorrectToPlay rejects it, and repeats until the queue is empty. advance takes the next
 * question from history, or sets awaitingCurrent so that the next prepared question goes straight
 * to the screen. onAnswerAccepted counts each question once and then calls advance.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import com.dalnolor.haby.words.android.data.mechanics.mapper.getImageUrls
import com.dalnolor.haby.words.android.data.mechanics.mapper.isMechanicCorrectToPlay
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.networking.model.ReportIssueRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.MechanicResultBar
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel.QuestionEntity
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import java.util.LinkedList

class MechanicsHostViewModel(
	val reportingAPI: ReportingAPI,
	val gameAPI: GameAPI,
	val mechanicImagesRepository: MechanicImagesRepository,
	val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Run on every accepted answer, after the streak is updated.
     */
    var pendingCallback: (() -> Unit)? = null
    /**
     * Assigned by the modal host's show() to update the progress bar and the result bar.
     */
    var resultListener: ((MechanicResultBar.MechanicResultBarConfig) -> Unit)? = null
    var currentQuestion: QuestionEntity? = null
    /**
     * Set by advance when no prepared question can be shown; processNextQuestion then makes the
     * next prepared one current.
     */
    var awaitingCurrent = false
    val questionChangedEvent = SingleLiveEvent<Unit>()
    val sessionEndedEvent = SingleLiveEvent<Unit>()
    val noQuestionsEvent = SingleLiveEvent<Unit>()
    val messageEvent = SingleLiveEvent<String>()
    val errorEvent2 = SingleLiveEvent<String>()
    val reportSentEvent = SingleLiveEvent<Unit>()
    val resultEvent = SingleLiveEvent<Unit>()
    /**
     * Starts as true, so answers are ignored until a question becomes current and this flag is
     * cleared.
     */
    var completed = true
    var questionsQueue = LinkedList<QuestionSchema>()
    var questionHistory = LinkedList<QuestionEntity>()
    var completedQuestions = LinkedList<QuestionEntity>()
    var isFirstQuestion = true
    // accepted answers in a row, shown as the toolbar's progress
    var answerStreak = 0

    /**
     * Starts preparing the queue; the host's advance() shows the first question once it is
     * ready.
     */
    fun loadNextQuestion(doConsistencyCheck: Boolean) {
        // An empty queue does nothing here and posts no noQuestionsEvent.
        if (questionsQueue.isNotEmpty()) prefetchImagesForNext(doConsistencyCheck)
    }

    fun sendReport(question: QuestionSchema?, message: String) {
        // A null question returns without loading or posting an event.
        question ?: return
        runAsync(showLoading = true) {
            reportingAPI.sendReport(
                ReportIssueRequestBody(question.topicId, question.lessonId, question.questionId, message)
            )
            reportSentEvent.postValue(null)
        }
    }

    fun processNextQuestion() {
        if (isMechanicCorrectToPlay(mechanicImagesRepository, questionsQueue.peek())) {
            val next: QuestionSchema = questionsQueue.poll()
            questionHistory.add(QuestionEntity(next))
            // The entity just added is taken straight back out with pollLast, so a waiting screen
            // gets it at once instead of leaving it in history.
            if (awaitingCurrent) {
                awaitingCurrent = false
                currentQuestion = questionHistory.pollLast()
                completed = false
                questionChangedEvent.postValue(null)
            }
        } else questionsQueue.poll()
        // The chain stops when the queue is empty. noQuestionsEvent fires only if nothing is ready
        // and nothing is on screen.
        if (!questionsQueue.isEmpty()) prefetchImagesForNext(doConsistencyCheck = false)
        else if (questionHistory.isEmpty() && currentQuestion == null) noQuestionsEvent.postValue(null)
    }

    fun prefetchImagesForNext(doConsistencyCheck: Boolean) {
        // Only the head question's images are fetched. A head with no images is processed on the
        // same call stack.
        val imageUrls = getImageUrls(listOf(questionsQueue.peek()))
		if (imageUrls.isEmpty()) processNextQuestion()
		else mechanicImagesRepository.startDownloads(imageUrls, doConsistencyCheck) {
            processNextQuestion()
		}
    }

    fun advance() {
        currentQuestion = null
        // For example, queue [B] with history [A] shows A. If A is repeating, it waits for B
        // instead, and with an empty queue A is shown anyway.
        when {
            questionsQueue.isEmpty() && questionHistory.isEmpty() -> {
                // currentQuestion stays null, and completed is false, so answers are accepted
                // again.
                completed = false
                noQuestionsEvent.postValue(null)
            } questionsQueue.isEmpty() && questionHistory.isNotEmpty() ||
                questionsQueue.isNotEmpty() && questionHistory.isNotEmpty() && !questionHistory.peek().isRepeating -> {
                awaitingCurrent = false
                currentQuestion = questionHistory.poll()
                completed = false
                questionChangedEvent.postValue(null)
            } else -> {
                awaitingCurrent = true
                // currentQuestion stays null until processNextQuestion fills it.
                uiStateRepository.showLoading(false)
            }
        }
    }

    fun onAnswerAccepted(isAcceptable: Boolean) {
        // Stops a second acceptance of the same question until advance or processNextQuestion
        // clears the flag.
        if (completed) return
        completed = true
        // From 3, an acceptable answer gives 4 and any other answer resets the streak to 0.
        answerStreak = if (isAcceptable) answerStreak + 1 else 0
        val currentQuestion = currentQuestion
        currentQuestion?.let { completedQuestions.add(it) }
        resultEvent.postValue(null)
        pendingCallback?.invoke()
        val eventLabel = EventName.ANSWER_ACCEPTABLE.stringValue
        // The payload still reads the answered question, because advance clears currentQuestion
        // only after this call.
        postEvent(
            EventTrackRequestBody(
                eventName = eventLabel,
                eventPayload = EventPayload(questionId = this.currentQuestion?.questionResponse?.questionId,
                    topicId = this.currentQuestion?.questionResponse?.topicId,
                    lessonId = this.currentQuestion?.questionResponse?.lessonId)
            ),
            async = false
        )
        advance()
    }
}
