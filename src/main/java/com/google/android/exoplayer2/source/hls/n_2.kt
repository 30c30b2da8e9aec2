package com.google.android.exoplayer2.source.hls

import android.util.SparseArray
import calendarformat.DayTitleFormatter
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.i_2
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import scheduling.PoolScheduler

class n_2 : DayTitleFormatter {

    /**
     * Holds a formatter, list, sparse array or i_2 depending on the constructor; only formatTitle
     * reads it.
     */
    @JvmField
    val delegate : Any

    constructor(formatter: DateTimeFormatter) : super() {
        this.delegate = formatter
    }

    // 1: "month year" formatter, 2: list, 3: pool with a minute time unit, anything else: sparse array
    constructor(type: Int) : super() {

        this.delegate = when (type) {
            1 -> DateTimeFormatterBuilder().appendPattern("LLLL yyyy").toFormatter()
            2 -> ArrayList<Any>()
            3 ->
                i_2(PoolScheduler.DEFAULT, TimeUnit.MINUTES)
            else -> {SparseArray<Any>()}
        }
    }

    constructor(timeUnit: TimeUnit) : super() {
        this.delegate = i_2(PoolScheduler.DEFAULT, timeUnit)
    }

    /**
     * Formats the day's date with the held formatter.
     *
     * @param day The [CalendarDay] to get the formatted text for
     * @return a CharSequence to be used for a view
     */
    override fun formatTitle(day: CalendarDay): CharSequence {
        // Only works when built from a DateTimeFormatter or with type 1; any other delegate throws
        // ClassCastException here.
        return (delegate as DateTimeFormatter).format(LocalDate.of(day.year, day.month + 1, day.day))
    }
}
