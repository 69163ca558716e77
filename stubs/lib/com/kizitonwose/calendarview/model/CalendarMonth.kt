// Stand-in for com.kizitonwose.calendarview.model.CalendarMonth (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview.model

import java.time.YearMonth

/** One page of the calendar: its month and the rows (weeks of seven days) shown on it. */
class CalendarMonth(@JvmField val yearMonth: YearMonth, @JvmField val weekDays: List<List<CalendarDay>>) {
    @JvmField
    val month: Int = yearMonth.monthValue

    @JvmField
    val year: Int = yearMonth.year

    override fun toString() = "CalendarMonth($yearMonth, ${weekDays.size} rows)"
}
