/*
 * Socket acknowledgement callback that logs the first reply argument; an empty args array makes
 * args[0] throw ArrayIndexOutOfBoundsException.
 */
package app.chat.handlers;

import com.evrono.infoapps.services.ChatSocketService;

import io.socket.client.Ack;

import logging.Logger2;

public final class SocketAckLogger implements Ack {
    @Override
    public final void call(Object[] args) {
        int i = ChatSocketService.DEFAULT_VALUE;
        Logger2.log(null, "ack = " + args[0], null, 5);
    }
}
