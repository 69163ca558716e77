/*
 * Callback bound to one fragment and one event. When invoked, it ignores its argument and asks the
 * fragment's eventActionListener to mark that event as read.
 */
package app.calendar;

import app.calendar2.EventActionListener;
import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventClickListener extends Lambda implements Function1 {
    public final CalendarFragment fragment;
    public final EventItem item;
    @Override
    public final Object invoke(Object p1) {
        EventActionListener listener = this.fragment.eventActionListener;
        // The listener is read at call time, so the call is skipped whenever it is unset.
        if (listener != null) {
            listener.onMarkAsRead(this.item);
        }
        return Unit.INSTANCE;
    }
    public EventClickListener(CalendarFragment p, EventItem p_2) {
        super(1);
        this.fragment = p;
        this.item = p_2;
    }
}
