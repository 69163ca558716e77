package welvira;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Reports the holder's position to its item listener when the item view is clicked.
public final class ItemClickHandler extends Lambda implements Function1 {
    public final WelviRaViewHolder viewHolder;

    @Override
    public final Object invoke(Object obj) {
        WelviRaViewHolder welviRaViewHolder = this.viewHolder;
        // The holder's d() is read when the click happens, not captured when the row was bound.
        welviRaViewHolder.itemListener.onItemClick(welviRaViewHolder.getAdapterPosition());
        return Unit.INSTANCE;
    }

    public ItemClickHandler(WelviRaViewHolder welviRaViewHolder) {
        super(1);
        this.viewHolder = welviRaViewHolder;
    }
}
