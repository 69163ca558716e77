// Stand-in for com.kizitonwose.calendarview.ui.ViewContainer (CalendarView 1.x, not served by a registry).
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the view of one day cell; a [DayBinder] creates one per cell and binds days to it. */
open class ViewContainer(@JvmField val view: View)
