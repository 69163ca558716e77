package app.chat.handlers;

import ag.p_2;
import app.database.n_2;

// Error callback for the "onLeaveChat" socket event.
public final class LeaveChatHandler extends n_2 implements p_2 {
    public static final LeaveChatHandler INSTANCE = new LeaveChatHandler();

    public LeaveChatHandler() {
        super(2);
    }

    @Override
    public final Object w(Object error, Object ack) {
        // This throws ClassCastException unless the error is a Throwable and the ack is a p_2.
        Throwable e = (Throwable) error;
        LogHelper.checkAndLog(e, "e", (p_2) ack, "<anonymous parameter 1>", null, "onLeaveChat", e, 1);
        return qf.p_2.a;
    }
}
