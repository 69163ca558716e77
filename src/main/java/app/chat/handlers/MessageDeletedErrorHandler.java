/*
 * Error callback for the message-deleted continuation: it casts the first argument to Throwable,
 * null-checks both arguments, and logs under "onMessageDeleted".
 */
package app.chat.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MessageDeletedErrorHandler extends Lambda implements Function2 {
    public static final MessageDeletedErrorHandler INSTANCE = new MessageDeletedErrorHandler();

    public MessageDeletedErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LogHelper.checkAndLog((Throwable) p1, "e", (Function2) p2, "<anonymous parameter 1>", null, "onMessageDeleted", (Throwable) p1, 1);
        return Unit.INSTANCE;
    }
}
