/*
 * Applies a chosen event filter to the fragment. It stores the filter index, sets at most one of
 * the new, seen and added flags from it, refreshes the filter views and reloads events.
 */
package app.calendar;

import com.evrono.infoapps.models.EventFilter;
import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterSelectionListener extends Lambda implements Function1 {
    public final CalendarFragment fragment;
    @Override
    public final Object invoke(Object p1) {
        EventFilter filter = (EventFilter) p1;
        int index = filter.getIndex();
        CalendarFragment fragment = this.fragment;
        // All three flags are cleared first. So index 0 leaves only showNewOnly set, 1 only
        // showSeenOnly, 2 only showAddedOnly, and 3 or any other index leaves none set.
        fragment.filterIndex = index;
        fragment.showNewOnly = false;
        fragment.showSeenOnly = false;
        fragment.showAddedOnly = false;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    // Index 3 writes the same values already set above, so its result matches that
                    // of an unlisted index.
                    if (index == 3) {
                        fragment.filterIndex = 3;
                        fragment.showNewOnly = false;
                        fragment.showSeenOnly = false;
                        fragment.showAddedOnly = false;
                    }
                } else {
                    fragment.showAddedOnly = true;
                }
            } else {
                fragment.showSeenOnly = true;
            }
        } else {
            fragment.showNewOnly = true;
        }
        fragment.updateFilterViews();
        fragment.loadEvents();
        return Unit.INSTANCE;
    }
    public FilterSelectionListener(CalendarFragment p) {
        super(1);
        this.fragment = p;
    }
}
