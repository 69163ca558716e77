package app.chat3;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Forwards a click on a user row to the holder's item listener. */
public final class ItemClickHandler extends Lambda implements Function1 {
    public final UserViewHolder holder;

    public ItemClickHandler(UserViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        UserViewHolder holder = this.holder;
        // The position is read when the click happens, not when the row was bound.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            holder.itemListener.onItemClick(position);
        }
        return Unit.INSTANCE;
    }
}
