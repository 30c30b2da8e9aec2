/*
 * Gson model of one calendar date as separate day, month and year ints, plus a frozen flag.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class CalendarDaySchema(
    @field:b_2("day") val day: Int,
    @field:b_2("month") val month: Int,
    @field:b_2("year") val year: Int,
    @field:b_2("frozen") val frozen: Boolean
)
