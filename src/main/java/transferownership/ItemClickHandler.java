package transferownership;

import app.database.LambdaBase;
import app.ui.layout.Unit;

import functions.OneArgFunction;

public final class ItemClickHandler extends LambdaBase implements OneArgFunction {
    public final TransferViewHolder viewHolder;

    public ItemClickHandler(TransferViewHolder viewHolder) {
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke(Object it) {
        TransferViewHolder viewHolder = this.viewHolder;
        // The position is read at click time, not at bind time, so it stays right after rows move.
        viewHolder.listener.onItemClick(viewHolder.getAdapterPosition());
        return Unit.INSTANCE;
    }
}
