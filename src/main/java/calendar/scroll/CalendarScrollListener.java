/*
 * Relays RecyclerView scroll events to a CalendarView and asks it to notify its month scroll
 * listener only once scrolling stops, not on every scrolled frame.
 */
package calendar.scroll;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.kizitonwose.calendarview.CalendarView;

public final class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final CalendarView calendarView;

    /**
     * Does nothing beyond the null check, so a fling that fires many onScrolled calls produces no
     * notification until the scroll state returns to idle.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i2, int i10) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public CalendarScrollListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Scrolling has come to rest
        if (i2 == 0) {
            this.calendarView.notifyMonthScrollListenerIfNeeded();
        }
    }
}
