/*
 * Singleton error callback for new-chat work: it validates the Throwable and second argument, then
 * logs the throwable under "onNewChatReceived".
 */
package app.chat.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NewChatErrorHandler extends Lambda implements Function2 {
    public static final NewChatErrorHandler INSTANCE = new NewChatErrorHandler();

    public NewChatErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LogHelper.checkAndLog((Throwable) p1, "e", (Function2) p2, "<anonymous parameter 1>", null, "onNewChatReceived", (Throwable) p1, 1);
        return Unit.INSTANCE;
    }
}
