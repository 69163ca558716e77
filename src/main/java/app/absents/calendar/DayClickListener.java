/*
 * Click handler for one calendar day cell. At click time it reads the date currently bound to its
 * container, posts that date as the fragment's selected date, then filters the absents list to it
 * using the stored smooth-scroll flag.
 */
package app.absents.calendar;

import android.view.View;

import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;

import kotlin.Unit;

import app.ui.DayViewHolder;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DayClickListener extends Lambda implements Function1 {
    public final AbsentsListFragment fragment;
    public final DayViewContainer dayContainer;
    public final boolean smoothScroll;

    @Override
    public final Object invoke(Object o) {
        // The clicked View is only null-checked; the date comes from the container instead.
        Intrinsics.checkNotNullParameter((View) o, "it");
        DayViewHolder container = this.dayContainer;
        LocalDate date = container.getDay().date;
        AbsentsListFragment fragment = this.fragment;
        AbsentsListFragment.postSelectedDate(fragment, date);
        fragment.filterAbsents(container.getDay().date, smoothScroll);
        return Unit.INSTANCE;
    }

    public DayClickListener(AbsentsListFragment fragment, DayViewContainer dayContainer, boolean smoothScroll) {
        super(1);
        this.fragment = fragment;
        this.dayContainer = dayContainer;
        this.smoothScroll = smoothScroll;
    }
}
