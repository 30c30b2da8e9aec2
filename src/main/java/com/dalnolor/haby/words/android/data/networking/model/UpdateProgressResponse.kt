/*
 * Gson-mapped reply to a progress update, carrying the topic, the lesson's and the total
 * experience, lesson and topic counts, coin amounts and whether the daily goal was reached.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the two coin fields are nullable; every other count is a non-null Int.
 */
data class UpdateProgressResponse(
    @b_2(value = "topic") val topic: TopicSchema,

    @b_2(value = "lessonExperience") val lessonExperience: Int,
    @b_2(value = "totalExperience") val totalExperience: Int,

    @b_2(value = "totalLessons") val totalLessons: Int,
    @b_2(value = "totalTopics") val totalTopics: Int,

    // Coins
    @b_2(value = "lessonCoins") val lessonCoins: Int?,
    @b_2(value = "totalCoins") val totalCoins: Int?,

    @b_2(value = "isDailyGoalReached") val isDailyGoalReached: Boolean,
)
