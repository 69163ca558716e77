/*
 * Runs when the user confirms adding all events, passing no event and the fixed action key
 * "addalltocalendar" to the fragment's handleAction.
 */
package app.calendar;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddAllToCalendarAction extends Lambda implements Function0 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke() {
        this.fragment.handleAction(null, "addalltocalendar");
        return Unit.INSTANCE;
    }
    public AddAllToCalendarAction(CalendarFragment p) {
        super(0);
        this.fragment = p;
    }
}
