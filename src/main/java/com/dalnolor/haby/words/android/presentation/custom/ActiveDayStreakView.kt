/*
 * Shows a statistics summary as four tiles (active days, completed lessons, practiced days, coins)
 * and expands into a detail panel for whichever tile is tapped. updateStatistics fills the tile
 * texts and the calendar selection and stores the schema in statistic. openTab later reads that
 * stored schema to build its list, so no list appears until updateStatistics has run with non-null
 * data. openTab and resetLayout switch between the expanded state (full height, dimmed tiles,
 * shadow, title, pointer triangle) and the collapsed state, and openedTab records which tab is
 * open.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.ActiveDayStreakViewBinding
import util.DimensionUtils
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.StatisticsDetailSchema
import com.dalnolor.haby.words.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Comparator

class ActiveDayStreakView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init after the layout is inflated into this FrameLayout, so the bound views
     * are children of this view.
     */
    val binding: ActiveDayStreakViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.active_day_streak_view, this, true)
        binding = ActiveDayStreakViewBinding.bind(this)
        // The coin-only containers start hidden, matching the collapsed state that resetLayout
        // restores.
        binding.habyOutlookContainer.root.isVisible = false
        binding.freezeContainer.root.isVisible = false
        binding.calendarView.setWeekDayLabels(resources.getStringArray(R.array.week_days_array))
        // Tapping the gem image collapses the panel rather than opening the coins tab.
        binding.imgGems.setOnClickListener {
            resetLayout()
        }
        binding.containerGems.setOnClickListener {
            openTab(TabsType.COINS)
        }
        binding.containerCalendar.setOnClickListener {
            openTab(TabsType.ACTIVE)
        }
        binding.containerPractice.setOnClickListener {
            openTab(TabsType.PRACTICE)
        }
        binding.containerCompleted.setOnClickListener {
            openTab(TabsType.COMPLETED)
        }
        // An empty listener still makes the view clickable, so taps on empty areas are consumed
        // here instead of reaching views beneath it.
        setOnClickListener { }
    }

    /**
     * Invoked at the start of openTab, before any layout change, with the tab being opened.
     */
    var onTabClicked: ((TabsType) -> Unit)? = null
    var onBuyOutfitClicked: (() -> Unit)? = null
    var onBuyFreezeClicked: (() -> Unit)? = null
    var onGemsClicked: (() -> Unit)? = null
    /**
     * Last schema passed to updateStatistics, or null before the first call or after a null one;
     * openTab builds its lists from it.
     */
    var statistic: StatisticsSchema? = null

    /**
     * Null means collapsed; openTab sets it and resetLayout clears it.
     */
    var openedTab: TabsType? = null

    /**
     * Undoes every visibility, alpha and height change made by openTab and moves the calendar back
     * to today's month; the list adapter is kept, only hidden.
     */
    fun resetLayout() {
        openedTab = null
        binding.root.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.calendarView.setCurrentDate(CalendarDay.today())
        binding.shadow.isVisible = false
        binding.layoutTitle.isVisible = false
        binding.imgTitleSeparator.isVisible = false
        binding.recyclerItems.isVisible = false
        binding.imgTriangle.isVisible = false
        binding.habyOutlookSeparator.isVisible = false
        binding.habyOutlookContainer.root.isVisible = false
        binding.freezeContainer.root.isVisible = false
        binding.calendarView.isVisible = false
        binding.containerPractice.alpha = 1f
        binding.containerCalendar.alpha = 1f
        binding.containerCompleted.alpha = 1f
        binding.containerGems.alpha = 1f
    }

    /**
     * A null argument leaves the tile texts unchanged but still clears the calendar selection and
     * sets statistic to null.
     */
    fun updateStatistics(statistics: StatisticsSchema?) {

        statistics?.let { statisticItem ->
            binding.txtActiveDays.text = statisticItem.activeDays.value.toString()
            binding.txtGems.text = statisticItem.lessonsCompleted.value.toString()
            // Shows the value of the last practiced-days detail, or an empty string when the
            // details are null or empty.
            binding.txtDaysPracticed.text =
                statisticItem.daysPracticed.statisticsDetails?.lastOrNull()?.value?.toString().orEmpty()
            // Values below 1000 are shown as-is; larger values are divided by 1000 and floored to
            // one decimal, so 1250 becomes "1.2k", 1000 becomes "1k" and 999 stays "999".
            // DecimalFormat uses the default locale, so the decimal separator can differ.
            binding.txtGemsValue.text = if (statisticItem.coins.value < 1000) {
                statisticItem.coins.value.toString()
            } else {
                val decimalFormat = DecimalFormat()
                decimalFormat.roundingMode = RoundingMode.FLOOR
                decimalFormat.maximumFractionDigits = 1
                val value = decimalFormat.format(statisticItem.coins.value / 1000f) + "k"
                value
            }
            // The format string receives the current freeze count and the maximum of
            // MAX_FREEZE_VALUE.
            binding.freezeContainer.txtTitle.text = resources.getString(R.string.freeze_description_count).format(
                statisticItem.freezes.toString(),
                MAX_FREEZE_VALUE
            )
            binding.freezeContainer.txtTitle.setTextColor(
                resources.getColor(
                    if (statisticItem.freezes < MAX_FREEZE_VALUE) {
                        R.color.grey
                    } else {
                        R.color.fukushi
                    }
                )
            )
        }

        // Cleared first so days selected by an earlier call do not stay marked.
        binding.calendarView.clearSelection()
        statistics?.activeDays?.activeDays?.forEach {
            binding.calendarView.setDateSelected(CalendarDay(it.year, it.month, it.day), true)
        }
        // Stored before the decorators are created, and each decorator is handed this view.
        statistic = statistics
        // Existing decorators are removed so repeated calls do not stack copies.
        binding.calendarView.removeDecorators()
        binding.calendarView.addDecorator(TodayDecorator(this))
        binding.calendarView.addDecorator(ActiveDayDecorator(this))
        binding.calendarView.addDecorator(FrozenDayDecorator(this))
    }

    /**
     * All four tiles are dimmed to 0.5 and then only the chosen tile is restored to full opacity.
     */
    fun openTab(type: TabsType) {
        onTabClicked?.invoke(type)
        openedTab = type
        binding.root.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.shadow.isVisible = true
        binding.layoutTitle.isVisible = true
        binding.imgTitleSeparator.isVisible = true
        binding.imgTriangle.isVisible = true
        binding.containerPractice.alpha = 0.5f
        binding.containerCalendar.alpha = 0.5f
        binding.containerCompleted.alpha = 0.5f
        binding.containerGems.alpha = 0.5f
        // Receives the on-screen x and y of the chosen tab's anchor; only the x value is used,
        // inside the layout callback below.
        val outLocation = IntArray(2)
        when (type) {
            TabsType.PRACTICE -> {
                binding.containerPractice.alpha = 1f
                binding.recyclerItems.isVisible = true
                // The list is sorted by orderIndex; when statistic or its details are null, the
                // adapter is left as it was.
                statistic?.daysPracticed?.statisticsDetails?.sortedWith(PracticeOrderComparator())?.let {
                    binding.recyclerItems.adapter =
                        StatisticsAdapter(it)
                }
                binding.txtBottomName.text = resources.getString(R.string.lessons_done)
                binding.txtBottomAnchor.getLocationOnScreen(outLocation)
            }
            TabsType.COMPLETED -> {
                binding.containerCompleted.alpha = 1f
                binding.recyclerItems.isVisible = true
                statistic?.lessonsCompleted?.statisticsDetails?.sortedWith(CompletedOrderComparator())
                    ?.let {
                        binding.recyclerItems.adapter =
                            StatisticsAdapter(it)
                    }
                binding.txtBottomName.text = resources.getString(R.string.completed)
                binding.completedAnchor.getLocationOnScreen(outLocation)
            }
            TabsType.ACTIVE -> {
                binding.containerCalendar.alpha = 1f
                binding.calendarView.isVisible = true
                binding.txtBottomName.text = resources.getString(R.string.active_days)
                binding.calendarAnchor.getLocationOnScreen(outLocation)
            }
            TabsType.COINS -> {
                binding.containerGems.alpha = 1f
                binding.recyclerItems.isVisible = true
                binding.habyOutlookSeparator.isVisible = true
                binding.habyOutlookContainer.root.isVisible = true
                binding.freezeContainer.root.isVisible = true

                statistic?.coins?.statisticsDetails?.sortedWith(CoinsOrderComparator())?.let {
                    binding.recyclerItems.adapter =
                        StatisticsAdapter(it)
                }

                // Both listeners are reassigned each time the coins tab opens, so the previous
                // listeners are replaced rather than added to.
                binding.habyOutlookContainer.txtBuy.clickListener = {
                    onBuyOutfitClicked?.invoke()
                }
                // Buying a freeze also collapses the panel after notifying the caller.
                binding.freezeContainer.txtBuy.clickListener = {
                    onBuyFreezeClicked?.invoke()
                    resetLayout()
                }

                binding.txtBottomName.text = resources.getString(R.string.gems)
                binding.gemsAnchor.getLocationOnScreen(outLocation)
            }
        }
        // Point the triangle at the opened tab once it has been laid out
        binding.imgTriangle.runOnceOnLayout {
            // Uses the anchor position captured when openTab ran, not one measured at layout time,
            // plus an 8dp offset.
            binding.imgTriangle.x = outLocation[0].toFloat() + DimensionUtils.dpToPx(8)
        }
    }

    /**
     * Each value selects one summary tile, its anchor view and the detail content shown by
     * openTab.
     */
    enum class TabsType {
        PRACTICE,
        COMPLETED,
        ACTIVE,
        COINS
    }

    companion object {
        /**
         * Used both in the freeze text and as the threshold for its colour.
         */
        private const val MAX_FREEZE_VALUE = 2
    }

    /**
     * All three comparators order details by ascending orderIndex; compareValues places a null
     * before any non-null value.
     */
    private class PracticeOrderComparator : Comparator<StatisticsDetailSchema> {
        override fun compare(p0: StatisticsDetailSchema, p1: StatisticsDetailSchema): Int {
            return compareValues(p0.orderIndex, p1.orderIndex)
        }
    }

    private class CompletedOrderComparator : Comparator<StatisticsDetailSchema> {
        override fun compare(p0: StatisticsDetailSchema, p1: StatisticsDetailSchema): Int {
            return compareValues(p0.orderIndex, p1.orderIndex)
        }
    }

    private class CoinsOrderComparator : Comparator<StatisticsDetailSchema> {
        override fun compare(p0: StatisticsDetailSchema, p1: StatisticsDetailSchema): Int {
            return compareValues(p0.orderIndex, p1.orderIndex)
        }
    }
}
