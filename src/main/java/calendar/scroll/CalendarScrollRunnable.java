/*
 * Wraps CalendarView.notifyMonthScrollListenerIfNeeded in a Runnable so the same check can be
 * queued and run later by whatever executes it.
 */
package calendar.scroll;

import com.kizitonwose.calendarview.CalendarView;

public final class CalendarScrollRunnable implements Runnable {
    public final CalendarView calendarView;

    public CalendarScrollRunnable(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void run() {
        this.calendarView.notifyMonthScrollListenerIfNeeded();
    }
}
