/*
 * Error callback for participant-status work: invoke requires a non-null Throwable and second
 * argument, then logs the throwable under "onParticipantChatStatusUpdated".
 */
package app.chat.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ParticipantStatusErrorHandler extends Lambda implements Function2 {
    public static final ParticipantStatusErrorHandler INSTANCE = new ParticipantStatusErrorHandler();

    public ParticipantStatusErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LogHelper.checkAndLog((Throwable) p1, "e", (Function2) p2, "<anonymous parameter 1>", null, "onParticipantChatStatusUpdated", (Throwable) p1, 1);
        return Unit.INSTANCE;
    }
}
