package app.chat.handlers;

import ag.p_2;
import app.database.n_2;

// Error callback for the "onVoiceFileIsReadyReceived" socket event.
public final class VoiceFileReadyHandler extends n_2 implements p_2 {
    public static final VoiceFileReadyHandler INSTANCE = new VoiceFileReadyHandler();

    public VoiceFileReadyHandler() {
        super(2);
    }

    @Override
    public final Object w(Object error, Object ack) {
        // The casts assume a Throwable first and a p_2 second; any other argument type throws
        // ClassCastException here.
        Throwable e = (Throwable) error;
        LogHelper.checkAndLog(e, "e", (p_2) ack, "<anonymous parameter 1>", null, "onVoiceFileIsReadyReceived", e, 1);
        return qf.p_2.a;
    }
}
