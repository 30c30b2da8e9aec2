/*
 * Marks the current date on the streak calendar with the bg_rounded_border_ring background and a
 * semibold font. No color span is added, so the text keeps its color.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.core.content.res.ResourcesCompat
import com.dalnolor.haby.words.android.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDecorator(val view : ActiveDayStreakView) : DayViewDecorator {
    /**
     * The day is compared against today's date on every call, so a null day never matches.
     */
    override fun shouldDecorate(day : CalendarDay?) = day == CalendarDay.today()

    override fun decorate(facade : DayViewFacade) {
        val drawable = view.resources.getDrawable(R.drawable.bg_rounded_border_ring)
            ?: throw IllegalArgumentException("Cannot be null")
        facade.setBackgroundDrawable(drawable)
        // The font is asserted non-null here as well, so a missing font resource throws.
        val customTypefaceSpan = view.context
            .let { context ->
                ResourcesCompat.getFont(context, R.font.inter_semibold)!!
                    .let { typeface -> CustomTypefaceSpan(typeface) }
            }
        facade.addSpan(customTypefaceSpan)
    }
}
