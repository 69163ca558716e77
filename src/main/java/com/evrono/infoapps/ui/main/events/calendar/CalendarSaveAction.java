package com.evrono.infoapps.ui.main.events.calendar;

import com.evrono.infoapps.models.LocalCalendar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import app.session.SessionStorage;

/**
 * Saves the chosen calendars' ids as the default calendars, then saves the chosen calendar names
 * through the fragment.
 */
public final class CalendarSaveAction extends Lambda<Unit> implements Function0<Unit> {
    public final CalendarFragment $fragment;
    public final List<LocalCalendar> calendars;
    public final List<String> calendarNames;

    public CalendarSaveAction(CalendarFragment calendarFragment, List list, ArrayList arrayList) {
        super(0);
        this.$fragment = calendarFragment;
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
        // When settings is null the default ids are not stored, but the names below are still
        // saved.
        if (settings != null) {
            List<LocalCalendar> list = this.calendars;
            ArrayList arrayList = new ArrayList(list.size());
            for (LocalCalendar localCalendar : list) {
                arrayList.add(localCalendar.getId());
            }
            settings.setDefaultCalendars(CollectionsKt.toSet(arrayList));
        }
        CalendarFragment.saveSelectedCalendars(this.$fragment, this.calendarNames);
    }
}
