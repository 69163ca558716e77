/*
 * Error callback in the playback flow. It redraws the playback row with the stored position and
 * count. When the error text marks an expired session, it asks for a token refresh with a retry
 * attached.
 */
package app.navargs2;

import android.content.Context;

import app.extensions.CommonExtensionsKt;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FetchErrorAction extends Lambda implements Function1 {

    public final MessagesFragment fragment;
    public final int position;
    public final int count;
    public final String chatId;

    public FetchErrorAction(final int position, final int count, final MessagesFragment fragment, final String chatId) {
        super(1);
        this.fragment = fragment;
        this.position = position;
        this.count = count;
        this.chatId = chatId;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast to String. The EXPIRED check is case-sensitive, so a lower-case
        // "expired" gets no retry.
        final String s = (String) o;
        final Boolean false1 = Boolean.FALSE;
        final MessagesFragment fragment = this.fragment;
        final int position = this.position;
        final int count = this.count;
        fragment.updatePlaybackState(position, count, false1, false);
        // Retry once the expired session has been refreshed
        if (kotlin.text.StringsKt.contains(s, "EXPIRED", false)) {
            final Context ctx;
            if ((ctx = fragment.getContext()) != null) {
                // RetryFetchAction takes count first and position second. With no context, as
                // after the fragment detaches, no refresh or retry is requested.
                CommonExtensionsKt.refreshToken(ctx, new RetryFetchAction(count, position, fragment, this.chatId));
            }
        }
        return Unit.INSTANCE;
    }
}
