// Stand-in for com.kizitonwose.calendarview.model.InDateStyle (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview.model

/**
 * Whether a page starts with the days of the previous month that share its first week:
 * in every month, only in the first month of the range, or never.
 */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }
