package app.chat.handlers;

import app.logging.Logger2;
import ff.a_2;

// Logs the first argument of a socket acknowledgement.
public final class AckLogger implements a_2 {
    public AckLogger() {
    }

    @Override
    public final void b(Object[] it) {
        // Reads only it[0], so an empty array throws ArrayIndexOutOfBoundsException.
        Logger2.logWithDefaults(null, "ack = " + it[0], null, 5);
    }
}
