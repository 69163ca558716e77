package calendar.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.database.Intrinsics;

import com.kizitonwose.calendarview.CalendarView;

/**
 * Keeps a reference to one calendar view; only the state callback acts, and only when the state is
 * 0.
 */
public final class CalendarScrollListener extends RecyclerView.r_2 {
    public final CalendarView calendarView;

    @Override
    public final void b(RecyclerView recyclerView, int i2, int i10) {
        Intrinsics.f(recyclerView, "recyclerView");
    }

    public CalendarScrollListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void a(int i2, RecyclerView recyclerView) {
        Intrinsics.f(recyclerView, "recyclerView");
        // Scrolling has come to rest
        if (i2 == 0) {
            CalendarView.n0(this.calendarView).G();
        }
    }
}
