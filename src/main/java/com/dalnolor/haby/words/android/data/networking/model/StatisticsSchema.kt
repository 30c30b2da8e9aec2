/*
 * Groups a statistics response: lessonsCompleted, activeDays, daysPracticed and coins share the
 * StatisticsItemSchema shape, so each can carry its own detail or active-day list, while the other
 * four counts arrive as plain integers.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonKey

data class StatisticsSchema(
    @field:JsonKey("lessonsCompleted")
    val lessonsCompleted: StatisticsItemSchema,
    @field:JsonKey("activeDays")
    val activeDays: StatisticsItemSchema,
    @field:JsonKey("daysPracticed")
    val daysPracticed: StatisticsItemSchema,
    @field:JsonKey("coins")
    val coins: StatisticsItemSchema,
    @field:JsonKey("activeUsers")
    val activeUsers: Int,
    @field:JsonKey("experience")
    val experience: Int,
    @field:JsonKey("freezes")
    val freezes: Int,
    @field:JsonKey("lastStreakValue")
    val lastStreakValue: Int)
