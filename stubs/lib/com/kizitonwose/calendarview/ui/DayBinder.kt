// Stand-in for com.kizitonwose.calendarview.ui.DayBinder (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Makes a container for a new day cell and fills it with a day. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
