/*
 * Day cell holder that treats a day as selected when it equals the fragment's selectedDate, so
 * highlighting follows whatever date the fragment holds at bind time.
 */
package app.absents.calendar;

import android.view.View;

import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;

import app.ui.DayViewHolder;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayViewContainer extends DayViewHolder {
    public final AbsentsListFragment fragment;

    public DayViewContainer(List<DayViewHolder.DayColors> days, View view, AbsentsListFragment fragment) {
        super(view, days);
        this.fragment = fragment;
    }

    @Override
    public final boolean isSelected(LocalDate day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // day is non-null here, so a null selectedDate matches no day.
        return Intrinsics.areEqual(day, fragment.selectedDate);
    }
}
