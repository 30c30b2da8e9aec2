// Stand-in for the calendar title formatter interface that the merged class
// com.google.android.exoplayer2.source.hls.n_2 implements (a calendar library's, not served).
package calendarformat

import com.prolificinteractive.materialcalendarview.CalendarDay

interface DayTitleFormatter {
    fun formatTitle(day: CalendarDay): CharSequence
}
