/*
 * Marks frozen days on the streak calendar. shouldDecorate looks for an entry flagged frozen with
 * the same day, month and year. decorate gives such days the bg_active_day background, light blue
 * text and a semibold font.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import com.dalnolor.haby.words.android.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class FrozenDayDecorator(val view : ActiveDayStreakView) : DayViewDecorator {
    /**
     * Today is excluded even when it is frozen. A null statistic, null list or null day yields
     * false.
     */
    override fun shouldDecorate(day : CalendarDay?) =
    view.statistic?.activeDays?.activeDays
        ?.firstOrNull { activeDay ->
            day != CalendarDay.today() && day != null && activeDay.day == day.day &&
                activeDay.month == day.month &&
                activeDay.year == day.year &&
                activeDay.frozen
        } != null

    override fun decorate(facade : DayViewFacade) {
        // The elvis throw turns a missing drawable into an IllegalArgumentException instead of
        // passing null to the facade.
        val drawable = view.resources.getDrawable(R.drawable.bg_active_day)
            ?: throw IllegalArgumentException("Cannot be null")
        facade.setBackgroundDrawable(drawable)
        val color = view.resources.getColor(R.color.lightBlueBackground)
        facade.addSpan(ForegroundColorSpan(color))
        view.context
            .let { context ->
                ResourcesCompat.getFont(context, R.font.inter_semibold)!!
                    .let { typeface -> CustomTypefaceSpan(typeface) }
            }
            .let(facade::addSpan)
    }
}
