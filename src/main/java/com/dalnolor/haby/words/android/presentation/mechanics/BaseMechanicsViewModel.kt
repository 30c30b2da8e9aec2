/*
 * Serves as the shared base for the mechanic view models: it holds one question, counts its
 * answers and reports the result. loadCachedResult must run first, because it sets the lateinit
 * questionEntity that isAcceptable and sendAnswer read. When the question response maps to a
 * mechanic entity, cachedEvent fires; when it does not, the question is marked finished and
 * errorEvent fires. Subclasses update correctCount and totalCount. sendAnswer turns them into a
 * percentage and posts it on an IO coroutine, and completeQuestion restarts the answer timer.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.words.android.data.mechanics.mapper.convertToMechanicEntity
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.words.android.data.networking.model.AnswerRequestBody
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

abstract class BaseMechanicsViewModel : BaseViewModel(), GameActionListener {
    val repository: MechanicImagesRepository by inject()
    private val reportingApi: ReportingAPI by inject()

    /**
     * These two counts give the integer percentage that is checked against the question's
     * acceptability threshold.
     */
    var correctCount: Int = 0
    var totalCount: Int = 0
    /**
     * This is a wall-clock time in milliseconds, set by completeQuestion and used as the start
     * point for secondsToAnswer.
     */
    var startTime: Long = 0
    /**
     * This flag is set only when mapping fails, and it makes completeQuestion post an error
     * instead of restarting the timer.
     */
    var answerPending = false
    lateinit var questionEntity: GamesViewModel.QuestionEntity

    var cachedEvent = SingleLiveEvent<Unit>()

    @Suppress("UNCHECKED_CAST")
    fun <T> loadCachedResult(questionEntity: GamesViewModel.QuestionEntity): T? {
        this.questionEntity = questionEntity
        val mappedResult: Any? = convertToMechanicEntity(this.questionEntity.questionResponse)
        if (mappedResult != null) {
            cachedEvent.postValue(null)
            return mappedResult as T
        }
        // A question that cannot be mapped is closed at once, so the flow moves on rather than
        // showing an empty mechanic.
        answerPending = true
        questionEntity.isGameFinished = true
        errorEvent.postValue(null)
        return null
    }

    override fun onOptionSelected(option: GamesViewModel.QuestionEntity) {

    }

    val isAcceptable: Boolean
        get() {
            // Integer division truncates: 7 correct of 9 gives 700 / 9 = 77.
            val intScore = correctCount * 100 / totalCount
            return intScore >= questionEntity.questionResponse.acceptability
        }


   fun sendAnswer(answers: List<AnswerItemSchema>? = null, skipped: Boolean = false) {
    if (!topicsRuntimeRepository.isReportingDisabled) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A zero total is replaced by 1, so the division cannot throw; 0 of 0 then scores
                // 0.
                val count = if (totalCount == 0) 1 else totalCount
                // A skipped question is never reported as acceptable
                val isAnswerCorrect = !skipped &&
                        correctCount * 100 / count >= questionEntity.questionResponse.acceptability

                val sessionScore = correctCount * 100 / count

                // This is the epoch time in whole seconds, narrowed to Int.
                val finishedAt = (System.currentTimeMillis() / 1000).toInt()
                // The elapsed milliseconds since startTime are truncated to whole seconds.
                val responseTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
                val sessionTypeValue = if (topicsRuntimeRepository.isRepetition) {
                    SessionType.REPETITION.stringValue
                } else {
                    SessionType.LESSON.stringValue
                }

                val answerRequestBody = AnswerRequestBody(
                    sessionId = questionEntity.questionResponse.sessionId,
                    lessonId = questionEntity.questionResponse.lessonId,
                    questionId = questionEntity.questionResponse.questionId,
                    isAccepted = isAnswerCorrect,
                    correctness = sessionScore,
                    answeredAt = finishedAt,
                    secondsToAnswer = responseTime,
                    sessionType = sessionTypeValue,
                    answers = answers
                )

                reportingApi.sendAnswer(answerRequestBody)

            } catch (e: CancellationException) {
                // Cancellation is not logged
            } catch (e: Exception) {
                // Any other failure of the request is logged and swallowed, so reporting never
                // crashes the game.
                ExceptionLogger.logException(e)
            }
        }
    }
}


    internal fun completeQuestion() {
        // A pending question does not start a new timing round; it only repeats the error event.
        if (!answerPending) {
            startTime = System.currentTimeMillis()
            notifyChanged()
        } else {
            errorEvent.postValue(null)
        }
    }

    enum class SessionType(val stringValue: String){
        LESSON("lesson"),
        REPETITION("repetition")
    }
}
