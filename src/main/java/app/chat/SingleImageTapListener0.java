/*
 * Handles a tap on the only image of a single-image row. If the first attachment existed at bind
 * time, it reports the holder's current position and index 0 to onItemRemoved.
 */
package app.chat;

import app.chat.MessageViewHolder2.SingleImageViewHolder;
import com.evrono.infoapps.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SingleImageTapListener0 extends Lambda implements Function1 {
    SingleImageTapListener0(final Attachment attachment, final SingleImageViewHolder holder) {
        super(1);
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        // A message with no attachments left this null, so the tap is dropped. A collected
        // listener also drops it.
        if (this.attachment != null) {
            final MessageActionListener callback = this.holder.listenerRef.get();
            if (callback != null) {
                callback.onItemRemoved(holder.getBindingAdapterPosition(), 0);
            }
        }
        return Unit.INSTANCE;
    }

    private final Attachment attachment;
    private final SingleImageViewHolder holder;
}
