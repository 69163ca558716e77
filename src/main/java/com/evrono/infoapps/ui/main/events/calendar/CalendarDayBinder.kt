/*
 * Binds calendar day cells. create builds a CalendarDayViewHolder for each day view and attaches a
 * debounced DayClickHandler that shares that holder, the fragment and the animate flag. bind casts
 * the container back to DayViewHolder and hands it the day.
 */
package com.evrono.infoapps.ui.main.events.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import app.ui.DayViewHolder
import app.extensions.setOnDebouncedClickListener

internal class CalendarDayBinder(
    private val colors: ArrayList<DayViewHolder.DayColors>,
    private val fragment: CalendarFragment,
    private val animate: Boolean,
) : DayBinder<ViewContainer> {
    override fun create(view: View): ViewContainer {
        val container = CalendarDayViewHolder(colors, view, fragment)
        view.setOnDebouncedClickListener(DayClickHandler(fragment, container, animate))
        return container
    }

    override fun bind(container: ViewContainer, day: CalendarDay) {
        (container as DayViewHolder).bind(day)
    }
}
