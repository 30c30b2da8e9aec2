/*
 * Declares the learning-content endpoints as a Retrofit interface: lessons, topics, words,
 * repetition practice and progress writes. Repetition calls send the device's time zone offset,
 * and progress and topic-list calls return a Response so the caller can inspect the status. The
 * remaining suspend methods return parsed bodies and throw on an HTTP error.
 */
package com.dalnolor.haby.words.android.data.networking.api

import com.dalnolor.haby.words.android.data.networking.model.ApiSuccessResponse
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.ProgressWriteRequestBody
import com.dalnolor.haby.words.android.data.networking.model.RandomKeyfactResponse
import com.dalnolor.haby.words.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.words.android.data.networking.model.TopicPriceResponse
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.networking.model.UpdateProgressResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface GameAPI {

    @GET("lesson")
    suspend fun getLesson(@Query("lesson_id") lesson_id: Int): LessonSchema

    /**
     * tz is nullable, and Retrofit leaves a null query parameter out of the URL, so the server
     * receives no offset at all.
     */
    @GET("repetition")
    suspend fun getPracticeProgress(
        @Query("tz") timezoneOffsetMinutes: String?
    ): Response<RepetitionResponse>

    @GET("random-keyfact")
    suspend fun getRandomKeyfact(): RandomKeyfactResponse


    /**
     * Shares the "repetition" response type with getPracticeProgress, so the reply to this write
     * can replace the fetched state directly.
     */
    @PATCH("progress/repetition")
    suspend fun setPracticeProgress(
        @Query("tz") timezoneOffsetMinutes: String?
    ): RepetitionResponse

    /**
     * Returned as a Response so a failed progress write can be checked by status instead of by
     * catching an exception.
     */
    @PATCH("progress/lesson")
    suspend fun setTopicProgress(@Body body: ProgressWriteRequestBody): Response<UpdateProgressResponse>

    @GET("topic")
    suspend fun getTopic(@Query("topic_id") topicId: Int): TopicSchema

    /**
     * sortBy is passed through as a raw string, so its allowed values are set by the server, not
     * by this interface.
     */
    @GET("discover-topics")
    suspend fun getTopics(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sortBy: String
    ): Response<List<TopicSchema>>

    @GET("topic-price")
    suspend fun getTopicPrice(
        @Query("topic_id") topicId: Int,
    ): TopicPriceResponse

    /**
     * Returns the same LessonSchema as getLesson, one per word, with limit and offset for paging.
     */
    @GET("new-words")
    suspend fun getNewWords(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<LessonSchema>

    @GET("word")
    suspend fun getWord(
        @Query("id") id: Int
    ): LessonSchema

    @GET("gem-for-ads")
    suspend fun getGemForAds(): ApiSuccessResponse

    @GET("skip-word")
    suspend fun skipWord(@Query("word_id") wordId: Int): ApiSuccessResponse

    @GET("ban-repetition-question")
    suspend fun banRepetitionQuestion(@Query("question_id") questionId: Int): ApiSuccessResponse

    /**
     * Returns the lesson reached after jumping, so the caller can show it without calling
     * getLesson again.
     */
    @GET("jump-2")
    suspend fun jumpTo(
        @Query("topic_id") topicId: Int,
        @Query("lesson_id") lessonId: Int
    ): LessonSchema
}
