/*
 * Casts the incoming error to Throwable and the second argument to Function2, then passes them to
 * LogHelper.checkAndLog tagged "onVoiceFileIsReadyReceived"; the singleton INSTANCE is reused and
 * Unit returned.
 */
package app.chat.handlers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Error callback for the "onVoiceFileIsReadyReceived" socket event.
public final class VoiceFileReadyHandler extends Lambda implements Function2 {
    public static final VoiceFileReadyHandler INSTANCE = new VoiceFileReadyHandler();

    public VoiceFileReadyHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object error, Object ack) {
        Throwable e = (Throwable) error;
        LogHelper.checkAndLog(e, "e", (Function2) ack, "<anonymous parameter 1>", null, "onVoiceFileIsReadyReceived", e, 1);
        return kotlin.Unit.INSTANCE;
    }
}
