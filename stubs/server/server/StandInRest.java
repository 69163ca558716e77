// Stand-in for the app's REST servers (MainApi and ChatApi), on the JDK's com.sun.net.httpserver, answering from StandInStore.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One listener for both APIs (their paths do not collide). MainApi: every call a POST of {"data":{"Section":{..}}},
 * answered {"Response":{..}}; PDFs come back as raw bytes. ChatApi: REST with JSON bodies and multipart uploads,
 * answered {"Response":..} too. A request whose client token (Auth-Public, or "public" in the body) the store did not
 * issue gets HTTP 401 with {"status":"ERROR","message":"EXPIRED"}, so the app logs its client in again. Uploaded
 * files, avatars, the legal pages and Help's pages are served by GET.
 */
public final class StandInRest {
    static final Set<String> MAIN = Set.of("logins", "news", "clients", "timetables", "foodplans", "hourplans", "members", "events",
        "associations", "sicklist", "contacts", "noticeboard");

    final StandInStore store;
    final HttpServer http;

    record Answer(int status, String type, byte[] body) { }

    record Part(String name, String fileName, String type, byte[] data) { }

    StandInRest(StandInStore store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-rest");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    int port() {
        return http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
    }

    void handle(HttpExchange x) throws IOException {
        if (store.unreachable) {
            x.close();
            return;
        }
        Answer a;
        try {
            a = answer(x.getRequestMethod(), x.getRequestURI().getRawPath(), x.getRequestURI().getRawQuery(), x.getRequestHeaders(),
                x.getRequestBody().readAllBytes());
        } catch (Exception e) {
            e.printStackTrace();
            a = error(500, String.valueOf(e));
        }
        x.getResponseHeaders().set("Content-Type", a.type());
        x.sendResponseHeaders(a.status(), a.body().length == 0 ? -1 : a.body().length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(a.body());
        }
    }

    Answer json(int status, JsonNode node) throws IOException {
        return new Answer(status, "application/json; charset=utf-8", store.json.writeValueAsBytes(node));
    }

    /** The declared answer wrapper of both APIs: {"Response": value}; a null value is a 404. */
    Answer ok(JsonNode value) throws IOException {
        if (value == null) return error(404, "NOT_FOUND");
        ObjectNode r = store.json.createObjectNode();
        r.set("Response", value);
        return json(200, r);
    }

    Answer done(boolean ok) throws IOException {
        return ok ? ok(store.json.createObjectNode()) : error(403, "FORBIDDEN");
    }

    /** The ServerJsonError the app's handleApiError reads. */
    Answer error(int status, String message) throws IOException {
        return json(status, store.json.createObjectNode().put("status", "ERROR").put("message", message).put("error", ""));
    }

