/*
 * Waits until the calendar's measured width differs from the given width, then unregisters itself
 * and sets the day size. The size is width Int.MIN_VALUE and height 44dp in pixels, or 0 without a
 * context.
 */
package com.evrono.infoapps.ui.main.events.calendar

import android.view.ViewTreeObserver
import app.geometry.Size
import com.kizitonwose.calendarview.CalendarView
import app.extensions.dpToPx
import app.extensions.orZero

class DaySizeLayoutListener(
    private val width: Int,
    private val view: CalendarView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth != width) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.daySize = Size(
                Int.MIN_VALUE,
                view.context?.dpToPx(44f)?.toInt().orZero()
            )
        }
    }
}
