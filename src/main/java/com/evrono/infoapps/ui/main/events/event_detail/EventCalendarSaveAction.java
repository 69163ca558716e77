package com.evrono.infoapps.ui.main.events.event_detail;

import com.evrono.infoapps.models.LocalCalendar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import app.session.SessionStorage;

/**
 * Event-detail counterpart of CalendarSaveAction. It stores the chosen calendars' ids as defaults,
 * then saves the chosen names through EventDetailFragment.
 */
public final class EventCalendarSaveAction extends Lambda<Unit> implements Function0<Unit> {
    public final EventDetailFragment $fragment;
    public final List<LocalCalendar> calendars;
    public final List<String> calendarNames;

    public EventCalendarSaveAction(EventDetailFragment eventDetailFragment, List list, ArrayList arrayList) {
        super(0);
        this.$fragment = eventDetailFragment;
        this.calendars = list;
        this.calendarNames = arrayList;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
        SessionStorage settings = this.$fragment.getSettings();
        // When settings is null only the names are saved, and the default ids stay as they were.
        if (settings != null) {
            List<LocalCalendar> list = this.calendars;
            ArrayList arrayList = new ArrayList(list.size());
            for (LocalCalendar localCalendar : list) {
                arrayList.add(localCalendar.getId());
            }
            settings.setDefaultCalendars(CollectionsKt.toSet(arrayList));
        }
        EventDetailFragment.saveSelectedCalendars(this.$fragment, this.calendarNames);
    }
}