    static Answer file(Object[] f) {
        return f == null ? new Answer(404, "text/plain", new byte[0]) : new Answer(200, (String) f[0], (byte[]) f[1]);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    Answer answer(String method, String rawPath, String rawQuery, Headers h, byte[] body) throws IOException {
        String[] s = Arrays.stream(rawPath.substring(1).split("/")).map(StandInRest::decode).toArray(String[]::new);
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) q.put(decode(kv.split("=", 2)[0]), kv.contains("=") ? decode(kv.split("=", 2)[1]) : "");
        }
        String token = h.getFirst("Auth-Public");
        if (method.equals("GET") && (s[0].equals("uploads") || s[0].equals("avatars"))) return file(store.file(rawPath));
        if (method.equals("GET") && s[0].equals("legal") && rawPath.endsWith(".pdf")) return file(store.file(rawPath));
        if (method.equals("GET") && (s[0].equals("legal") || s[0].equals("help"))) {
            String page = "<html><body><h1>" + s[s.length - 1].replace(".html", "") + "</h1><p>Stand-in page.</p></body></html>";
            return new Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (method.equals("GET") && rawPath.equals("/logins/me/avatar")) {
            return file(store.file("/avatars/users/" + first(h.getFirst("Auth-User"), store.clientUser(token), store.lastUser)));
        }
        if (MAIN.contains(s[0])) {
            JsonNode root = body.length == 0 ? store.json.createObjectNode() : store.json.readTree(body);
            JsonNode p = root.path("data").elements().hasNext() ? root.path("data").elements().next() : store.json.createObjectNode();
            token = first(token, StandInStore.text(p, "public"));
            if (!s[0].equals("clients") && !store.knownClient(token)) return error(401, "EXPIRED");
            String user = first(StandInStore.text(p, "userid"), h.getFirst("Auth-User"), store.clientUser(token));
            String assoc = first(s[0].equals("clients") ? null : StandInStore.text(p, "objid"),
                h.getFirst("Auth-Association") == null ? null : decode(h.getFirst("Auth-Association")), store.assocOf(store.user(user)));
            return main(s, p, user, assoc, token);
        }
        if (!store.knownClient(token)) return error(401, "EXPIRED");
        String user = first(h.getFirst("Auth-User"), store.clientUser(token));
        if (store.user(user) == null) return error(401, "MISMATCH");
        String type = String.valueOf(h.getFirst("Content-Type"));
        JsonNode b = body.length == 0 || !type.startsWith("application/json") ? store.json.createObjectNode() : store.json.readTree(body);
        return chat(method, s, q, b, user, h, body);
    }

