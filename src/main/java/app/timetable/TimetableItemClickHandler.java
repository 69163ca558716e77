/*
 * Click handler for a timetable row: when the row view is clicked, it reports the holder's current
 * adapter position to the holder's itemListener and returns Unit.
 */
package app.timetable;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TimetableItemClickHandler extends Lambda<Unit>
        implements Function1<View, Unit> {

    public final TimetableViewHolder viewHolder;

    public TimetableItemClickHandler(TimetableViewHolder viewHolder) {
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        viewHolder.itemListener.onItemClick(viewHolder.getAdapterPosition());
        return Unit.INSTANCE;
    }
}
