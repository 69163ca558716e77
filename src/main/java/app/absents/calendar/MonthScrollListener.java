/*
 * Runs for each CalendarMonth the calendar scrolls to. It stores the month on the fragment,
 * updates the date title, moves the selection into the new range and filters the absents list to
 * that date. The calendar's max row count picks the mode: six rows is treated as month view,
 * anything else or a missing binding as week view. Month view keeps the selected day of month if
 * the month has it, else the last in-month day; week view keeps the selected weekday within the
 * first week.
 */
package app.absents.calendar;

import android.widget.TextView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;

import kotlin.collections.CollectionsKt;

import com.kizitonwose.calendarview.CalendarView;
import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;

import kotlin.Unit;

import com.evrono.ka802800048782.databinding.FragmentAbsentsListBinding;

import app.util.DateFormatter;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

public final class MonthScrollListener extends Lambda implements Function1 {
    public final AbsentsListFragment fragment;
    public final boolean smoothScroll;

    @Override
    public final Object invoke(Object o) {
        CalendarMonth month = (CalendarMonth) o;
        Intrinsics.checkNotNullParameter(month, "month");
        AbsentsListFragment fragment = this.fragment;
        // Stored first because the month loop below reads fragment.calendarMonth back to choose
        // the in-month days.
        fragment.calendarMonth = month;
        FragmentAbsentsListBinding binding = (FragmentAbsentsListBinding) fragment.getBinding();
        CalendarView calendarView;
        int sixRows;
        // E.g. a calendar showing six rows takes the month branch; a null binding or calendar
        // falls through to week mode.
        if (binding != null && (calendarView = binding.calendarView) != null && calendarView.getMaxRowCount() == 6) {
            sixRows = 1;
        } else {
            sixRows = 0;
        }
        TextView view = null;
        Object found = null;
        boolean smoothScroll = this.smoothScroll;
        List<List<CalendarDay>> weeks = month.weekDays;
        if (sixRows != 0) {
            // Month mode: keep the selected day of month, or fall back to the month's last day
            FragmentAbsentsListBinding monthBinding = (FragmentAbsentsListBinding) fragment.getBinding();
            TextView titleView;
            if (monthBinding != null) {
                titleView = monthBinding.tvCurrentDate;
            } else {
                titleView = null;
            }
            if (titleView != null) {
                YearMonth yearMonth = month.yearMonth;
                // The title is the first day of the month, formatted and passed through
                // Logger2.toDisplayText, then a comma and the year.
                LocalDate date = yearMonth.atDay(1);
                Intrinsics.checkNotNullExpressionValue(date, "month.yearMonth.atDay(FIRST_DAY)");
                titleView.setText(Logger2.toDisplayText(DateFormatter.formatDate(date)) + ", " + yearMonth.getYear());
            }
            // The grid is flattened, then only days whose month number equals calendarMonth.month
            // are kept, dropping the days from neighbouring months that pad the first and last
            // rows.
            ArrayList flat = new ArrayList(CollectionsKt.flatten(weeks));
            ArrayList thisMonth = new ArrayList<>();
            for (Object o2 : flat) {
                Object o3;
                Object o4 = o3 = o2;
                int monthValue = ((CalendarDay) o3).date.getMonthValue();
                CalendarMonth currentMonth = fragment.calendarMonth;
                // calendarMonth was set above, so this throw only satisfies the Kotlin property
                // check.
                if (currentMonth == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarMonth");
                    throw null;
                }
                if ((monthValue == currentMonth.month ? 1 : 0) != 0) {
                    thisMonth.add(o4);
                }
            }
            for (Object o2 : thisMonth) {
                Object o3;
                Object o4 = o3 = o2;
                // E.g. selected date on the 31st while scrolling to April: no in-month day
                // matches, so the fallback below picks April's last in-month day, the 30th.
                if ((((CalendarDay) o3).day == fragment.selectedDate.getDayOfMonth() ? 1 : 0) != 0) {
                    found = o4;
                    break;
                }
            }
            CalendarDay selected = (CalendarDay) found;
            if (selected == null) {
                selected = (CalendarDay) CollectionsKt.lastOrNull(thisMonth);
            }
            if (selected != null) {
                LocalDate date = selected.date;
                if (date != null) {
                    AbsentsListFragment.postSelectedDate(fragment, date);
                    fragment.filterAbsents(date, smoothScroll);
                }
            }
        } else {
            // Week mode: show the week's date range and keep the selected weekday
            LocalDate first = CollectionsKt.first(CollectionsKt.first(weeks)).date;
            // The first day of the first week and the last day of the last week bound the range.
            // If both are in one year-month, the title is one formatted date plus the year.
            // Otherwise it is two dates joined by " - ", then one year, or both years when they
            // differ; e.g. a week from 29 Dec 2024 to 4 Jan 2025 ends with "2024 - 2025".
            LocalDate last = CollectionsKt.last(CollectionsKt.last(weeks)).date;
            String rangeText;
            if (Intrinsics.areEqual(YearMonth.from(first), YearMonth.from(last))) {
                rangeText = Logger2.toDisplayText(DateFormatter.formatDate(first)) + ", " + YearMonth.from(first).getYear();
            } else {
                String startText = Logger2.toDisplayText(DateFormatter.formatDate(first)) + " - " + Logger2.toDisplayText(DateFormatter.formatDate(last)) + ", ";
                rangeText = first.getYear() == last.getYear() ? startText + YearMonth.from(first).getYear()
                        : startText + YearMonth.from(first).getYear() + " - " + YearMonth.from(last).getYear();
            }
            FragmentAbsentsListBinding binding2 = (FragmentAbsentsListBinding) fragment.getBinding();
            if (binding2 != null) {
                view = binding2.tvCurrentDate;
                found = view;
            }
            if (found != null) {
                view.setText(rangeText);
            }
            // The weekday number is 1-based under the default locale's week definition, so 1 maps
            // to index 0 of the first week; e.g. in a Monday-first locale a selected Wednesday
            // gives 3 and picks that week's third day.
            TemporalField field = WeekFields.of(Locale.getDefault()).dayOfWeek();
            int weekday = fragment.selectedDate.get(field);
            LocalDate target = ((CalendarDay) CollectionsKt.first(weeks).get(weekday - 1)).date;
            AbsentsListFragment.postSelectedDate(fragment, target);
            fragment.filterAbsents(target, smoothScroll);
        }
        return Unit.INSTANCE;
    }

    public MonthScrollListener(AbsentsListFragment fragment, boolean smoothScroll) {
        super(1);
        this.fragment = fragment;
        this.smoothScroll = smoothScroll;
    }
}
