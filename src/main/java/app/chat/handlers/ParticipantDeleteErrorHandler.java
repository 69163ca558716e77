/*
 * Error callback for participant-removal work: invoke casts its first argument to a Throwable,
 * null-checks both arguments, and logs it under "onParticipantDelete".
 */
package app.chat.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ParticipantDeleteErrorHandler extends Lambda implements Function2 {
    public static final ParticipantDeleteErrorHandler INSTANCE = new ParticipantDeleteErrorHandler();

    public ParticipantDeleteErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LogHelper.checkAndLog((Throwable) p1, "e", (Function2) p2, "<anonymous parameter 1>", null, "onParticipantDelete", (Throwable) p1, 1);
        return Unit.INSTANCE;
    }
}
