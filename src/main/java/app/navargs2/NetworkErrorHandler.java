/*
 * Runs as a two-argument function that takes a Throwable and a Function2 block. It first passes
 * both to the view model's handleError, whatever the error is. Only for a NoNetworkException does
 * it then write a non-empty message into the view model's chatId. The error message, the fallback
 * message and the view model are all fixed when it is built.
 */
package app.navargs2;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.evrono.infoapps.network.api.errors.NoNetworkException;
import kotlin.jvm.functions.Function2;

public final class NetworkErrorHandler extends Lambda implements Function2 {
    public final MessagesViewModel navigator;

    public final String errorMessage;

    public final String fallbackMessage;

    @Override
    public final Object invoke(Object throwableArg, Object blockArg) {
        Throwable throwable = (Throwable) throwableArg;
        Function2 block = (Function2) blockArg;
        MessagesViewModel navigator = this.navigator;
        // handleError runs before the no-network check, so every error reaches it even when a
        // message is also set.
        navigator.handleError(throwable, block);
        // Without a connection, show the error message, or the fallback when it is null or empty.
        if (throwable instanceof NoNetworkException) {
            String message = this.errorMessage;
            String shown = null;
            if (message != null) {
                boolean notEmpty = message.length() > 0;
                if (!notEmpty) {
                    message = null;
                }

                if (message != null) {
                    shown = message;
                }
            }

            if (shown == null) {
                String fallback = this.fallbackMessage;
                if (fallback != null) {
                    boolean fallbackNotEmpty = fallback.length() > 0;
                    if (fallbackNotEmpty) {
                        shown = fallback;
                    }
                }
            }

            // If both messages are null or empty, chatId is not touched and keeps its previous
            // value.
            if (shown != null) {
                navigator.chatId.setValue(shown);
            }
        }

        return Unit.INSTANCE;
    }

    public NetworkErrorHandler(MessagesViewModel navigator, String errorMessage, String fallbackMessage) {
        // The arity of 2 matches the two arguments that invoke casts.
        super(2);
        this.navigator = navigator;
        this.errorMessage = errorMessage;
        this.fallbackMessage = fallbackMessage;
    }
}
