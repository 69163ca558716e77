/*
 * Click callback for one transfer row: it reports the holder's current adapter position to the
 * holder's listener, which can be RecyclerView.NO_POSITION while the row is being removed.
 */
package transferownership;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {
    public final TransferViewHolder viewHolder;

    public ItemClickHandler(TransferViewHolder viewHolder) {
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke(Object it) {
        TransferViewHolder viewHolder = this.viewHolder;
        viewHolder.listener.onItemClick(viewHolder.getAdapterPosition());
        return Unit.INSTANCE;
    }
}
