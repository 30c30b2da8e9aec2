/*
 * Sends user reports to the server through a Retrofit interface: answers, tracked events, issue
 * reports, level ratings and feedback, and topic suggestions. Every method is a suspend POST that
 * serializes its typed body and reads the shared ApiSuccessResponse, so none of them returns
 * endpoint-specific data.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.dalnolor.haby.words.android.data.networking.model.AnswerRequestBody
import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LevelRatingRequestBody
import com.dalnolor.haby.words.android.data.networking.model.ReportIssueRequestBody
import com.dalnolor.haby.words.android.data.networking.model.TopicSuggestionRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportingAPI {

    @POST("answers")
    suspend fun sendAnswer(
        @Body request : AnswerRequestBody
    ) : ApiSuccessResponse

    @POST("events")
    suspend fun postEvent(
        @Body request : EventTrackRequestBody
    ) : ApiSuccessResponse

    @POST("reports")
    suspend fun sendReport(
        @Body request : ReportIssueRequestBody
    ) : ApiSuccessResponse

    /**
     * Rating and feedback for a level go to separate endpoints with separate bodies, so sending
     * one does not send the other.
     */
    @POST("level-rate")
    suspend fun sendLevelRating(
        @Body request : LevelRatingRequestBody
    ) : ApiSuccessResponse

    @POST("level-feedback")
    suspend fun sendLevelFeedback(
        @Body request: LevelFeedbackRequestBody
    ) : ApiSuccessResponse

    @POST("topic-suggestion")
    suspend fun sandSuggestedTopic(
        @Body request: TopicSuggestionRequestBody
    ) : ApiSuccessResponse
}
