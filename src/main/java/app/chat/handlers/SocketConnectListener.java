/*
 * One listener type serves two services, and the constructor used decides kind, the runtime type
 * of service and the branch call runs. Kind 0 belongs to ChatSocketService and handles connection
 * errors: it logs the arguments, parses the first one into a ChatSocketResponse when it is a
 * JSONObject, and calls updateTokens when the message is "EXPIRED". Kind 1 belongs to
 * SocketService and only logs whether its socket is connected.
 */
package app.chat.handlers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleService;

import com.evrono.infoapps.network.socket.response.ChatSocketResponse;
import com.evrono.infoapps.services.ChatSocketService;
import com.evrono.infoapps.services.SocketService;

import app.extensions.CommonExtensionsKt;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.network.NetworkModule;

import org.json.JSONObject;

public final class SocketConnectListener implements Emitter.Listener {
    /**
     * Set only by the constructors, 0 for the chat service and 1 for the general socket service,
     * so the casts in call always match.
     */
    public final int kind;
    public final String socketUrl;
    public final LifecycleService service;

    /**
     * Kind 1 keeps the caller's URL solely for log lines.
     */
    public SocketConnectListener(SocketService socketService, String str) {
        kind = 1;
        service = socketService;
        socketUrl = str;
    }

    /**
     * Kind 0 uses a fixed server address, so the URL is not passed in.
     */
    public SocketConnectListener(ChatSocketService chatSocketService) {
        kind = 0;
        socketUrl = app.network.ServerAddress.of("https://chat-api.example");
        service = chatSocketService;
    }

    @Override
    public final void call(Object[] args) {
        String url = this.socketUrl;
        LifecycleService owner = this.service;
        switch (kind) {
            case 0: {
                ChatSocketService service = (ChatSocketService) owner;
                int v = ChatSocketService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(url, "$socketUrl");
                Intrinsics.checkNotNullParameter(service, "this$0");
                Logger2.log(null, "connect_error : " + Arrays.toString(args) + " url = " + url, null, 5);
                // An empty args array throws ArrayIndexOutOfBoundsException here.
                Object first = args[0];
                JSONObject errorJson = first instanceof JSONObject ? (JSONObject) first : null;
                // A first argument that is not a JSONObject becomes null, which String.valueOf
                // turns into the text "null" before parsing.
                String json = String.valueOf(errorJson);
                ChatSocketResponse response;
                try {
                    response = NetworkModule.jsonParser.adapter(ChatSocketResponse.class).fromJson(json);
                } catch (IOException e) {
                    // Listener.call cannot declare the checked IOException, so a parse failure
                    // leaves call as an unchecked exception.
                    throw new UncheckedIOException(e);
                }
                // A null response skips the token refresh.
                if (response != null) {
                    // Only the exact message "EXPIRED" triggers the refresh; areEqual tolerates a
                    // null message.
                    if (Intrinsics.areEqual(response.getMessage(), "EXPIRED")) {
                        // Failures of the login are logged by updateTokens.
                        service.updateTokens();
                    }
                }
                return;
            }
            default: {
                SocketService socketService = (SocketService) owner;
                Intrinsics.checkNotNullParameter(socketService, "this$0");
                Intrinsics.checkNotNullParameter(url, "$socketUrl");
                Socket socket = socketService.getSocket();
                // A null socket logs false instead of throwing.
                Logger2.log("SocketService", "connect : " + (socket != null && socket.connected()) + " url = " + url, null, 4);
                return;
            }
        }
    }
}
