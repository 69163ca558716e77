/*
 * Handles a tap on a file message row. It looks up the first attachment of the captured message
 * and passes three values to onTextCopied on the holder's listener: the holder's adapter position,
 * the attachment's URL and its name.
 */
package app.chat;

import app.chat.MessageViewHolder2.FileViewHolder;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;

import java.util.Optional;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FileTapListener extends Lambda implements Function1 {
    FileTapListener(final Message message, final FileViewHolder holder) {
        super(1);
        this.message = message;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        Optional.ofNullable(message.getContent())
                .map(Content::getAttachments)
                .map(CollectionsKt::firstOrNull)
                .ifPresent(attachment -> {
                    // The listener is read from the holder's weak reference at tap time. If it has
                    // been collected, or the message has no attachment, the tap does nothing.
                    final MessageActionListener callback = holder.listenerRef.get();
                    if (callback != null) {
                        callback.onTextCopied(
                                holder.getBindingAdapterPosition(),
                                attachment.getUrl(),
                                attachment.getName()
                        );
                    }
                });
        return Unit.INSTANCE;
    }

    private final Message message;
    private final FileViewHolder holder;
}
