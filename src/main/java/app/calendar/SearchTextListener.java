/*
 * Receives each search text from the toolbar search view, stores it as the fragment's searchQuery
 * and reloads events, so the list follows what is typed.
 */
package app.calendar;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchTextListener extends Lambda implements Function1 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to String and stored exactly as given.
        String text = (String) p1;
        CalendarFragment fragment = this.fragment;
        fragment.searchQuery = text;
        fragment.loadEvents();
        return Unit.INSTANCE;
    }
    public SearchTextListener(CalendarFragment p) {
        super(1);
        this.fragment = p;
    }
}
