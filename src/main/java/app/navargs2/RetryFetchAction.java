package app.navargs2;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred call to startPlayback, which fetches the voice message again. All arguments are fixed at
 * construction and passed on unchanged each time it runs.
 */
public final class RetryFetchAction extends Lambda implements Function0 {

    public final MessagesFragment fragment;
    public final String messageId;
    public final int position;
    public final int limit;

    public RetryFetchAction(final int position, final int limit, final MessagesFragment fragment, final String messageId) {
        super(0);
        this.fragment = fragment;
        this.messageId = messageId;
        this.position = position;
        this.limit = limit;
    }

    @Override
    public final Object invoke() {
        this.fragment.startPlayback(this.position, this.limit, this.messageId);
        return Unit.INSTANCE;
    }
}
