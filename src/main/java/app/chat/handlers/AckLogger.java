package app.chat.handlers;

import logging.Logger2;
import io.socket.client.Ack;

// Logs the first argument of a socket acknowledgement.
public final class AckLogger implements Ack {
    public AckLogger() {
    }

    @Override
    public final void call(Object... it) {
        // Reads only it[0], so an empty array throws ArrayIndexOutOfBoundsException.
        Logger2.logWithDefaults(null, "ack = " + it[0], null, 5);
    }
}
