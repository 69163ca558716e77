package welvira;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Reports the holder's position to its item listener when the item view is clicked.
public final class ItemClickHandler extends Lambda implements Intrinsics {
    public final WelviRaViewHolder viewHolder;

    @Override
    public final Object invoke(Object obj) {
        WelviRaViewHolder welviRaViewHolder = this.viewHolder;
        // The holder's d() is read when the click happens, not captured when the row was bound.
        welviRaViewHolder.itemListener.onItemClick(welviRaViewHolder.d());
        return p_2.a;
    }

    public ItemClickHandler(WelviRaViewHolder welviRaViewHolder) {
        super(1);
        this.viewHolder = welviRaViewHolder;
    }
}
