/*
 * Singleton arity-two lambda for leave-chat failures: casts the Throwable and the Function2
 * argument, forwards both to LogHelper.checkAndLog with the name "onLeaveChat", and returns Unit.
 */
package app.chat.handlers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Error callback for the "onLeaveChat" socket event.
public final class LeaveChatHandler extends Lambda implements Function2 {
    public static final LeaveChatHandler INSTANCE = new LeaveChatHandler();

    public LeaveChatHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object error, Object ack) {
        Throwable e = (Throwable) error;
        LogHelper.checkAndLog(e, "e", (Function2) ack, "<anonymous parameter 1>", null, "onLeaveChat", e, 1);
        return kotlin.Unit.INSTANCE;
    }
}
