/*
 * Handles a tap on the second image of a two-image row. It sends the holder's current position and
 * slot index 1 to onItemRemoved when slot 1 held an attachment at bind time.
 */
package app.chat;

import app.chat.MessageViewHolder2.TwoImageViewHolder;
import com.evrono.infoapps.models.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TwoImageTapListener1 extends Lambda implements Function1 {
    TwoImageTapListener1(final Attachment attachment, final TwoImageViewHolder holder) {
        super(1);
        this.attachment = attachment;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        // The captured attachment came from attachments.get(1); it is null only when the content
        // or the list was missing.
        if (this.attachment != null) {
            final MessageActionListener callback = this.holder.listenerRef.get();
            if (callback != null) {
                callback.onItemRemoved(holder.getBindingAdapterPosition(), 1);
            }
        }
        return Unit.INSTANCE;
    }

    private final Attachment attachment;
    private final TwoImageViewHolder holder;
}
