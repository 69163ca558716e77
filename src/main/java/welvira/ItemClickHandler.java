package welvira;

import ag.l_2;

import app.database.n_2;

import app.ui.layout.p_2;

// Reports the holder's position to its item listener when the item view is clicked.
public final class ItemClickHandler extends n_2 implements l_2 {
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
