package app.chat.handlers;

import ag.p_2;
import app.database.n_2;

// Error callback for the "onChatInfoUpdatedReceived" socket event.
public final class ChatInfoUpdatedHandler extends n_2 implements p_2 {
    public static final ChatInfoUpdatedHandler INSTANCE = new ChatInfoUpdatedHandler();

    public ChatInfoUpdatedHandler() {
        super(2);
    }

    @Override
    public final Object w(Object error, Object ack) {
        // The casts assume a Throwable first and a p_2 second; any other argument type throws
        // ClassCastException here.
        Throwable e = (Throwable) error;
        LogHelper.checkAndLog(e, "e", (p_2) ack, "<anonymous parameter 1>", null, "onChatInfoUpdatedReceived", e, 1);
        return qf.p_2.a;
    }
}
