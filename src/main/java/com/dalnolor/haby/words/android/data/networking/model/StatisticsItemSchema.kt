/*
 * Models one statistics entry: an integer value plus optional detail and active-day lists, null
 * when absent from the JSON.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonKey

data class StatisticsItemSchema(
    @field:JsonKey("value")
    var value: Int,
    @field:JsonKey("statisticsDetails")
    val statisticsDetails: List<StatisticsDetailSchema>? = null,
    @field:JsonKey("activeDays")
    val activeDays: List<CalendarDaySchema>? = null)
