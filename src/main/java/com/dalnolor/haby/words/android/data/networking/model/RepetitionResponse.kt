/*
 * Gson reads a repetition batch: the available and completed counts, a LessonSchema word list, and
 * a daily-goal flag.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class RepetitionResponse(
    @b_2("available")
    val available: Int,

    @b_2("completed")
    val completed: Int,

    @b_2("words")
    val words: List<LessonSchema>,

    @b_2("isDailyGoalReached")
    val isDailyGoalReached: Boolean
)
