// Stand-in for com.kizitonwose.calendarview.model.CalendarDay (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview.model

import java.time.LocalDate

/** One cell of the grid: its date and the month of the page it is drawn for. */
data class CalendarDay(@JvmField val date: LocalDate, @JvmField val owner: DayOwner) {
    @JvmField
    val day: Int = date.dayOfMonth
}
