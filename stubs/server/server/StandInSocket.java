// Stand-in for the app's socket.io servers (chat on "/", news options on "/app"), on netty-socketio; it also fronts the REST API on the same port.
package server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.fasterxml.jackson.databind.JsonNode;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Chat socket ("/"): the client authenticates with the auth map {association, public, access, timestamp, appVersion};
 * an unknown client token is refused with {"status":"ERROR","message":"EXPIRED"} (the app then logs in again). Each
 * connection joins the room of its user; the store's events go to those rooms, and the app's events
 * (messages_were_received, last_read_time, mute_chat, unmute_chat, delete_message) are acknowledged with
 * {"status":"OK"} or an error. News socket ("/app"): query association and public; it receives news-options-update.
 * Every other HTTP request on the port is handed to the REST listener, so one base URL serves all of the app's hosts.
 */
public final class StandInSocket {
    static final Set<String> HOP_HEADERS = Set.of("connection", "content-length", "expect", "host", "upgrade", "transfer-encoding", "keep-alive");

    final SocketIOServer server;
    final HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

    StandInSocket(StandInStore store, int port, int restPort) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setAllowCustomRequests(true);
        config.setMaxHttpContentLength(64 << 20);
        server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "standInRest", new Forward(restPort));
            }
        });
        SocketIONamespace chat = server.getNamespace("");
        SocketIONamespace news = server.addNamespace("/app");
        chat.addAuthTokenListener((auth, client) -> {
            String user = store.knownClient(token(auth, client)) ? store.clientUser(token(auth, client)) : null;
            if (user == null) return new AuthTokenResult(false, Map.of("status", "ERROR", "message", "EXPIRED"));
            // the auth data comes with the namespace's CONNECT packet, after the connect listeners have run
            client.set("user", user);
            client.joinRoom("user:" + user);
            return AuthTokenResult.AuthTokenResultSuccess;
        });
        // The news socket sends its credentials in the query only, so no auth listener runs for it. When it shares
        // the chat socket's connection (both on one host), the query is the chat socket's: the chat login counts.
        news.addConnectListener(client -> {
            String token = token(null, client), user = store.knownClient(token) ? store.clientUser(token) : client.get("user");
            String association = client.getHandshakeData().getSingleUrlParam("association");
            if (association == null && user != null) association = store.assocOf(store.user(user));
            if (association != null && (store.knownClient(token) || user != null)) client.joinRoom("association:" + association);
            else client.disconnect();
        });
        on(chat, store, "messages_were_received", (user, data) -> {
            store.received(user, data);
            return true;
        });
        on(chat, store, "last_read_time", (user, data) -> {
            store.lastRead(user, data);
            return true;
        });
        on(chat, store, "mute_chat", (user, data) -> store.mute(user, StandInStore.text(data, "chat_id"), true));
        on(chat, store, "unmute_chat", (user, data) -> store.mute(user, StandInStore.text(data, "chat_id"), false));
        on(chat, store, "delete_message", store::deleteMessage);
        store.push = new StandInStore.Push() {
            public void toUsers(Collection<String> userIds, String event, Object payload) {
                for (String id : userIds) chat.getRoomOperations("user:" + id).sendEvent(event, copy(payload));
            }

            public void toAssociation(String associationId, String event, Object payload) {
                news.getRoomOperations("association:" + associationId).sendEvent(event, copy(payload));
            }
        };
        server.start();
    }

    static Object copy(Object payload) {
        return payload instanceof JsonNode n ? n.deepCopy() : payload;
    }

    /** token1 from the auth map (chat socket) or the query (news socket). */
    static String token(Object auth, SocketIOClient client) {
        Object t = auth instanceof Map<?, ?> m ? m.get("public") : null;
        return t != null ? t.toString() : client.getHandshakeData().getSingleUrlParam("public");
    }

    interface Handler {
        boolean handle(String user, JsonNode data);
    }

    private static void on(SocketIONamespace ns, StandInStore store, String event, Handler handler) {
        ns.addEventListener(event, Object.class, (DataListener<Object>) (client, data, ack) -> {
            String user = client.get("user");
            boolean ok = user != null && handler.handle(user, store.json.valueToTree(data));
            if (ack.isAckRequested()) ack.sendAckData(ok ? Map.of("status", "OK") : Map.of("status", "ERROR", "message", "NOT_FOUND"));
        });
    }

    void stop() {
        server.stop();
    }

    /** Hands a plain HTTP request (anything but /socket.io/) to the REST listener and writes its answer back. */
    final class Forward extends SimpleChannelInboundHandler<FullHttpRequest> {
        final int restPort;

        Forward(int restPort) {
            this.restPort = restPort;
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
            HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + restPort + req.uri()))
                .method(req.method().name(), HttpRequest.BodyPublishers.ofByteArray(ByteBufUtil.getBytes(req.content())));
            req.headers().forEach(e -> {
                if (!HOP_HEADERS.contains(e.getKey().toLowerCase())) b.header(e.getKey(), e.getValue());
            });
            boolean keepAlive = HttpUtil.isKeepAlive(req);
            http.sendAsync(b.build(), HttpResponse.BodyHandlers.ofByteArray()).whenComplete((r, error) -> {
                // no answer from the REST listener: the connection ends unanswered as well
                if (r == null) {
                    ctx.close();
                    return;
                }
                FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(r.statusCode()),
                    Unpooled.wrappedBuffer(r.body()));
                r.headers().firstValue("content-type").ifPresent(t -> res.headers().set(HttpHeaderNames.CONTENT_TYPE, t));
                res.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, res.content().readableBytes());
                if (keepAlive) {
                    res.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
                    ctx.writeAndFlush(res);
                } else {
                    ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
                }
            });
        }
    }
}
