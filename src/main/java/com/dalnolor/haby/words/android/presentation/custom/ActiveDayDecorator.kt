/*
 * Highlights calendar days the user was active on. shouldDecorate matches a day against the
 * statistic's active-day list by day, month and year. decorate then colors that day's text with
 * the primary color in a semibold font.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import com.dalnolor.haby.words.android.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class ActiveDayDecorator(val view : ActiveDayStreakView) : DayViewDecorator {
    /**
     * Frozen entries are skipped. A null statistic, null list or null day yields false, which
     * leaves the day undecorated.
     */
    override fun shouldDecorate(day : CalendarDay?) =
    view.statistic?.activeDays?.activeDays
        ?.firstOrNull { activeDay ->
            day != null && activeDay.day == day.day &&
                activeDay.month == day.month &&
                activeDay.year == day.year &&
                !activeDay.frozen
        } != null

    override fun decorate(facade : DayViewFacade) {
        val color = view.resources.getColor(R.color.primaryColor)
        facade.addSpan(ForegroundColorSpan(color))
        // getFont is asserted non-null, so a missing font resource throws here.
        view.context
            .let { context ->
                ResourcesCompat.getFont(context, R.font.inter_semibold)!!
                    .let { typeface -> CustomTypefaceSpan(typeface) }
            }
            .let(facade::addSpan)
    }
}
