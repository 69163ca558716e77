/*
 * Acknowledgement callback that logs only the first reply argument, prefixed with "ack = ".
 */
package app.chat.handlers;

import io.socket.client.Ack;

import logging.Logger2;

public final class GenericAckLogger implements Ack {
    @Override
    public final void call(Object[] args) {
        Logger2.log(null, "ack = " + args[0], null, 5);
    }
}
