/*
 * Shared singleton lambda of arity two that casts its first argument to Throwable and its second
 * to Function2, hands them to LogHelper.checkAndLog under "onChatInfoUpdatedReceived", and returns
 * Unit.
 */
package app.chat.handlers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Error callback for the "onChatInfoUpdatedReceived" socket event.
public final class ChatInfoUpdatedHandler extends Lambda implements Function2 {
    public static final ChatInfoUpdatedHandler INSTANCE = new ChatInfoUpdatedHandler();

    public ChatInfoUpdatedHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object error, Object ack) {
        Throwable e = (Throwable) error;
        LogHelper.checkAndLog(e, "e", (Function2) ack, "<anonymous parameter 1>", null, "onChatInfoUpdatedReceived", e, 1);
        return kotlin.Unit.INSTANCE;
    }
}
