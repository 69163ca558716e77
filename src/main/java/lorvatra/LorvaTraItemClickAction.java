package lorvatra;

import android.view.View;

import app.database.Intrinsics;
import app.database.LambdaBase;
import app.functions.OneArgFunction;
import app.ui.layout.Unit;

/**
 * Click callback for a food plan row, set by LorvaTraViewHolder.bind. It always returns
 * Unit.INSTANCE.
 */
public final class LorvaTraItemClickAction extends LambdaBase implements OneArgFunction {
    public final LorvaTraViewHolder viewHolder;

    public LorvaTraItemClickAction(LorvaTraViewHolder viewHolder) {
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;

        Intrinsics.checkNotNullParameter(it, "it");
        // d() is read on each click, not captured when the row was bound.
        viewHolder.itemListener.onItemClick(viewHolder.d());
        return Unit.INSTANCE;
    }
}
