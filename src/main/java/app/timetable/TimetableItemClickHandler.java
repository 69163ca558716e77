package app.timetable;

import android.view.View;

import app.database.Intrinsics;

import app.database.LambdaBase;

import app.ui.layout.Unit;

import functions.OneArgFunction;

/**
 * Row click callback. It reports the holder's position at click time, which is
 * RecyclerView.NO_POSITION (-1) once the row is removed.
 */
public final class TimetableItemClickHandler extends LambdaBase
        implements OneArgFunction<View, Unit> {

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
