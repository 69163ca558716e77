// Stand-in for com.kizitonwose.calendarview.model.DayOwner (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview.model

/** Which month of the grid a day cell belongs to. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
