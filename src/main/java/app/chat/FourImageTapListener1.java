/*
 * Handles a tap on the second image of a four-image row. When slot 1 held an attachment at bind
 * time, it sends the holder's current position and index 1 to onItemRemoved.
 */
package app.chat;

import app.chat.MessageViewHolder2.FourImageViewHolder;
import com.evrono.infoapps.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FourImageTapListener1 extends Lambda implements Function1 {
    FourImageTapListener1(final Attachment attachment,
                          final FourImageViewHolder holder) {
        super(1);
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        if (this.attachment != null) {
            final MessageActionListener callback = this.holder.listenerRef.get();
            if (callback != null) {
                // The position comes from the holder at tap time, while the index is fixed per
                // class to identify which image was tapped.
                callback.onItemRemoved(holder.getBindingAdapterPosition(), 1);
            }
        }
        return Unit.INSTANCE;
    }

    private final Attachment attachment;
    private final FourImageViewHolder holder;
}
