package com.evrono.infoapps.ui.main.events.calendar;

import android.view.View;

import app.ui.DayViewHolder;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for a day cell. It records the tapped day as the selected date, then filters the
 * fragment's events to that day.
 */
public final class DayClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final CalendarFragment $fragment;
    public final CalendarDayViewHolder $decorator;
    public final boolean $animate;

    public DayClickHandler(CalendarFragment calendarFragment, CalendarDayViewHolder calendarDayViewHolder, boolean z) {
        super(1);
        this.$fragment = calendarFragment;
        this.$decorator = calendarDayViewHolder;
        this.$animate = z;
    }

    @Override
    public Unit invoke(View view) {
        invoke2(view);
        return Unit.INSTANCE;
    }

    public void invoke2(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DayViewHolder decorator = this.$decorator;
        LocalDate date = decorator.getDay().date;
        // The selection is posted before filtering. $animate is only passed on to filterEvents.
        CalendarFragment.postSelectedDate(this.$fragment, date);
        this.$fragment.filterEvents(decorator.getDay().date, this.$animate);
    }
}
