/*
 * Runs when a delete icon is tapped. It reads the holder's listener and, only when that listener
 * is a PositionSelectionListener, reports the holder's current adapter position to it, then
 * returns Unit.
 */
package app.attachments2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import selection.PositionSelectionListener;

public final class DeleteClickHandler extends Lambda implements Function1 {
    public final ImageAttachmentViewHolder holder;

    public DeleteClickHandler(ImageAttachmentViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        ImageAttachmentViewHolder imageAttachmentViewHolder = this.holder;
        Object obj = imageAttachmentViewHolder.listener.get();
        PositionSelectionListener positionSelectionListener;
        if (obj instanceof PositionSelectionListener) {
            positionSelectionListener = (PositionSelectionListener) obj;
        } else {
            positionSelectionListener = null;
        }
        if (positionSelectionListener != null) {
            // getAdapterPosition is read at tap time, so a holder that has moved since binding
            // reports where it is now.
            positionSelectionListener.onPositionSelected(imageAttachmentViewHolder.getAdapterPosition());
        }
        return Unit.INSTANCE;
    }
}
