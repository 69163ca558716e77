package com.evrono.infoapps.ui.main.events.calendar;

import android.view.View;

import app.ui.DayViewHolder;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Day cell whose selected state comes from the fragment: a day is selected only when it equals the
 * fragment's current selectedDate, and a null selectedDate selects no day.
 */
public final class CalendarDayViewHolder extends DayViewHolder {
    public final CalendarFragment fragment;

    public CalendarDayViewHolder(List<DayViewHolder.DayColors> dayColors, View view, CalendarFragment calendarFragment) {
        super(view, dayColors);
        this.fragment = calendarFragment;
    }

    @Override
    public final boolean isSelected(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "day");
        return Intrinsics.areEqual(localDate, this.fragment.selectedDate);
    }
}
