/*
 * Menu callback that calls the fragment's static reshowHiddenEvents on its bound fragment, with no
 * confirmation step. The argument it receives is ignored.
 */
package app.calendar;

import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReshowEventsAction extends Lambda implements Function1 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke(Object p1) {
        CalendarFragment.reshowHiddenEvents(this.fragment);
        return Unit.INSTANCE;
    }
    public ReshowEventsAction(CalendarFragment p) {
        super(1);
        this.fragment = p;
    }
}
