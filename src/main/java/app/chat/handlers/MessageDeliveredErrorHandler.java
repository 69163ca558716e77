/*
 * Singleton error callback for delivery-notice work: invoke requires a non-null Throwable and
 * second argument and logs the throwable under "onMessageDelivered".
 */
package app.chat.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MessageDeliveredErrorHandler extends Lambda implements Function2 {
    public static final MessageDeliveredErrorHandler INSTANCE = new MessageDeliveredErrorHandler();

    public MessageDeliveredErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LogHelper.checkAndLog((Throwable) p1, "e", (Function2) p2, "<anonymous parameter 1>", null, "onMessageDelivered", (Throwable) p1, 1);
        return Unit.INSTANCE;
    }
}
