/*
 * Runs one session of question games. setQuestions loads the session, and each question's images
 * are then preloaded one at a time. downloadImagesForGames and processNextGame call each other
 * until the preload queue is empty, moving playable questions into gamesQueue. onGameFinished
 * records the answer, puts wrong ones back at the end as repeats and picks the next question.
 * isProcessing blocks finish calls while no question is active. isLastQuestion tells the preload
 * loop that the screen is waiting for its next playable question.
 */
package com.dalnolor.haby.words.android.presentation.words

import com.dalnolor.haby.words.android.presentation.custom.OnBoardingView
import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.mapper.getImageUrls
import com.dalnolor.haby.words.android.data.mechanics.mapper.isMechanicCorrectToPlay
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.HintInfoSchema
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.networking.model.ReportIssueRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.MechanicResultBar
import com.dalnolor.haby.words.android.presentation.mechanics.GameActionListener
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.TimeZone
import kotlin.math.ceil

class GamesViewModel(
    private val reportingAPI: ReportingAPI,
    private val gameAPI: GameAPI,
    private val getProfileUseCase: GetProfileUseCase,
    private val mechanicImagesRepository: MechanicImagesRepository,
    val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Callback waiting for the current game; cleared when the game finishes
     */
    var pendingCallback: (() -> Unit)? = null

    /**
     * Counts questions answered correctly on their first play only. Correct answers to repeats are
     * not counted.
     */
    var correctCount = 0

    /**
     * Number of games moved from the preload queue to the games queue
     */
    var queuedCount = 0

    /**
     * Progress added per correct answer, set by setQuestions. With 3 questions it is ceil(100 / 3)
     * = 34, so progress can pass 100.
     */
    var percentUnit = 0

    var percentProgress = 0

    /**
     * Active days read from the user's statistics when setQuestions runs, or 0 when none are
     * loaded.
     */
    var daysCount = 0

    /**
     * Set only when a question is handed to the screen. showResult, onGameFinished and sendReport
     * read it, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentQuestion: QuestionEntity

    var mechanicsState: GameActionListener? = null

    // set while a finished game is played again
    var isReplay = false

    // Shows the games' onboarding hints through the host screen.
    var onBoardingHandler: ((OnBoardingView.OnBoardingPopupConfig, () -> Unit) -> Unit)? = null

    fun initOnBoarding(handler: (OnBoardingView.OnBoardingPopupConfig, () -> Unit) -> Unit) {
        onBoardingHandler = handler
    }

    private var isLastQuestion = false

    /**
     * Starts as true, so onGameFinished is ignored until the first question has been delivered.
     */
    var isProcessing = true

    /**
     * Playable questions ready to show. Repeats are appended at the end.
     */
    var gamesQueue = LinkedList<QuestionEntity>()

    /**
     * Questions whose images are still to be checked or loaded. Only the head is worked on.
     */
    var gamesToProcessQueue = LinkedList<QuestionSchema>()

    /**
     * Notifies that game processing is finished and there is no more games
     */
    val gamesFinishedEvent = SingleLiveEvent<Unit?>()

    val profileLoadedEvent = SingleLiveEvent<Unit?>()

    val currentQuestionEvent = SingleLiveEvent<QuestionEntity>()

    var resultBarEvent = SingleLiveEvent<MechanicResultBar.MechanicResultBarConfig>()

    var resetEvent = SingleLiveEvent<Unit?>()

    val reportSentEvent = SingleLiveEvent<Unit?>()

    init {
        // Two further events are created but never read
        SingleLiveEvent<Unit?>()
        SingleLiveEvent<Unit?>()
    }

    val practiceSessionEvent = SingleLiveEvent<Unit?>()

    /**
     * One question plus its play state. isRepeating marks a question that went back into the queue
     * after a wrong answer.
     */
    data class QuestionEntity(
        val questionResponse: QuestionSchema,
        var isRepeating: Boolean = false,
        val hint: HintInfoSchema? = null,
        var isGameFinished: Boolean = false,
    )

    /**
     * Posts a reset, then a result bar config whose enabled flag is answered && isEnabled.
     */
    fun showResult(
        answered: Boolean = true,
        messageRes: Int = R.string.next_button_text,
        isSuccess: Boolean? = null,
        isRepeating: Boolean = false,
        isEnabled: Boolean = true,
        showNextButton: Boolean = true,
    ) {
        // Progress advances only when isSuccess is exactly true. Null and false leave it
        // unchanged.
        if (isSuccess == true) {
            percentProgress += percentUnit
        }
        resetEvent.postValue(null)
        resultBarEvent.postValue(
            MechanicResultBar.MechanicResultBarConfig(
                showNextButton,
                answered && isEnabled,
                messageRes,
                isSuccess,
                isRepeating,
            )
        )

        // A correct answer marks the question completed both on the current schema and on the
        // question with the same id inside the first saved lesson that contains it.
        if (isSuccess == true) {
            currentQuestion.questionResponse.isCompleted = true
            // Lesson that contains the current question
            val lesson = topicsRuntimeRepository.savedKeyfacts.values.firstOrNull { topicLesson ->
                topicLesson.questions?.firstOrNull { it.questionId == currentQuestion.questionResponse.questionId } != null
            }
            lesson?.questions?.firstOrNull { it.questionId == currentQuestion.questionResponse.questionId }?.isCompleted =
                true
        }
    }

    private fun processNextGame() {
        // Only a question for which isMechanicCorrectToPlay returns true is queued. Any other
        // question is dropped from the preload queue.
        val isCorrect = isMechanicCorrectToPlay(mechanicImagesRepository, gamesToProcessQueue.peek())
        if (isCorrect) {
            gamesQueue.add(
                QuestionEntity(
                    gamesToProcessQueue.poll()
                )
            )
            queuedCount++

            if (isLastQuestion) {
                isLastQuestion = false
                currentQuestion = gamesQueue.pollLast()
                isProcessing = false
                currentQuestion.isGameFinished = false
                currentQuestionEvent.postValue(currentQuestion)
            }
        } else {
            gamesToProcessQueue.poll()
        }
        // The loop carries on with the new head. If preloading has ended with nothing queued and
        // no question active, the session ends.
        if (gamesToProcessQueue.isNotEmpty()) {
            downloadImagesForGames(false)
        } else {
            if (gamesQueue.isEmpty() && isProcessing) {
                //we finished processing games and there is no more in queue, so exit game
                gamesFinishedEvent.postValue(null)
            }
        }
    }

    private fun downloadImagesForGames(isFirst: Boolean) {
        // Only the head of the preload queue is looked at, so images load for one question at a
        // time.
        val imageUrls = getImageUrls(listOf(gamesToProcessQueue.peek()))
        if (imageUrls.isEmpty()) {
            // Nothing to load
            processNextGame()
        } else {
            // processNextGame runs once the repository calls back. isFirst is true only on the
            // call from setQuestions.
            mechanicImagesRepository.startDownloads(imageUrls, isFirst) {
                processNextGame()
            }
        }
    }

    /**
     * Called when game is finished and it's time to process and go to the next
     */
    fun onGameFinished(isCorrect: Boolean) {
        // Drops repeated finish calls until the next question has been delivered or the session
        // has ended.
        if (isProcessing) {
            return
        }
        isProcessing = true
        pendingCallback = null
        if (!isCorrect) {
            // A wrong answer goes back to the end of the queue as a repeat.
            currentQuestion.isRepeating = true
            gamesQueue.add(currentQuestion)
            postEvent(
                event = EventTrackRequestBody(
                    eventName = EventName.ANSWER_UNACCEPTABLE.stringValue,
                    eventPayload = EventPayload(
                        topicId = currentQuestion.questionResponse.topicId,
                        questionId = currentQuestion.questionResponse.questionId,
                        lessonId = currentQuestion.questionResponse.lessonId
                    )
                ),
                async = false
            )
        } else {
            if (!currentQuestion.isRepeating) {
                correctCount++
            }
            resetEvent.postValue(null)

            postEvent(
                event = EventTrackRequestBody(
                    eventName = EventName.ANSWER_ACCEPTABLE.stringValue,
                    eventPayload = EventPayload(
                        topicId = currentQuestion.questionResponse.topicId,
                        questionId = currentQuestion.questionResponse.questionId,
                        lessonId = currentQuestion.questionResponse.lessonId
                    )
                ),
                async = false
            )
        }

        if (gamesToProcessQueue.isEmpty() && gamesQueue.isEmpty()) {
            // current question was the last one and there are no more games to process or queued,
            // so finish
            uiStateRepository.overlayVisible.postValue(false)
            viewModelScope.launch {
                // The finish event is delayed by 500 ms; further finish calls stay ignored until
                // it is posted.
                delay(500)
                isProcessing = false
                gamesFinishedEvent.postValue(null)
            }

        } else {
            // The queue head is shown only if it exists and either preloading is done or the head
            // is not a repeat. Take the case where a wrong answer has just been requeued, it is
            // the only queued item and preloads remain. The method then waits for a fresh question
            // instead of repeating at once.
            if (gamesQueue.isNotEmpty() && (gamesToProcessQueue.isEmpty() || !gamesQueue.peek().isRepeating)) {
                isLastQuestion = false
                currentQuestion = gamesQueue.poll()
                isProcessing = false
                currentQuestion.isGameFinished = false
                currentQuestionEvent.postValue(currentQuestion)
            } else {
                // wait until processing finished. isProcessing will be false in that case
                isLastQuestion = true
                uiStateRepository.overlayVisible.postValue(false)
            }
        }
    }

    /**
     * The report carries the current question's topic, lesson and question ids plus mailData.
     * reportSentEvent fires only after reportingAPI.sendReport returns.
     */
    fun sendReport(mailData: String) {
        runAsync(showLoading = true) {
            val requestBody = ReportIssueRequestBody(
                currentQuestion.questionResponse.topicId,
                currentQuestion.questionResponse.lessonId,
                currentQuestion.questionResponse.questionId,
                mailData
            )
            reportingAPI.sendReport(requestBody)
            reportSentEvent.postValue(null)
        }

        // The tracking event is posted outside the runAsync block, so it does not wait for the
        // report call.
        postEvent(
            event = EventTrackRequestBody(
                eventName = EventName.QUESTION_REPORT.stringValue,
                eventPayload = EventPayload(
                    topicId = currentQuestion.questionResponse.topicId,
                    questionId = currentQuestion.questionResponse.questionId,
                    lessonId = currentQuestion.questionResponse.lessonId
                )
            ),
            async = true
        )
    }

    fun setPracticeSessionCompleted() {
        runAsync(showLoading = false) {
            // Cleared before the request. If setPracticeProgress throws, the field stays null and
            // does not keep the old state.
            topicsRuntimeRepository.repetitionResponse = null

            // The default time zone's current offset is sent in hours, including fractions.
            // UTC+5:30 gives 19800000 / 3600000 = 5.5, sent as "5.5".
            val percents = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000f * 60 * 60)).toString()

            // The finished round is stored (PATCH), and the reply is the new repetition state.
            topicsRuntimeRepository.repetitionResponse = gameAPI.setPracticeProgress(percents)
            // dailyGoalReached is read before and after fetchProfile. isNotifyLearningActivity is
            // true only when it changed from false to true during this fetch.
            val wasNotAchieved = userRepository.dailyGoalReached

            getProfileUseCase.fetchProfile()
            val isNowAchieved = userRepository.dailyGoalReached
            topicsRuntimeRepository.isNotifyLearningActivity = !(wasNotAchieved || !isNowAchieved)

            topicsRuntimeRepository.learningStateUpdateEvent.postValue(null)
        }
    }

    fun fetchUserProfile() {
        // Applies the same before-and-after daily goal check as setPracticeSessionCompleted, then
        // announces that the profile is loaded.
        runAsync(showLoading = false) {
            val wasNotAchieved = userRepository.dailyGoalReached
            getProfileUseCase.fetchProfile()
            val isNowAchieved = userRepository.dailyGoalReached
            topicsRuntimeRepository.isNotifyLearningActivity = !(wasNotAchieved || !isNowAchieved)
            profileLoadedEvent.postValue(null)
        }
    }

    /**
     * Only tells the server, through banRepetitionQuestion, to stop repeating this question. The
     * local queues are left as they are.
     */
    fun skipQuestion(questionId: Int) {
        runAsync(showLoading = false) {
            gameAPI.banRepetitionQuestion(questionId)
        }
    }

    fun setQuestions(questions: LinkedList<QuestionSchema>) {
        // An empty list ends the session at once, without resetting any counters.
        if (questions.isEmpty()) {
            gamesFinishedEvent.postValue(null)
            return
        }
        gamesToProcessQueue.clear()
        // The caller's list itself becomes the preload queue, and polling empties it.
        gamesToProcessQueue = questions
        // Set so that the first playable question is delivered as soon as it is processed.
        isLastQuestion = true

        correctCount = 0
        percentProgress = 0
        percentUnit = 0
        queuedCount = 0
        isProcessing = true
        gamesQueue.clear()

        daysCount = userRepository.statistics.value?.activeDays?.value ?: 0

        percentUnit = ceil(100.0 / gamesToProcessQueue.size).toInt()
        downloadImagesForGames(true)
    }
}
