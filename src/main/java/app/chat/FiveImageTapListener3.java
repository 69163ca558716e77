/*
 * Handles a tap on the fourth image of a five-image row. When that slot had an attachment at bind
 * time, it reports the holder's position and slot index 3 to onItemRemoved.
 */
package app.chat;

import app.chat.MessageViewHolder2.FiveImageViewHolder;
import com.evrono.infoapps.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FiveImageTapListener3 extends Lambda implements Function1 {
    FiveImageTapListener3(final Attachment attachment, final FiveImageViewHolder holder) {
        super(1);
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        if (this.attachment != null) {
            final MessageActionListener callback = this.holder.listenerRef.get();
            // A collected or null listener skips the callback; the method still returns Unit so
            // the tap is consumed quietly.
            if (callback != null) {
                callback.onItemRemoved(holder.getBindingAdapterPosition(), 3);
            }
        }
        return Unit.INSTANCE;
    }

    private final Attachment attachment;
    private final FiveImageViewHolder holder;
}