    Answer main(String[] s, JsonNode p, String user, String assoc, String token) throws IOException {
        if (s.length == 3 && s[0].equals("news") && s[2].equals("markaspinned")) {
            return ok(store.newsFlag(user, assoc, "pinned", s[1], StandInStore.truthy(StandInStore.text(p, "is_pinned"))));
        }
        if (s.length == 3 && s[0].equals("news") && s[2].equals("markasunpinned")) return ok(store.newsFlag(user, assoc, "pinned", "all", false));
        if (s.length == 3 && s[0].equals("members")) {
            return ok(s[2].equals("saveavatar") ? store.saveAvatar(user, s[1], p) : store.deleteMemberAvatar(user, s[1]));
        }
        String id = s.length > 2 ? s[2] : "";
        return switch (s[0] + "/" + (s.length > 1 ? s[1] : "")) {
            case "clients/loginnewv2" -> ok(store.clientLogin(p));
            case "clients/receivenewv2" -> ok(store.clientReceive());
            case "logins/loginnewv2" -> ok(store.login(p, token));
            case "logins/remembermelogin" -> ok(store.rememberMeLogin(p, token));
            case "logins/remembermelogout" -> {
                store.rememberMeLogout(p);
                yield ok(store.json.createObjectNode());
            }
            case "logins/agbacceptedv2" -> ok(store.acceptAgb(user, assoc));
            case "logins/registernewv2" -> ok(store.register(p));
            case "logins/forgotpassnewv2" -> ok(store.forgotPassword(p));
            case "logins/addextraassociation" -> ok(store.addExtraAssociation(user, p));
            case "logins/requestdeletion" -> ok(store.requestDeletion(user));
            case "logins/editregistrationv2" -> ok(store.editRegistration(user, p));
            case "logins/storedevicetokenv2" -> ok(store.storeDeviceToken(user, p));
            case "logins/me" -> ok(store.saveAvatar(user, null, p));
            case "news/listitems" -> ok(store.newsList(user, assoc, p, false, false));
            case "news/listlastpinneditems" -> ok(store.newsList(user, assoc, p, true, true));
            case "news/listpinneditems" -> ok(store.newsList(user, assoc, p, true, false));
            case "news/listitemv2" -> ok(store.translated("news", id, s.length > 3 ? s[3] : "", store.newsDetail(user, assoc, id)));
            case "news/markasfavouritev2" -> ok(store.newsFlag(user, assoc, "fav", StandInStore.text(p, "newsid"), null));
            case "news/markasunreadv2" -> ok(store.newsFlag(user, assoc, "read", StandInStore.text(p, "newsid"), false));
            case "news/markallreadv2" -> ok(store.newsFlag(user, assoc, "read", "all", true));
            case "news/hidenewsitem" -> ok(store.newsFlag(user, assoc, "hidden", StandInStore.text(p, "news_id"), true));
            case "news/unhidenewsitem" -> ok(store.newsFlag(user, assoc, "hidden", StandInStore.text(p, "news_id"), false));
            case "news/groups" -> ok(store.newsGroups(user, assoc));
            case "news/saveresponsev2" -> ok(store.saveNewsResponse(user, assoc, p));
            case "news/showpdfv2" -> file(store.pdf("news", user, assoc, StandInStore.text(p, "id")));
            case "timetables/listitemsv2", "foodplans/listitemsv2", "hourplans/listitemsv2", "noticeboard/listitemsv2", "contacts/listitemsv2" ->
                ok(store.list(s[0], user, assoc, p));
            case "timetables/showpdfv2", "foodplans/showpdfv2", "hourplans/showpdfv2", "noticeboard/showfilev2" ->
                file(store.pdf(s[0], user, assoc, StandInStore.text(p, "id")));
            case "noticeboard/listitemv2" -> ok(store.noticeboardItem(user, assoc, id));
            case "members/listitemsv2" -> ok(store.members(user, assoc, p));
            case "events/listitemsv2" -> ok(store.events(user, assoc, p));
            case "events/listitemv2" -> ok(store.translated("events", id, s.length > 3 ? s[3] : "", store.eventItem(user, assoc, id)));
            case "events/markallseenv2" -> ok(store.eventsSeen(user, assoc, null));
            case "events/markasreadv2" -> ok(store.eventsSeen(user, assoc, StandInStore.text(p, "eventid")));
            case "events/addallcalendaridv2" -> ok(store.calendar(user, p, "addall"));
            case "events/addcalendaridv2", "events/updatecalendaridv2" -> ok(store.calendar(user, p, "set"));
            case "events/removecalendaridv2" -> ok(store.calendar(user, p, "remove"));
            case "associations/associationinfov2" -> ok(store.associationInfo(p));
            case "associations/getlistofassociationsv2" -> ok(store.associations(user));
            case "associations/changeassociationv2" -> ok(store.changeAssociation(user, p));
            case "sicklist/savesickentryv2" -> ok(store.saveAbsence(user, assoc, p));
            case "sicklist/deletesickentryv2" -> ok(store.deleteAbsence(user, p));
            case "sicklist/listitemsv2" -> ok(store.absences(user, assoc, p));
            default -> error(404, "NOT_FOUND");
        };
    }

