package app.ui.calendar

import android.view.View

/**
 * The view that a scale or fade animation of the calendar screen drives
 * (CalendarAnimationListener, AnimationUpdateListener).
 */
class ScaleViewHolder(val view: View)
