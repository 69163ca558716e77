package com.evrono.infoapps.ui.main.events.calendar

import android.view.View
import calendarmodel.CalendarDay
import calendarui.DayBinder
import calendarui.ViewContainer
import app.ui.DayViewHolder
import extensions.setOnDebouncedClickListener

internal class CalendarDayBinder(
    private val colors: ArrayList<DayViewHolder.DayColors>,
    private val fragment: CalendarFragment,
    private val animate: Boolean,
) : DayBinder<ViewContainer> {
    override fun create(view: View): ViewContainer {
        val container = DayContainer(colors, view, fragment)
        // Each view gets one debounced listener, created once and bound to the same container.
        view.setOnDebouncedClickListener(DayClickListener(fragment, container, animate))
        return container
    }

    override fun bind(container: ViewContainer, day: CalendarDay) {
        (container as DayViewHolder).bind(day)
    }
}
