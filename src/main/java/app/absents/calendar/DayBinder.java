/*
 * Adapts the calendar library's day binding for the absents calendar. create builds one
 * DayViewContainer per day cell, sharing the day colour list and the fragment, and attaches a
 * debounced click handler. bind then hands each CalendarDay to that container. The third
 * constructor flag is passed on to the click handler, which uses it as the smooth-scroll flag when
 * filtering.
 */
package app.absents.calendar;

import android.view.View;


import com.kizitonwose.calendarview.ui.ViewContainer;

import com.kizitonwose.calendarview.model.CalendarDay;

import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;

import app.ui.DayViewHolder;

import app.extensions.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayBinder implements com.kizitonwose.calendarview.ui.DayBinder<ViewContainer> {
    public final List<DayViewHolder.DayColors> days;
    public final AbsentsListFragment fragment;
    public final boolean showOutDays;

    public DayBinder(List days, AbsentsListFragment fragment, boolean showOutDays) {
        this.days = days;
        this.fragment = fragment;
        this.showOutDays = showOutDays;
    }

    @Override
    public final ViewContainer create(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AbsentsListFragment fragment;
        // The same container object goes to the click listener, so a click reads whichever day was
        // last bound to the container, not the day it had at creation.
        DayViewContainer container = new DayViewContainer(days, view, fragment = this.fragment);
        ViewExtensions.setOnDebouncedClickListener(view, new DayClickListener(fragment, container, showOutDays));
        return container;
    }

    @Override
    public final void bind(ViewContainer container, CalendarDay day) {
        // The cast assumes every container passed here was made by create above.
        DayViewHolder holder = (DayViewHolder) container;
        Intrinsics.checkNotNullParameter(holder, "container");
        Intrinsics.checkNotNullParameter(day, "day");
        holder.bind(day);
    }
}
