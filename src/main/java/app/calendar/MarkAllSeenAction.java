/*
 * Runs when the user confirms marking everything seen, passing no event and the action key
 * "markallasseen" to the fragment's handleAction.
 */
package app.calendar;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkAllSeenAction extends Lambda implements Function0 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke() {
        this.fragment.handleAction(null, "markallasseen");
        return Unit.INSTANCE;
    }
    public MarkAllSeenAction(CalendarFragment p) {
        super(0);
        this.fragment = p;
    }
}
