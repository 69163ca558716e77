package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import server.StandInServer;

/** Login, news list and a chat message reaching the other user's socket, as the app's calls send them. */
public class StandInServerTest {
    private final ObjectMapper json = new ObjectMapper();
    private final OkHttpClient http = new OkHttpClient();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonNode post(String path, String section, String payload, String token1, int status) throws Exception {
        String body = "{\"data\":{\"" + section + "\":" + payload + "}}";
        Request.Builder r = new Request.Builder().url(server.baseUrl + path).post(RequestBody.create(body, MediaType.get("application/json")));
        if (token1 != null) r.header("Auth-Public", token1);
        try (Response res = http.newCall(r.build()).execute()) {
            assertEquals(status, res.code());
            return json.readTree(res.body().string());
        }
    }

    /** A client login, then the user login; returns token1. */
    private String login(String user, String password, String expectSuccess) throws Exception {
        assertEquals("EXPIRED", post("/logins/loginnewv2", "Login", "{}", "unknown", 401).path("message").asText());
        String token1 = post("/clients/loginnewv2", "Client", "{\"password\":\"\"}", null, 200).path("Response").path("token1").asText();
        JsonNode login = post("/logins/loginnewv2", "Login", "{\"username\":\"" + user + "\",\"password\":\"" + password + "\",\"remember_me\":\"1\"}", token1, 200);
        assertEquals(expectSuccess, login.path("Response").path("success").asText());
        return token1;
    }

    @Test
    public void loginNewsAndChatMessage() throws Exception {
        login("parent@example.org", "wrong", "0");
        String parent = login("parent@example.org", "parent123", "1");
        JsonNode news = post("/news/listitems", "News", "{\"filter_by_type\":\"all\",\"filter_by_receiver_type\":\"all\",\"offset\":\"0\",\"loadsize\":\"20\",\"userid\":\"u1\",\"objid\":\"a1\"}", parent, 200);
        assertEquals(4, news.path("Response").path("items").size());
        assertEquals("0", news.path("Response").path("items").path(0).path("read").asText());

        String member = login("member@example.org", "member123", "1");
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        options.auth = Map.of("association", "a1", "public", member, "access", "x", "timestamp", "0", "appVersion", "1");
        Socket socket = IO.socket(server.baseUrl, options);
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(4);
        socket.on(Socket.EVENT_CONNECT, args -> received.add("connected"));
        socket.on("new_message", args -> received.add(args[0]));
        socket.connect();
        try {
            assertEquals("connected", received.poll(10, TimeUnit.SECONDS));
            Request send = new Request.Builder().url(server.baseUrl + "/messages").header("Auth-Public", parent).header("Auth-User", "u1")
                .post(RequestBody.create("{\"receiver_id\":\"u2\",\"chat_type\":\"individual\",\"message_type\":\"text\",\"content\":{\"text\":\"Hallo\"}}",
                    MediaType.get("application/json"))).build();
            try (Response res = http.newCall(send).execute()) {
                assertEquals(200, res.code());
            }
            JSONObject message = (JSONObject) received.poll(10, TimeUnit.SECONDS);
            assertNotNull(message);
            assertEquals("Hallo", message.getJSONObject("content").getString("text"));
            assertEquals("u1", message.getString("sender_id"));
            assertTrue(message.getString("sent_at").endsWith("Z"));
        } finally {
            socket.disconnect();
        }
    }
}