    Answer chat(String method, String[] s, Map<String, String> q, JsonNode b, String user, Headers h, byte[] body) throws IOException {
        boolean chats = s[0].equals("chats");
        String route = method + " " + s[0] + (s.length > 1 ? "/" + (chats ? "{}" : s[1]) : "") + (chats && s.length > 2 ? "/" + s[2] : "");
        String id = s.length > 1 ? s[1] : "";
        return switch (route) {
            case "POST messages" -> {
                JsonNode c = b.path("content");
                String type = StandInStore.text(b, "message_type").isEmpty() ? "text" : StandInStore.text(b, "message_type");
                yield ok(store.send(user, StandInStore.text(b, "chat_id"), StandInStore.text(b, "receiver_id"), type,
                    StandInStore.text(c, "text"), c.path("files").isArray() ? (ArrayNode) c.path("files") : null));
            }
            case "POST file", "POST media", "POST voice" -> upload(s[0], user, h.getFirst("Content-Type"), body);
            case "GET chats" -> ok(store.chats(user));
            case "POST chats" -> ok(store.createGroupChat(user, b));
            case "GET chats/{}" -> ok(store.chat(user, id));
            case "PUT chats/{}" -> done(store.changeChat(user, id, "update", b, null));
            case "DELETE chats/{}" -> done(store.changeChat(user, id, "delete", b, null));
            case "POST chats/{}/add-participants" -> done(store.changeChat(user, id, "add", b, null));
            case "POST chats/{}/leave", "POST chats/{}/rejoin" -> done(store.changeChat(user, id, s[2], b, null));
            case "POST chats/{}/set-admin" -> done(store.changeChat(user, id, "admin", b, null));
            case "POST chats/{}/transfer-ownership" -> done(store.changeChat(user, id, "owner", b, null));
            case "DELETE chats/{}/participant" -> done(s.length > 3 && store.changeChat(user, id, "remove", b, s[3]));
            case "GET chats/{}/admin-participants" -> ok(store.admins(user, id));
            case "GET chats/{}/last-messages" -> ok(store.messages(user, id, StandInStore.parseInt(q.getOrDefault("limit", "0")),
                StandInStore.parseInt(q.getOrDefault("offset", "0"))));
            case "GET users" -> ok(store.users(user, null, q.get("search"), flag(q.get("with_individual_active")), flag(q.get("with_group_active")),
                StandInStore.parseInt(q.getOrDefault("offset", "0")), StandInStore.parseInt(q.getOrDefault("limit", "0"))));
            case "GET users/me" -> ok(store.chatUser(user, null, null));
            case "PUT users/me" -> ok(store.chatSettings(user, b));
            case "GET users/not-in-chat" -> ok(store.users(user, s.length > 2 ? s[2] : "", q.get("search"), null, null,
                StandInStore.parseInt(q.getOrDefault("offset", "0")), StandInStore.parseInt(q.getOrDefault("limit", "0"))));
            case "POST users/device-token" -> {
                store.chatDeviceToken(user, StandInStore.text(b, "token"), b.path("old_token").isNull() ? null : StandInStore.text(b, "old_token"), false);
                yield ok(store.json.createObjectNode());
            }
            case "DELETE users/device-token" -> {
                store.chatDeviceToken(user, s.length > 2 ? s[2] : "", null, true);
                yield ok(store.json.createObjectNode());
            }
            default -> error(404, "NOT_FOUND");
        };
    }

    static Boolean flag(String v) {
        return v == null ? null : Boolean.valueOf(v);
    }

    /** POST file / media / voice: parts receiver_id, chat_id, (duration,) and the repeated "files". */
    Answer upload(String kind, String user, String contentType, byte[] body) throws IOException {
        List<Part> parts = multipart(body, contentType);
        Map<String, String> fields = new HashMap<>();
        for (Part p : parts) if (p.fileName() == null) fields.put(p.name(), new String(p.data(), StandardCharsets.UTF_8));
        Integer duration = fields.containsKey("duration") ? (int) Double.parseDouble(fields.get("duration")) : null;
        ArrayNode files = store.json.createArrayNode();
        for (Part p : parts) {
            if (p.fileName() == null) continue;
            String type = p.type() != null ? p.type() : kind.equals("voice") ? "audio/mp4" : kind.equals("media") ? "image/jpeg" : "application/pdf";
            files.add(store.upload(p.fileName(), type, p.data(), duration, kind.equals("voice")));
        }
        if (files.isEmpty()) return error(400, "NO_FILES");
        return ok(store.send(user, fields.get("chat_id"), fields.get("receiver_id"), kind, null, files));
    }

    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= b.length && b[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            parts.add(new Part(group(headers, "name=\"([^\"]*)\""), group(headers, "filename=\"([^\"]*)\""),
                group(headers, "(?i)content-type:\\s*([^\\s;]+)"), Arrays.copyOfRange(b, headerEnd + 4, next)));
            pos = next;
        }
        return parts;
    }

    static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
