package app.attachments2;

import android.view.View;

import app.ui.layout.Unit;

import functions.OneArgFunction;

import app.database.Intrinsics;
import app.database.LambdaBase;

import selection.PositionSelectionListener;

/**
 * Click handler for a preview's delete icon. It passes the holder's d() to the listener only when
 * that listener is a PositionSelectionListener; otherwise the tap does nothing.
 */
public final class DeleteClickHandler extends LambdaBase implements OneArgFunction {
    public final ImageAttachmentViewHolder holder;

    public DeleteClickHandler(ImageAttachmentViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        ImageAttachmentViewHolder imageAttachmentViewHolder = this.holder;
        Object obj = imageAttachmentViewHolder.listenerRef.get();
        PositionSelectionListener positionSelectionListener;
        if (obj instanceof PositionSelectionListener) {
            positionSelectionListener = (PositionSelectionListener) obj;
        } else {
            positionSelectionListener = null;
        }
        if (positionSelectionListener != null) {
            // d() is read at tap time rather than at bind time, so it reflects earlier removals.
            positionSelectionListener.onPositionSelected(imageAttachmentViewHolder.d());
        }
        return Unit.INSTANCE;
    }
}
