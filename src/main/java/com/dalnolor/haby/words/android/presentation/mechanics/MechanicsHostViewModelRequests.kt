/*
 * Suspend extensions that call the reporting and game APIs directly, so they must run inside a
 * coroutine. reportSentEvent is posted only after sendReport returns, so a thrown error skips it.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.networking.model.ReportIssueRequestBody

suspend fun MechanicsHostViewModel.sendReportRequest(schema: QuestionSchema, message: String) {
	reportingAPI.sendReport(ReportIssueRequestBody(
        schema.topicId,
		schema.lessonId,
        schema.questionId,
        message))
    reportSentEvent.postValue(null)
}

suspend fun MechanicsHostViewModel.skipQuestionRequest(questionId: Int) {
          gameAPI.banRepetitionQuestion(questionId)
}
