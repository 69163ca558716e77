package app.chat.handlers;

import com.evrono.infoapps.services.ChatSocketService;

import io.socket.client.IO;
import io.socket.emitter.Emitter;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

/**
 * Socket listener that only logs the connection state and the fixed chat URL.
 */
public final class ConnectOptionsListener implements Emitter.Listener {
    public final ChatSocketService service;
    public final IO.Options options;

    public ConnectOptionsListener(ChatSocketService chatSocketService, IO.Options socketOptions) {
        service = chatSocketService;
        options = socketOptions;
    }

    @Override
    public final void call(Object[] args) {
        int i = ChatSocketService.DEFAULT_VALUE;
        ChatSocketService service = this.service;
        Intrinsics.checkNotNullParameter(service, "this$0");
        IO.Options options = this.options;
        Intrinsics.checkNotNullParameter(options, "$options");
        // The auth value of the options is kept out of the log.
        Logger2.log(null, "connect : " + service.isConnected() + " url = https://chat-api.example", null, 5);
    }
}
