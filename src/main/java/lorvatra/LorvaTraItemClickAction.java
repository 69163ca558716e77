/*
 * Connects a row click to the adapter: invoke reads the holder's adapter position at the moment of
 * the click, not when the row was bound, and forwards it to itemListener.onItemClick.
 */
package lorvatra;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Click callback for a food plan row, set by LorvaTraViewHolder.bind. It always returns
 * Unit.INSTANCE.
 */
public final class LorvaTraItemClickAction extends Lambda implements Function1 {
    public final LorvaTraViewHolder viewHolder;

    public LorvaTraItemClickAction(LorvaTraViewHolder viewHolder) {
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;

        Intrinsics.checkNotNullParameter(it, "it");
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or is not yet laid out, and such clicks are ignored.
        if (position >= 0) {
            viewHolder.itemListener.onItemClick(position);
        }
        return Unit.INSTANCE;
    }
}
