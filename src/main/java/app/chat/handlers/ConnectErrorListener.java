/*
 * Handles a socket connect error in two steps: it first sends the whole argument list as a crash
 * report, passing the service's analytics preference alongside. It then logs the first argument's
 * message and the socket URL under the "SocketService" tag.
 */
package app.chat.handlers;

import app.integration.EventReporter;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import com.evrono.infoapps.services.SocketService;

import java.util.Arrays;

// Reports socket connection errors and logs them together with the socket URL.
public final class ConnectErrorListener implements io.socket.emitter.Emitter.Listener {
    public final String socketUrl;
    public final SocketService service;

    public ConnectErrorListener(SocketService socketService, String socketUrl) {
        this.service = socketService;
        this.socketUrl = socketUrl;
    }

    @Override
    public final void call(Object... args) {
        Intrinsics.checkNotNullParameter(this.service, "this$0");
        String socketUrl = this.socketUrl;
        Intrinsics.checkNotNullParameter(socketUrl, "$socketUrl");
        // Arrays.toString joins every argument into one string, so even non-exception arguments
        // end up in the report text.
        EventReporter.sendCrash(new Throwable(Arrays.toString(args)), this.service.getPreferences().isAnalyticsEnabled());
        // args[0] is read directly, so at least one argument must arrive; a first argument that is
        // not an Exception prints as "null" in the message and is logged with no cause.
        Exception e = args[0] instanceof Exception ? (Exception) args[0] : null;
        String msg = "connect_error : " + (e != null ? e.getMessage() : null) + " url = " + socketUrl;
        Object firstArg = args[0];
        Exception cause = firstArg instanceof Exception ? (Exception) firstArg : null;
        Logger2.log("SocketService", msg, cause);
    }
}
