package com.evrono.infoapps.ui.main.events.event_detail;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Saves only the chosen calendar names through EventDetailFragment. The stored default calendars
 * are left unchanged.
 */
public final class EventCalendarNamesAction extends Lambda<Unit> implements Function0<Unit> {
    public final EventDetailFragment $fragment;
    public final List<String> calendarNames;

    public EventCalendarNamesAction(EventDetailFragment eventDetailFragment, ArrayList arrayList) {
        super(0);
        this.$fragment = eventDetailFragment;
        this.calendarNames = arrayList;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
        EventDetailFragment.saveSelectedCalendars(this.$fragment, this.calendarNames);
    }
}
