package com.evrono.infoapps.ui.main.events.calendar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Saves only the chosen calendar names. Unlike CalendarSaveAction, it leaves the stored default
 * calendars as they are.
 */
public final class CalendarNamesAction extends Lambda<Unit> implements Function0<Unit> {
    public final CalendarFragment $fragment;
    public final List<String> calendarNames;

    public CalendarNamesAction(CalendarFragment calendarFragment, ArrayList arrayList) {
        super(0);
        this.$fragment = calendarFragment;
        this.calendarNames = arrayList;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public void invoke2() {
        CalendarFragment.saveSelectedCalendars(this.$fragment, this.calendarNames);
    }
}
