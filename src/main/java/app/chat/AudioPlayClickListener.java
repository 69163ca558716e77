/*
 * Handles a tap on the play button of an audio message row. On each tap it takes the first
 * attachment of the message captured at bind time. If that attachment exists and the holder's
 * listener is still alive, it reports three values to onItemUpdated: the holder's current adapter
 * position, the seek bar's progress at that moment, and the attachment URL.
 */
package app.chat;

import android.widget.SeekBar;

import app.chat.MessageViewHolder2.AudioViewHolder;
import com.evrono.infoapps.models.Content;
import com.evrono.infoapps.models.Message;

import java.util.Optional;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AudioPlayClickListener extends Lambda implements Function1 {
    AudioPlayClickListener(final Message message, final AudioViewHolder holder) {
        super(1);
        this.message = message;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        // Each map step turns a null result into an empty Optional. A message with no content, no
        // attachment list or an empty list therefore produces no callback.
        Optional.ofNullable(message.getContent())
                .map(Content::getAttachments)
                .map(CollectionsKt::firstOrNull)
                .ifPresent(attachment -> {
                    final MessageActionListener callback = holder.listenerRef.get();
                    if (callback != null) {
                        callback.onItemUpdated(
                                holder.getBindingAdapterPosition(),
                                ((SeekBar) holder.binding.seekBar).getProgress(),
                                attachment.getUrl()
                        );
                    }
                });
        return Unit.INSTANCE;
    }

    private final Message message;
    private final AudioViewHolder holder;
}
