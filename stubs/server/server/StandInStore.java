// Stand-in for the app's backend data (main API and chat server): an in-memory store, seeded from standin-data.json.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the stand-in server knows: associations, users, children, news, events, noticeboard, plans, contacts,
 * absences (from the data file), the per-user state (read, seen, pinned, hidden, favourite, answers, calendar ids),
 * client and remember-me tokens, uploaded files, chats and messages. Every method that reads or changes it is
 * synchronized. Socket events go out through {@link #push}, which StandInSocket sets.
 */
public final class StandInStore {
    /** Where socket events and would-be FCM pushes go. */
    public interface Push {
        void toUsers(Collection<String> userIds, String event, Object payload);

        void toAssociation(String associationId, String event, Object payload);
    }

    static final DateTimeFormatter CHAT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final ObjectMapper json = new ObjectMapper();
    public final ObjectNode data;
    String baseUrl = "";
    Push push = new Push() {
        public void toUsers(Collection<String> userIds, String event, Object payload) { }

        public void toAssociation(String associationId, String event, Object payload) { }
    };
    /** token1 to {token2, userId} */
    final Map<String, String[]> clients = new HashMap<>();
    /** remember-me token to {userId, associationId} */
    public final Map<String, String[]> remembered = new HashMap<>();
    /** The user the device logged in last (image loads carry no auth headers). */
    public volatile String lastUser;
    /** per-user flags, "kind:userId:itemId" */
    final Set<String> flags = new HashSet<>();
    /** per-user calendar ids of an event, "userId:eventId" to {calendarEventID[], calendarID[]} */
    final Map<String, ObjectNode> calendarIds = new HashMap<>();
    final List<ObjectNode> answers = new ArrayList<>();
    /** served files by path ("/uploads/..", "/pdf/<id>", "/avatars/..") to {content type, bytes} */
    final Map<String, Object[]> files = new HashMap<>();
    /** FCM device token to user id */
    public final Map<String, String> deviceTokens = new LinkedHashMap<>();
    /** the chat server's device tokens (users/device-token) to user id */
    public final Map<String, String> chatDeviceTokens = new LinkedHashMap<>();
    /** the FCM pushes the server would have sent: the data map of each */
    public final List<Map<String, String>> pushes = new ArrayList<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    int nextId = 100;

    static final class Chat {
        String id, type, name, description, avatar, owner;
        Instant created = Instant.now();
        final List<String> participants = new ArrayList<>();
        final Set<String> admins = new HashSet<>(), muted = new HashSet<>(), left = new HashSet<>();
        final Map<String, Instant> lastRead = new HashMap<>();
        final List<Msg> messages = new ArrayList<>();
    }

    static final class Msg {
        String id, chatId, type, sender, text, participant;
        // the server's order: a message sent in the same millisecond as the one before it still comes after it
        Instant sentAt = next();
        ArrayNode files;
        boolean deleted;
        final Set<String> delivered = new HashSet<>();
        static Instant last = Instant.EPOCH;

        static synchronized Instant next() {
            Instant now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS);
            return last = now.isAfter(last) ? now : last.plusMillis(1);
        }
    }

    public StandInStore(Path dataFile) throws Exception {
        String text = Files.readString(dataFile, StandardCharsets.UTF_8);
        // {day+N} is a date relative to today, "{epoch-N}" the epoch second N days ago, so the seed never ages
        text = replace(text, "\\{day([+-]\\d+)}", m -> LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString());
        text = replace(text, "\\{now}", m -> LocalDateTime.now().withNano(0).toString());
        text = replace(text, "\"\\{epoch([+-]\\d+)}\"", m -> String.valueOf(Instant.now().getEpochSecond() + 86400L * Long.parseLong(m.group(1))));
        data = (ObjectNode) json.readTree(text);
        for (String kind : List.of("news", "timetables", "foodplans", "hourplans", "noticeboard")) {
            for (JsonNode item : data.withArray(kind)) {
                if (kind.equals("news")) {
                    for (JsonNode pdf : item.path("pdfs")) pdf("/pdf/" + pdf.path("id").asText(), pdf.path("name").asText());
                } else {
                    pdf("/pdf/" + item.path("id").asText(), item.path("title").asText());
                }
            }
        }
        // The children's avatars the data gives (paths on the API host, which the app's MemberItemMapper puts in front): a small red picture each
        for (JsonNode m : data.withArray("members")) {
            if (!text(m, "avatar_url").isEmpty()) files.put(text(m, "avatar_url"), new Object[]{"image/png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4z8CAFTEMLQkAKP8/wc53yE8AAAAASUVORK5CYII=")});
        }
        // Legal documents given as PDFs (the associations' own privacy policy and terms)
        data.path("urls").properties().forEach(e -> { if (e.getValue().asText().endsWith(".pdf")) pdf(e.getValue().asText(), e.getKey()); });
    }

    private static String replace(String text, String regex, java.util.function.Function<Matcher, String> f) {
        Matcher m = Pattern.compile(regex).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }

    /** A one-page PDF showing the title: what every plan, noticeboard file and news attachment downloads as. */
    private void pdf(String path, String title) {
        String t = title.replaceAll("[()\\\\]", " ").replaceAll("[^\\x20-\\x7e]", "?");
        String stream = "BT /F1 18 Tf 72 720 Td (" + t + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        files.put(path, new Object[]{"application/pdf", sb.toString().getBytes(StandardCharsets.US_ASCII)});
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- lookups -------------------------------------------------------------------------------------------------

    ObjectNode find(String kind, String id) {
        for (JsonNode n : data.withArray(kind)) if (n.path("id").asText().equals(id)) return (ObjectNode) n;
        return null;
    }

    public ObjectNode user(String id) {
        return id == null ? null : find("users", id);
    }

    /** The item without the store's own keys (those starting with _). */
    ObjectNode out(JsonNode item) {
        ObjectNode o = item.deepCopy();
        o.properties().removeIf(e -> e.getKey().startsWith("_"));
        return o;
    }

    static boolean has(JsonNode array, String value) {
        for (JsonNode n : array) if ((n.isObject() ? n.path("id") : n).asText().equals(value)) return true;
        return false;
    }

    static String text(JsonNode p, String field) {
        JsonNode n = p == null ? null : p.get(field);
        return n == null || n.isNull() ? "" : n.asText();
    }

    static boolean truthy(String s) {
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    boolean flag(String kind, String user, String id) {
        return flags.contains(kind + ":" + user + ":" + id);
    }

    void setFlag(String kind, String user, String id, boolean on) {
        if (on) flags.add(kind + ":" + user + ":" + id);
        else flags.remove(kind + ":" + user + ":" + id);
    }

    List<ObjectNode> children(String user, String assoc) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode m : data.withArray("members")) {
            if (text(m, "_parent").equals(user) && text(m, "_assoc").equals(assoc)) list.add((ObjectNode) m);
        }
        return list;
    }

    /** Group ids a user sees in an association: their own and their children's. */
    Set<String> groupsOf(String user, String assoc) {
        Set<String> ids = new LinkedHashSet<>();
        ObjectNode u = user(user);
        ObjectNode a = find("associations", assoc);
        if (u != null && a != null) {
            for (JsonNode g : u.path("groups")) if (has(a.path("groups"), g.asText())) ids.add(g.asText());
        }
        for (ObjectNode c : children(user, assoc)) for (JsonNode g : c.path("groups")) ids.add(g.path("id").asText());
        return ids;
    }

    /** An item is for a user when it is in their association and sent to all, to one of their groups or to them. */
    boolean visible(JsonNode item, String user, String assoc) {
        if (!text(item, "_assoc").equals(assoc)) return false;
        JsonNode groups = item.has("_groups") ? item.path("_groups") : item.path("groups");
        JsonNode users = item.path("_users");
        if (groups.isEmpty() && users.isEmpty()) return true;
        if (has(users, user)) return true;
        for (String g : groupsOf(user, assoc)) if (has(groups, g)) return true;
        return false;
    }

    List<ObjectNode> items(String kind, String user, String assoc, Predicate<ObjectNode> filter) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode n : data.withArray(kind)) if (visible(n, user, assoc) && filter.test((ObjectNode) n)) list.add((ObjectNode) n);
        return list;
    }

    /** offset is the page number (the app sends 0, 1, 2 ...), loadsize the page size; no size gives everything. */
    static <T> List<T> page(List<T> all, JsonNode p) {
        int size = parseInt(text(p, "loadsize"));
        if (size <= 0) return all;
        int from = Math.min(all.size(), parseInt(text(p, "offset")) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    ArrayNode array(Collection<? extends JsonNode> nodes) {
        ArrayNode a = json.createArrayNode();
        a.addAll(nodes);
        return a;
    }

    ObjectNode standard(boolean ok, String message) {
        return json.createObjectNode().put("success", ok ? "1" : "0").put("message", message);
    }

    // ---- clients, logins, associations ---------------------------------------------------------------------------

    /** clients/loginnewv2: new client tokens for the installation. Any client password is taken. */
    public synchronized ObjectNode clientLogin(JsonNode p) {
        String token1 = UUID.randomUUID().toString(), token2 = UUID.randomUUID().toString();
        clients.put(token1, new String[]{token2, text(p, "userid")});
        ObjectNode r = json.createObjectNode().put("success", "1").put("token1", token1).put("token2", token2).put("message", "");
        return urls(r);
    }

    /** The client password clients/receivenewv2 gave last. */
    public volatile String clientPass;

    /** clients/receivenewv2: the client password of a first start. */
    public synchronized ObjectNode clientReceive() {
        ObjectNode r = json.createObjectNode().put("success", "1").put("clientpass", clientPass = UUID.randomUUID().toString())
            .put("acspass", "").put("agburl", baseUrl + "/legal/terms.html");
        return urls(r);
    }

    ObjectNode urls(ObjectNode r) {
        data.path("urls").properties().forEach(e -> r.put(e.getKey(), baseUrl + e.getValue().asText()));
        return r;
    }

    /** Whether token1 was issued (and not expired); the stand-in does not check the access hash. */
    public synchronized boolean knownClient(String token1) {
        return token1 != null && clients.containsKey(token1);
    }

    public synchronized String clientUser(String token1) {
        String[] c = token1 == null ? null : clients.get(token1);
        return c == null || c[1].isEmpty() ? null : c[1];
    }

    /** While set, the REST listener drops every request unanswered, as an unreachable server would. */
    public volatile boolean unreachable;

    /** Drops every client token: the next request answers EXPIRED and the app logs its client in again. */
    public synchronized void expireTokens() {
        clients.clear();
    }

    public synchronized ObjectNode login(JsonNode p, String token1) {
        ObjectNode u = null;
        for (JsonNode n : data.withArray("users")) if (text(n, "username").equalsIgnoreCase(text(p, "username"))) u = (ObjectNode) n;
        if (u == null || !text(u, "password").equals(text(p, "password"))) {
            return json.createObjectNode().put("success", "0").put("message", "Benutzername oder Passwort falsch");
        }
        // A login with two roles says which one it logs in with; the server asks when it does not.
        if (u.path("roles").size() > 1 && !has(u.path("roles"), text(p, "account_type"))) {
            return json.createObjectNode().put("success", "0").put("message", "").put("reason", "account_type_not_specified");
        }
        String assoc = has(u.path("associations"), text(p, "apptype")) ? text(p, "apptype") : text(p, "objid");
        if (!has(u.path("associations"), assoc)) {
            // Several associations and none used before (or one not the login's): the server asks which one.
            if ((!assoc.isEmpty() && !assoc.equals("kita")) || (u.path("associations").size() > 1 && text(u, "_assoc").isEmpty())) {
                ObjectNode r = json.createObjectNode().put("success", "0").put("message", "");
                r.set("associations", associationsOf(u));
                return r;
            }
            assoc = u.path("associations").path(0).asText();
        }
        bind(token1, u);
        ObjectNode r = loginResponse(u, assoc, truthy(text(p, "remember_me")));
        return r.put("is_admin", text(p, "account_type").equals("admin"));
    }

    void bind(String token1, ObjectNode u) {
        String[] c = token1 == null ? null : clients.get(token1);
        if (c != null) c[1] = text(u, "id");
        lastUser = text(u, "id");
    }

    public synchronized ObjectNode rememberMeLogin(JsonNode p, String token1) {
        String[] r = remembered.remove(text(p, "remember_me_token"));
        if (r == null || user(r[0]) == null) return json.createObjectNode().put("success", "0").put("message", "Token ungültig");
        bind(token1, user(r[0]));
        return loginResponse(user(r[0]), r[1], true);
    }

    public synchronized void rememberMeLogout(JsonNode p) {
        remembered.remove(text(p, "remember_me_token"));
    }

    public synchronized ObjectNode changeAssociation(String user, JsonNode p) {
        ObjectNode u = user(user);
        String assoc = text(p, "newObjid");
        if (u == null || !has(u.path("associations"), assoc)) return json.createObjectNode().put("success", "0").put("message", "Keine Mitgliedschaft");
        boolean rotate = remembered.values().removeIf(r -> r[0].equals(user));
        return loginResponse(u, assoc, rotate);
    }

    ObjectNode loginResponse(ObjectNode u, String assoc, boolean remember) {
        ObjectNode a = find("associations", assoc);
        String id = text(u, "id");
        u.put("_assoc", assoc);
        ObjectNode r = json.createObjectNode().put("success", "1").put("message", "").put("id", id)
            .put("fname", text(u, "fname")).put("lname", text(u, "lname"));
        ArrayNode groups = r.putArray("groupsproper");
        for (JsonNode g : a.path("groups")) if (groupsOf(id, assoc).contains(g.path("id").asText())) groups.add(g);
        r.set("members", array(children(id, assoc).stream().map(this::out).toList()));
        r.put("receive_email", u.path("receive_email").asBoolean());
        r.setAll((ObjectNode) a.path("login"));
        r.put("agbaccepted", has(u.path("agbaccepted"), assoc)).put("appid", assoc).put("appname", text(a, "name"));
        r.set("image", a.path("image"));
        r.set("associations", associationsOf(u));
        // The news socket's own host name: socket.io clients share one connection (and its query) per host, and on
        // Android the news socket and the chat are on two hosts.
        r.put("ws_url", baseUrl.replace("127.0.0.1", "localhost") + "/app");
        if (remember) {
            String token = UUID.randomUUID().toString();
            remembered.put(token, new String[]{id, assoc});
            r.put("remember_me_token", token);
        }
        r.put("is_admin", false).put("individual_chat_active_for_user", u.path("is_individual_active").asBoolean(true))
            .put("group_chat_active_for_user", u.path("is_group_active").asBoolean(true))
            .put("app_language", text(u, "app_language")).put("type", a.path("type").asInt(1)).put("deletable", true);
        return urls(r);
    }

    ArrayNode associationsOf(JsonNode u) {
        ArrayNode list = json.createArrayNode();
        for (JsonNode id : u.path("associations")) {
            ObjectNode a = find("associations", id.asText());
            if (a != null) list.addObject().put("id", text(a, "id")).put("name", text(a, "name")).set("logo", a.path("logo"));
        }
        return list;
    }

    public synchronized ObjectNode associations(String user) {
        ObjectNode r = standard(user(user) != null, "");
        r.set("associations", associationsOf(user(user) == null ? json.createObjectNode() : user(user)));
        return r;
    }

    /** associations/associationinfov2: what sign-up shows for an association id. */
    public synchronized ObjectNode associationInfo(JsonNode p) {
        ObjectNode a = find("associations", text(p, "association_id"));
        if (a == null) return standard(false, "Einrichtung nicht gefunden");
        ObjectNode r = standard(true, "").put("id", text(a, "id")).put("name", text(a, "name")).put("appName", text(a, "name"));
        r.set("calendars", a.path("calendars"));
        r.set("groups", a.path("groups"));
        r.put("usechildname", a.path("login").path("usechildname").asBoolean()).put("usereceiveemails", a.path("login").path("usereceiveemail").asBoolean())
            .put("agb", a.path("login").path("agbrequired").asBoolean()).put("type", a.path("type").asInt(1));
        r.set("image", a.path("image"));
        return urls(r);
    }

    /** logins/registernewv2: a new login in the association, with a child in the chosen groups (comma-separated ids). */
    public synchronized ObjectNode register(JsonNode p) {
        String username = text(p, "username"), assoc = text(p, "objid");
        ObjectNode a = find("associations", assoc);
        if (a == null) return standard(false, "Einrichtung nicht gefunden");
        if (username.isEmpty() || text(p, "password").isEmpty()) return standard(false, "Benutzername und Passwort fehlen");
        for (JsonNode n : data.withArray("users")) if (text(n, "username").equalsIgnoreCase(username)) return standard(false, "Benutzername vergeben");
        ObjectNode u = data.withArray("users").addObject().put("id", newId("u")).put("username", username).put("password", text(p, "password"))
            .put("fname", text(p, "first_name")).put("lname", text(p, "last_name")).put("app_language", text(p, "language"))
            .put("receive_email", truthy(text(p, "receive_email")));
        u.putArray("associations").add(assoc);
        u.putArray("agbaccepted").add(assoc);
        u.putArray("groups");
        addChild(u, a, text(p, "child_name"), text(p, "groups"));
        return standard(true, "Registrierung erfolgreich");
    }

    void addChild(ObjectNode u, ObjectNode a, String name, String groupIds) {
        if (name.isBlank()) return;
        ObjectNode m = data.withArray("members").addObject().put("id", newId("m")).put("_assoc", text(a, "id")).put("_parent", text(u, "id"));
        String[] parts = name.trim().split(" ", 2);
        m.put("first_name", parts[0]).put("last_name", parts.length > 1 ? parts[1] : text(u, "lname")).put("name", name.trim());
        ArrayNode groups = m.putArray("groups");
        for (String g : groupIds.split("[,|]")) {
            for (JsonNode ag : a.path("groups")) if (ag.path("id").asText().equals(g.trim())) groups.add(ag);
        }
    }

    public synchronized ObjectNode addExtraAssociation(String user, JsonNode p) {
        ObjectNode u = user(user), a = find("associations", text(p, "new_objid"));
        if (u == null || a == null) return standard(false, "Einrichtung nicht gefunden");
        if (!has(u.path("associations"), text(a, "id"))) {
            u.withArray("associations").add(text(a, "id"));
            addChild(u, a, text(p, "child_name"), text(p, "groups"));
        }
        return associations(user);
    }

    public synchronized ObjectNode forgotPassword(JsonNode p) {
        for (JsonNode n : data.withArray("users")) {
            if (text(n, "username").equalsIgnoreCase(text(p, "username"))) {
                ObjectNode r = standard(true, "E-Mail zum Zurücksetzen gesendet");
                r.set("associations", associationsOf(n));
                return r;
            }
        }
        return standard(false, "Benutzer nicht gefunden");
    }

    public synchronized ObjectNode acceptAgb(String user, String assoc) {
        ObjectNode u = user(user);
        if (u == null) return standard(false, "");
        if (!has(u.path("agbaccepted"), assoc)) u.withArray("agbaccepted").add(assoc);
        return standard(true, "");
    }

    /** logins/editregistrationv2: names and language; a new password or new names need the current password. */
    public synchronized ObjectNode editRegistration(String user, JsonNode p) {
        ObjectNode u = user(user);
        if (u == null) return standard(false, "");
        // a change confirmed with the password (new password, names) needs the right current one
        if (!(text(p, "password") + text(p, "current_password")).isEmpty() && !text(p, "current_password").equals(text(u, "password")))
            return standard(false, "Aktuelles Passwort falsch");
        if (!text(p, "password").isEmpty()) u.put("password", text(p, "password"));
        if (!text(p, "first_name").isEmpty()) u.put("fname", text(p, "first_name"));
        if (!text(p, "last_name").isEmpty()) u.put("lname", text(p, "last_name"));
        if (!text(p, "app_language").isEmpty()) u.put("app_language", text(p, "app_language"));
        return standard(true, "");
    }

    public synchronized ObjectNode requestDeletion(String user) {
        ObjectNode u = user(user);
        if (u != null) u.put("_deletion_requested", true);
        return standard(u != null, u != null ? "Ihre Anfrage zur Löschung des Kontos wurde gesendet." : "");
    }

    public synchronized ObjectNode storeDeviceToken(String user, JsonNode p) {
        String old = text(p, "devicetoken"), token = text(p, "new_devicetoken").isEmpty() ? old : text(p, "new_devicetoken");
        deviceTokens.remove(old);
        if (!token.isEmpty() && user != null) deviceTokens.put(token, user);
        return standard(!token.isEmpty(), "");
    }

    /** Base64 avatar of a login ("logins/me") or a child; served at GET /logins/me/avatar or the child's avatar_url. */
    public synchronized ObjectNode saveAvatar(String user, String memberId, JsonNode p) {
        byte[] bytes;
        try {
            String b64 = text(p, "avatar");
            bytes = java.util.Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return standard(false, "Bild ungültig");
        }
        if (memberId == null) {
            files.put("/avatars/users/" + user, new Object[]{"image/jpeg", bytes});
            return standard(true, "Profilbild gespeichert");
        }
        ObjectNode m = find("members", memberId);
        if (m == null || !text(m, "_parent").equals(user)) return standard(false, "");
        files.put("/avatars/members/" + memberId, new Object[]{"image/jpeg", bytes});
        m.put("avatar_url", "/avatars/members/" + memberId + "?v=" + (nextId++));
        return standard(true, "");
    }

    public synchronized ObjectNode deleteMemberAvatar(String user, String memberId) {
        ObjectNode m = find("members", memberId);
        if (m == null || !text(m, "_parent").equals(user)) return standard(false, "");
        files.remove("/avatars/members/" + memberId);
        m.putNull("avatar_url");
        return standard(true, "");
    }

    public synchronized ObjectNode members(String user, String assoc, JsonNode p) {
        ObjectNode r = json.createObjectNode();
        r.set("items", array(page(children(user, assoc), p).stream().map(this::out).toList()));
        return r;
    }

    // ---- news ----------------------------------------------------------------------------------------------------

    List<ObjectNode> answersOf(String newsId) {
        return answers.stream().filter(a -> text(a, "news_id").equals(newsId)).toList();
    }

    /** A news item as the user sees it (NewsItemResponse, and with detail the fields of NewsDetailResponse). */
    ObjectNode newsItem(ObjectNode n, String user, String assoc, boolean detail) {
        String id = text(n, "id");
        ObjectNode o = out(n);
        o.put("read", flag("read", user, id) ? "1" : "0").put("is_pinned", flag("pinned", user, id))
            .put("favourite", flag("fav", user, id)).put("is_hidden", flag("hidden", user, id)).put("sharing", false)
            .put("attachment", !n.path("pdfs").isEmpty());
        ArrayNode ids = o.putArray("answeredIds"), mine = o.putArray("answeredMemberIds"), others = o.putArray("answeredMemberOtherIds");
        ArrayNode responses = json.createArrayNode();
        for (ObjectNode a : answersOf(id)) {
            boolean own = text(a, "user_id").equals(user);
            if (own) {
                ids.add(text(a, "id"));
                responses.add(out(a));
            }
            for (JsonNode m : a.path("member_ids")) (own ? mine : others).add(m.asText());
        }
        o.put("answered", !ids.isEmpty());
        List<ObjectNode> members = children(user, assoc).stream().filter(c -> {
            for (JsonNode g : c.path("groups")) if (has(n.path("groups"), g.path("id").asText())) return true;
            return false;
        }).map(this::out).toList();
        o.set("responseMembers", array(members));
        ArrayNode options = o.putArray("options");
        for (JsonNode opt : n.path("options")) {
            ObjectNode c = options.addObject().put("response_id", id);
            c.setAll((ObjectNode) opt);
            c.put("choices_done", chosen(id, text(opt, "id")));
        }
        if (detail) {
            o.put("_id", id).put("response_answered", !ids.isEmpty()).put("is_html_content", false)
                .put("in_app_translator_is_active", find("associations", assoc).path("login").path("in_app_translator_is_active").asBoolean());
            o.set("responses", responses);
        }
        return o;
    }

    int chosen(String newsId, String optionId) {
        int count = 0;
        for (ObjectNode a : answersOf(newsId)) if (has(a.path("options_chosen"), optionId)) count += Math.max(1, a.path("member_ids").size());
        return count;
    }

    /** news/listitems: search, type, groups or direct, statuses (unread, favourite, hidden), newest first, paged. */
    public synchronized ObjectNode newsList(String user, String assoc, JsonNode p, boolean pinnedOnly, boolean lastPinned) {
        String query = text(p, "query").toLowerCase(), type = text(p, "filter_by_type"), receiver = text(p, "filter_by_receiver_type");
        Set<String> statuses = new HashSet<>(), groups = new HashSet<>();
        p.path("filter_by_statuses").forEach(s -> statuses.add(s.asText()));
        p.path("filter_by_groups_ids").forEach(s -> groups.add(s.asText()));
        List<ObjectNode> all = items("news", user, assoc, n -> {
            String id = text(n, "id");
            if (pinnedOnly) return flag("pinned", user, id) && !flag("hidden", user, id);
            boolean direct = has(n.path("_users"), user);
            boolean inGroups = groups.isEmpty() || n.path("groups").findValuesAsText("id").stream().anyMatch(groups::contains);
            return (query.isEmpty() || (text(n, "title") + " " + text(n, "content")).toLowerCase().contains(query))
                && (type.isEmpty() || type.equals("all") || type.equals(text(n, "type")))
                && (receiver.equals("news_direct") ? direct : receiver.equals("news") ? !direct && inGroups : groups.isEmpty() || direct || inGroups)
                && (!statuses.contains("unread") || !flag("read", user, id))
                && (!statuses.contains("favourite") || flag("fav", user, id))
                && statuses.contains("hidden") == flag("hidden", user, id);
        });
        all.sort(Comparator.comparing((ObjectNode n) -> text(n, "date")).reversed());
        List<ObjectNode> page = lastPinned ? all.subList(0, Math.min(3, all.size())) : page(all, p);
        ObjectNode r = json.createObjectNode();
        r.put("more", !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1 ? "1" : "0")
            .put("count", all.size())
            .put("unread", items("news", user, assoc, n -> !flag("read", user, text(n, "id")) && !flag("hidden", user, text(n, "id"))).size())
            .put("has_direct_news", !items("news", user, assoc, n -> has(n.path("_users"), user)).isEmpty());
        r.set("items", array(page.stream().map(n -> newsItem(n, user, assoc, false)).toList()));
        return r;
    }

    /** news/listitemv2/{id}: the detail, which marks the item read. */
    public synchronized ObjectNode newsDetail(String user, String assoc, String id) {
        ObjectNode n = find("news", id);
        if (n == null || !visible(n, user, assoc)) return null;
        setFlag("read", user, id, true);
        return newsItem(n, user, assoc, true);
    }

    /** The news flags: read, fav (toggled), pinned, hidden; "all" applies to every item of the user. */
    public synchronized ObjectNode newsFlag(String user, String assoc, String kind, String id, Boolean on) {
        if (id.equals("all")) {
            for (ObjectNode n : items("news", user, assoc, n -> true)) setFlag(kind, user, text(n, "id"), on);
            return standard(true, "");
        }
        ObjectNode n = find("news", id);
        if (n == null || !visible(n, user, assoc)) return standard(false, "Nachricht nicht gefunden");
        setFlag(kind, user, id, on == null ? !flag(kind, user, id) : on);
        return standard(true, "");
    }

    /** The item in language {@code lang}: the seed's "_translations" entry for it over the original, if it has one. */
    public synchronized ObjectNode translated(String kind, String id, String lang, ObjectNode item) {
        JsonNode text = item == null ? null : find(kind, id).path("_translations").get(lang);
        if (text != null) item.setAll((ObjectNode) text.deepCopy());
        return item;
    }

    /** The answers given to a news item, as stored (with the signature). */
    public synchronized List<ObjectNode> newsResponses(String newsId) {
        return answersOf(newsId);
    }

    /** Takes back the user's answers to a news item. */
    public synchronized void deleteNewsResponses(String user, String newsId) {
        answers.removeIf(a -> text(a, "news_id").equals(newsId) && text(a, "user_id").equals(user));
    }

    public synchronized ArrayNode newsGroups(String user, String assoc) {
        ObjectNode a = find("associations", assoc);
        return a == null ? json.createArrayNode() : a.path("groups").deepCopy();
    }

    /**
     * news/saveresponsev2: one answer per user and child set; limited options that are full refuse it. The new
     * counts go to everyone in the association on the news socket (news-options-update).
     */
    public synchronized ObjectNode saveNewsResponse(String user, String assoc, JsonNode p) {
        String newsId = text(p, "news_id");
        ObjectNode n = find("news", newsId);
        if (n == null || !visible(n, user, assoc) || !text(n, "type").equals("response")) return standard(false, "Nachricht nicht gefunden");
        if (n.path("deadline").asBoolean() && !text(n, "deadline_date").isEmpty() && LocalDate.now().isAfter(LocalDate.parse(text(n, "deadline_date")))) {
            return standard(false, "Frist abgelaufen");
        }
        ArrayNode members = json.createArrayNode();
        p.path("members").forEach(m -> { if (!m.asText().isEmpty()) members.add(m.asText()); });
        if (members.isEmpty() && !text(p, "child_id").isEmpty()) members.add(text(p, "child_id"));
        int weight = Math.max(1, members.size());
        for (JsonNode opt : n.path("options")) {
            if (has(p.path("optionschosen"), text(opt, "id")) && opt.path("limited").asBoolean()
                && chosen(newsId, text(opt, "id")) + weight > opt.path("max_choices").asInt()) return standard(false, "LIMIT");
        }
        answers.removeIf(a -> text(a, "news_id").equals(newsId) && text(a, "user_id").equals(user) && a.path("member_ids").equals(members));
        ObjectNode a = json.createObjectNode().put("id", newId("r")).put("news_id", newsId).put("user_id", user);
        a.set("member_ids", members);
        a.put("date_answered", LocalDateTime.now().withNano(0).toString()).put("comment", text(p, "comment")).put("_signature", text(p, "signature"));
        List<String> names = new ArrayList<>();
        for (JsonNode m : members) if (find("members", m.asText()) != null) names.add(text(find("members", m.asText()), "name"));
        a.put("child_name", String.join(", ", names)).put("class_name", "");
        a.set("options_chosen", p.path("optionschosen").deepCopy());
        ArrayNode feedback = a.putArray("feedback_answers");
        for (JsonNode f : p.path("feedbackanswers")) {
            try { // the app sends its [{option_id, fbtext}] list as JSON text
                JsonNode parsed = json.readTree(f.asText());
                for (JsonNode e : parsed.isArray() ? parsed : json.createArrayNode().add(parsed)) {
                    feedback.addObject().put("option_id", text(e, "option_id")).put("fbtext", text(e, "fbtext"));
                }
            } catch (Exception e) {
                feedback.addObject().put("option_id", "").put("fbtext", f.asText());
            }
        }
        answers.add(a);
        push.toAssociation(assoc, "news-options-update", newsItem(n, user, assoc, false).path("options"));
        return standard(true, "");
    }

    // ---- events, absences, plans, noticeboard, contacts ----------------------------------------------------------

    ObjectNode event(ObjectNode e, String user) {
        String id = text(e, "id");
        ObjectNode o = out(e);
        ObjectNode cal = calendarIds.get(user + ":" + id);
        o.put("in_app_translator_is_active", find("associations", text(e, "_assoc")).path("login").path("in_app_translator_is_active").asBoolean());
        o.put("read", flag("read", user, id)).put("saved", cal != null).put("expanded", false)
            .put("updated", e.path("updated").asBoolean() && !flag("read", user, id)).put("deleted", e.path("deleted").asBoolean());
        o.set("calendarEventID", cal == null ? json.createArrayNode() : cal.path("calendarEventID"));
        o.set("calendarID", cal == null ? json.createArrayNode() : cal.path("calendarID"));
        return o;
    }

    /** events/listitemsv2: search and new / updated / deleted filters, by start, paged, then grouped by day. */
    public synchronized ObjectNode events(String user, String assoc, JsonNode p) {
        String query = text(p, "query").toLowerCase();
        boolean onlyNew = truthy(text(p, "filter_new")), onlyUpdated = truthy(text(p, "filter_updated")), onlyDeleted = truthy(text(p, "filter_deleted"));
        List<ObjectNode> all = items("events", user, assoc, e -> (query.isEmpty() || (text(e, "title") + " " + text(e, "content") + " " + text(e, "venue")).toLowerCase().contains(query))
            && (!onlyNew || !flag("read", user, text(e, "id")))
            && (!onlyUpdated || e.path("updated").asBoolean())
            && (!onlyDeleted || e.path("deleted").asBoolean()));
        all.sort(Comparator.comparing(e -> text(e, "start")));
        Map<String, ArrayNode> days = new LinkedHashMap<>();
        for (ObjectNode e : page(all, p)) days.computeIfAbsent(text(e, "start").substring(0, 10), d -> json.createArrayNode()).add(event(e, user));
        ObjectNode r = json.createObjectNode();
        r.put("showUpdateList", all.stream().anyMatch(e -> e.path("updated").asBoolean() && !flag("read", user, text(e, "id"))))
            .put("lastCalendarUpdate", LocalDateTime.now().withNano(0).toString());
        ArrayNode items = r.putArray("items");
        String month = "";
        for (Map.Entry<String, ArrayNode> d : days.entrySet()) {
            items.addObject().put("id", d.getKey()).put("date", d.getKey() + "T00:00:00").put("showMonth", !d.getKey().startsWith(month))
                .set("events", d.getValue());
            month = d.getKey().substring(0, 7);
        }
        return r;
    }

    public synchronized ObjectNode eventItem(String user, String assoc, String id) {
        ObjectNode e = find("events", id);
        return e == null || !visible(e, user, assoc) ? null : event(e, user);
    }

    /**
     * The association edits an event ({@code changes}, e.g. another venue, or "deleted": true when it is cancelled):
     * an edited event shows as updated (a cancelled one as cancelled) until each user reads it again.
     */
    public synchronized void changeEvent(String id, JsonNode changes) {
        ObjectNode e = find("events", id);
        e.setAll((ObjectNode) changes.deepCopy());
        if (!changes.has("updated")) e.put("updated", !e.path("deleted").asBoolean());
        e.put("modified", LocalDateTime.now().withNano(0).toString());
        flags.removeIf(f -> f.startsWith("read:") && f.endsWith(":" + id));
    }

    public synchronized ObjectNode eventsSeen(String user, String assoc, String id) {
        for (ObjectNode e : items("events", user, assoc, e -> id == null || text(e, "id").equals(id))) setFlag("read", user, text(e, "id"), true);
        return standard(true, "");
    }

    /** The device-calendar bookkeeping: add, update, add-all and remove of the calendar ids per user and event. */
    public synchronized ObjectNode calendar(String user, JsonNode p, String op) {
        if (op.equals("addall")) {
            for (JsonNode id : p.path("events")) calendarIds.putIfAbsent(user + ":" + id.asText(), json.createObjectNode());
        } else if (op.equals("remove")) {
            calendarIds.remove(user + ":" + text(p, "eventid"));
        } else {
            ObjectNode c = json.createObjectNode();
            c.set("calendarEventID", p.path("calendareventid"));
            c.set("calendarID", p.path("calendarid"));
            calendarIds.put(user + ":" + text(p, "eventid"), c);
        }
        return standard(true, "");
    }

    public synchronized ObjectNode absences(String user, String assoc, JsonNode p) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode s : data.withArray("absences")) {
            ObjectNode m = find("members", text(s, "_member"));
            if (text(s, "_member").equals(text(p, "memberid")) && m != null && text(m, "_parent").equals(user)) {
                list.add(out(s).put("user_is_creator", text(s, "_creator").equals(user)));
            }
        }
        list.sort(Comparator.comparing(s -> text(s, "start")));
        ObjectNode r = json.createObjectNode();
        r.set("items", array(page(list, p)));
        return r;
    }

    /** sicklist/savesickentryv2: mode "edit" changes the entry with the id, anything else adds one. */
    public synchronized ObjectNode saveAbsence(String user, String assoc, JsonNode p) {
        ObjectNode m = find("members", text(p, "member_id"));
        if (m == null || !text(m, "_parent").equals(user)) return standard(false, "Kind nicht gefunden");
        if (text(p, "start").isEmpty() || text(p, "end").compareTo(text(p, "start")) < 0) return standard(false, "Zeitraum ungültig");
        ObjectNode s = text(p, "mode").equals("edit") ? find("absences", text(p, "id")) : null;
        if (s == null) s = data.withArray("absences").addObject().put("id", newId("s")).put("_assoc", assoc).put("_creator", user);
        s.put("_member", text(m, "id")).put("start", text(p, "start")).put("end", text(p, "end")).put("whole_day", truthy(text(p, "wholeday")))
            .put("description", text(p, "comments")).put("reason", parseInt(text(p, "reason")));
        return standard(true, text(p, "mode").equals("edit") ? "Abwesenheit geändert" : "Abwesenheit gespeichert");
    }

    public synchronized ObjectNode deleteAbsence(String user, JsonNode p) {
        ObjectNode s = find("absences", text(p, "id"));
        ObjectNode m = s == null ? null : find("members", text(s, "_member"));
        if (m == null || !text(m, "_parent").equals(user)) return standard(false, "Eintrag nicht gefunden");
        data.withArray("absences").remove(indexOf("absences", s));
        return standard(true, "Abwesenheit gelöscht");
    }

    int indexOf(String kind, JsonNode item) {
        ArrayNode a = data.withArray(kind);
        for (int i = 0; i < a.size(); i++) if (a.get(i) == item) return i;
        return -1;
    }

    /** A plain list (timetables, foodplans, hourplans, noticeboard, contacts) of the association, paged. */
    public synchronized ObjectNode list(String kind, String user, String assoc, JsonNode p) {
        List<ObjectNode> all = items(kind, user, assoc, n -> true);
        if (kind.equals("noticeboard")) all.sort(Comparator.comparing((ObjectNode n) -> n.path("created_at").asLong()).reversed());
        ObjectNode r = json.createObjectNode();
        r.set("items", array(page(all, p).stream().map(this::out).toList()));
        return r;
    }

    public synchronized ObjectNode noticeboardItem(String user, String assoc, String id) {
        ObjectNode n = find("noticeboard", id);
        return n == null || !visible(n, user, assoc) ? null : out(n);
    }

    /** The bytes of a PDF of a news item, plan or noticeboard entry the user may see, or null. */
    public synchronized Object[] pdf(String kind, String user, String assoc, String id) {
        for (JsonNode n : data.withArray(kind)) {
            boolean match = kind.equals("news") ? has(n.path("pdfs"), id) : text(n, "id").equals(id);
            if (match && visible(n, user, assoc)) return files.get("/pdf/" + id);
        }
        return null;
    }

    public synchronized Object[] file(String path) {
        return files.get(path);
    }

    // ---- chat ----------------------------------------------------------------------------------------------------

    String name(String user) {
        ObjectNode u = user(user);
        return u == null ? "" : (text(u, "fname") + " " + text(u, "lname")).trim();
    }

    /** The association a user last logged into, else their first. */
    String assocOf(JsonNode u) {
        return u == null ? "" : u.has("_assoc") ? text(u, "_assoc") : u.path("associations").path(0).asText();
    }

    boolean active(String user, String setting) {
        ObjectNode u = user(user);
        return u != null && u.path(setting).asBoolean(true);
    }

    Chat individual(String a, String b) {
        for (Chat c : chats.values()) {
            if (c.type.equals("individual") && c.participants.contains(a) && c.participants.contains(b)) return c;
        }
        return null;
    }

    /** UserResponse of a user, in a chat (admin flag) or as seen by the viewer (their 1:1 chat id). */
    public synchronized ObjectNode chatUser(String id, Chat chat, String viewer) {
        ObjectNode u = user(id);
        ObjectNode a = find("associations", assocOf(u));
        Chat c = chat != null ? chat : viewer == null ? null : individual(viewer, id);
        ObjectNode r = json.createObjectNode().put("id", id).put("name", name(id))
            .put("avatar", files.containsKey("/avatars/users/" + id) ? baseUrl + "/avatars/users/" + id : null)
            .put("avatarColor", String.format("%06X", (id.hashCode() * 2654435761L) & 0x7F7F7F))
            .put("chat_id", chat == null && c != null ? c.id : null).put("is_admin", chat != null && chat.admins.contains(id))
            .put("is_backend_user", u.path("_backend_user").asBoolean()).put("is_group_active", active(id, "is_group_active"))
            .put("is_individual_active", active(id, "is_individual_active")).put("active", c == null || !c.left.contains(id))
            .put("has_initiator_left_chat", c != null && c.type.equals("individual") && !c.left.isEmpty());
        if (u.has("_available_time_settings")) r.set("available_time_settings", u.get("_available_time_settings").deepCopy());
        else r.putObject("available_time_settings").put("is_available_time_active", false).putArray("dates");
        r.putObject("permissions").put("is_group_active", a != null && a.path("login").path("group_chat_active").asBoolean())
            .put("is_individual_active", a != null && a.path("login").path("individual_chat_active").asBoolean())
            .put("is_chat_file_upload_active", a != null && a.path("login").path("chat_file_upload_is_active").asBoolean())
            .put("is_chat_voice_message_active", a != null && a.path("login").path("chat_voice_message_is_active").asBoolean());
        return r;
    }

    boolean readBy(Msg m, Chat c, String user) {
        Instant t = c.lastRead.get(user);
        return m.sender.equals(user) || t != null && !m.sentAt.isAfter(t);
    }

    /** MessageResponse as the viewer sees it. */
    ObjectNode message(Msg m, Chat c, String viewer) {
        ObjectNode o = json.createObjectNode().put("id", m.id).put("chat_id", m.chatId).put("type", m.type).put("sender_id", m.sender)
            .put("sender_name", name(m.sender)).put("sent_at", CHAT_TIME.format(m.sentAt)).put("isSent", true).put("is_deleted", m.deleted)
            .put("is_read", readBy(m, c, viewer));
        boolean allRead = true, allDelivered = true;
        for (String p : c.participants) {
            if (p.equals(m.sender)) continue;
            allRead &= readBy(m, c, p);
            allDelivered &= readBy(m, c, p) || m.delivered.contains(p);
        }
        o.put("is_read_by_participants", allRead).put("is_delivered_to_participants", allDelivered);
        ObjectNode content = o.putObject("content").put("text", m.deleted ? null : m.text);
        content.set("files", m.files == null || m.deleted ? null : m.files);
        if (m.participant != null) content.set("participant", chatUser(m.participant, c, null));
        return o;
    }

    /** ChatResponse as the viewer sees it. */
    ObjectNode chat(Chat c, String viewer) {
        ObjectNode o = json.createObjectNode().put("id", c.id).put("type", c.type).put("description", c.description).put("avatar", c.avatar)
            .put("avatarColor", "4A90E2").put("owner_id", c.owner).put("created_at", CHAT_TIME.format(c.created))
            .put("active", !c.left.contains(viewer)).put("is_muted_by_participant", c.muted.contains(viewer))
            .put("last_read_time", c.lastRead.containsKey(viewer) ? CHAT_TIME.format(c.lastRead.get(viewer)) : null);
        String other = c.participants.stream().filter(p -> !p.equals(viewer)).findFirst().orElse(viewer);
        o.put("name", c.type.equals("individual") ? name(other) : c.name);
        Msg last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        o.set("last_message", last == null ? null : message(last, c, viewer));
        o.put("unread_messages_count", c.messages.stream().filter(m -> !m.deleted && !readBy(m, c, viewer)).count());
        o.set("participants", array(c.participants.stream().map(p -> chatUser(p, c, null)).toList()));
        return o;
    }

    Chat chatOf(String user, String chatId) {
        Chat c = chats.get(chatId);
        return c != null && c.participants.contains(user) ? c : null;
    }

    public synchronized ArrayNode chats(String user) {
        List<Chat> list = new ArrayList<>(chats.values().stream().filter(c -> c.participants.contains(user)).toList());
        list.sort(Comparator.comparing((Chat c) -> c.messages.isEmpty() ? c.created : c.messages.get(c.messages.size() - 1).sentAt).reversed());
        return array(list.stream().map(c -> chat(c, user)).toList());
    }

    public synchronized ObjectNode chat(String user, String chatId) {
        Chat c = chatOf(user, chatId);
        return c == null ? null : chat(c, user);
    }

    Chat newChat(String type, String owner, Collection<String> participants) {
        Chat c = new Chat();
        c.id = newId("chat");
        c.type = type;
        c.owner = owner;
        c.participants.addAll(new LinkedHashSet<>(participants));
        c.admins.add(owner);
        chats.put(c.id, c);
        return c;
    }

    /** POST chats: a group chat; everyone else in it hears of it by new_chat. */
    public synchronized ObjectNode createGroupChat(String user, JsonNode body) {
        List<String> ids = new ArrayList<>(List.of(user));
        body.path("receiver_ids").forEach(r -> { if (user(r.asText()) != null) ids.add(r.asText()); });
        Chat c = newChat(text(body, "chat_type").isEmpty() ? "group" : text(body, "chat_type"), user, ids);
        c.name = text(body, "chat_name");
        c.description = body.hasNonNull("chat_description") ? text(body, "chat_description") : null;
        c.avatar = chatAvatar(c, body);
        for (String p : c.participants) if (!p.equals(user)) push.toUsers(List.of(p), "new_chat", chat(c, p));
        return chat(c, user);
    }

    /** A chat's picture, sent as Base64, is kept as a file; the chat answers with its path (null when none was sent). */
    String chatAvatar(Chat c, JsonNode body) {
        if (!body.hasNonNull("avatar")) return null;
        String b64 = text(body, "avatar");
        files.put("/avatars/chats/" + c.id, new Object[]{"image/jpeg", java.util.Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1))});
        return "/avatars/chats/" + c.id + "?v=" + (nextId++);
    }

    /**
     * A new message (text, or files with type file / media / voice) in chat_id, or to receiver_id in their 1:1 chat,
     * which is opened when there is none. The other participants get new_message; null when the chat is not found.
     */
    public synchronized ObjectNode send(String user, String chatId, String receiverId, String type, String text, ArrayNode files) {
        Chat c = chatId == null || chatId.isEmpty() ? null : chatOf(user, chatId);
        boolean created = false;
        if (c == null && receiverId != null && user(receiverId) != null && !receiverId.equals(user)) {
            c = individual(user, receiverId);
            if (c == null) {
                c = newChat("individual", user, List.of(user, receiverId));
                c.admins.clear();
                created = true;
            }
        }
        if (c == null || c.left.contains(user)) return null;
        Msg m = new Msg();
        m.id = newId("msg");
        m.chatId = c.id;
        m.type = type;
        m.sender = user;
        m.text = text;
        m.files = files;
        c.messages.add(m);
        c.lastRead.put(user, m.sentAt);
        // the new chat is announced with its first message (and so its unread count)
        if (created) push.toUsers(List.of(receiverId), "new_chat", chat(c, receiverId));
        for (String p : c.participants) {
            if (p.equals(user)) continue;
            push.toUsers(List.of(p), "new_message", message(m, c, p));
            if (!c.muted.contains(p)) fcm(p, Map.of("type", "new_chat_message", "chat_id", c.id, "title", name(user), "body", text == null ? type : text));
        }
        if (type.equals("voice")) {
            Chat chat = c;
            // the server "processes" the recording, then tells everyone in the chat that it can be played
            CompletableFuture.runAsync(() -> {
                synchronized (this) {
                    for (JsonNode f : m.files) ((ObjectNode) f).put("processed", true);
                    ObjectNode ready = json.createObjectNode().put("chat_id", chat.id).put("message_id", m.id);
                    ready.set("file", m.files.path(0));
                    push.toUsers(chat.participants, "voice_file_is_ready", ready);
                }
            }, CompletableFuture.delayedExecutor(400, TimeUnit.MILLISECONDS));
        }
        return message(m, c, user);
    }

    /**
     * Nothing is sent to Firebase Cloud Messaging here. When any device token maps to the user,
     * the data map is only appended to pushes. The token is never used to address a device, so one
     * entry is recorded however many devices the user has.
     */
    void fcm(String user, Map<String, String> message) {
        if (deviceTokens.containsValue(user)) pushes.add(message);
    }

    /** Stores an uploaded file and returns its AttachmentResponse, served back at its url. */
    public synchronized ObjectNode upload(String fileName, String contentType, byte[] bytes, Integer duration, boolean voice) {
        String path = "/uploads/" + UUID.randomUUID() + "/" + java.net.URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        files.put(path, new Object[]{contentType, bytes});
        ObjectNode a = json.createObjectNode().put("name", fileName).put("mimetype", contentType).put("size", bytes.length)
            .put("url", baseUrl + path).put("thumbnail_url", contentType.startsWith("image/") ? baseUrl + path : null)
            .put("duration", duration).put("processed", !voice);
        return a;
    }

    /** GET chats/{id}/last-messages: newest first, skipping offset and taking limit. */
    public synchronized ArrayNode messages(String user, String chatId, int limit, int offset) {
        Chat c = chatOf(user, chatId);
        if (c == null) return null;
        List<Msg> list = new ArrayList<>(c.messages);
        java.util.Collections.reverse(list);
        int from = Math.min(Math.max(0, offset), list.size());
        list = list.subList(from, limit <= 0 ? list.size() : Math.min(list.size(), from + limit));
        return array(list.stream().map(m -> message(m, c, user)).toList());
    }

    /** GET users and users/not-in-chat: people of the user's association, by name, with the active filters. */
    public synchronized ArrayNode users(String user, String notInChat, String search, Boolean individual, Boolean group, int offset, int limit) {
        ObjectNode me = user(user);
        Chat c = notInChat == null ? null : chatOf(user, notInChat);
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode u : data.withArray("users")) {
            String id = text(u, "id");
            if (id.equals(user) || me == null || !has(u.path("associations"), assocOf(me))) continue;
            if (c != null && c.participants.contains(id)) continue;
            if (!name(id).toLowerCase().contains(search == null ? "" : search.toLowerCase())) continue;
            if (Boolean.TRUE.equals(individual) && !active(id, "is_individual_active")) continue;
            if (Boolean.TRUE.equals(group) && !active(id, "is_group_active")) continue;
            list.add(chatUser(id, null, user));
        }
        int from = Math.min(Math.max(0, offset), list.size());
        return array(list.subList(from, limit <= 0 ? list.size() : Math.min(list.size(), from + limit)));
    }

    /** PUT users/me: the user's messenger switches, told to their own sockets and to everyone they chat with. */
    public synchronized ObjectNode chatSettings(String user, JsonNode body) {
        ObjectNode u = user(user);
        if (u == null) return null;
        for (String key : List.of("is_group_active", "is_individual_active")) if (body.path(key).isBoolean()) u.put(key, body.path(key).asBoolean());
        ObjectNode settings = json.createObjectNode().put("is_group_active", active(user, "is_group_active"))
            .put("is_individual_active", active(user, "is_individual_active"));
        push.toUsers(List.of(user), "chat_settings_were_updated", settings);
        for (Chat c : chats.values()) {
            if (!c.participants.contains(user)) continue;
            ObjectNode s = settings.deepCopy().put("chat_id", c.id).put("participant_id", user);
            push.toUsers(c.participants.stream().filter(p -> !p.equals(user)).toList(), "participant_chat_settings_were_updated", s);
        }
        return chatUser(user, null, null);
    }

    /**
     * A member's available times (AvailableSettingsResponse), as the association's admin sets them: kept with the
     * user and told, chat by chat, to everyone who shares a chat with them (user_available_time_settings_were_updated).
     */
    public synchronized void availableTimes(String user, JsonNode settings) {
        user(user).set("_available_time_settings", settings.deepCopy());
        for (Chat c : chats.values()) {
            if (!c.participants.contains(user)) continue;
            ObjectNode ev = json.createObjectNode().put("chat_id", c.id);
            ev.set("user", chatUser(user, c, null));
            push.toUsers(c.participants.stream().filter(p -> !p.equals(user)).toList(), "user_available_time_settings_were_updated", ev);
        }
    }

    /**
     * The chat changes of ChatApi: update (name, avatar, description), delete, add-participants, leave, rejoin,
     * set-admin, transfer-ownership, remove (a participant, or oneself to leave a group). Each tells the participants
     * by its socket event. False when the chat is not the user's or the user may not do it.
     */
    public synchronized boolean changeChat(String user, String chatId, String op, JsonNode body, String participant) {
        Chat c = chatOf(user, chatId);
        if (c == null) return false;
        List<String> others = c.participants.stream().filter(p -> !p.equals(user)).toList();
        ObjectNode ev = json.createObjectNode().put("chat_id", c.id).put("user_id", user);
        boolean admin = c.admins.contains(user) || c.owner.equals(user);
        switch (op) {
            case "update" -> {
                if (c.type.equals("group") && !admin) return false;
                c.name = text(body, "name");
                c.description = body.hasNonNull("description") ? text(body, "description") : null;
                c.avatar = chatAvatar(c, body);
                ObjectNode info = json.createObjectNode().put("chat_id", c.id);
                info.putObject("data").put("name", c.name).put("description", c.description).put("avatar", c.avatar);
                push.toUsers(others, "chat_info_was_updated", info);
            }
            case "delete" -> {
                if (c.type.equals("group") && !c.owner.equals(user)) return false;
                chats.remove(c.id);
                push.toUsers(others, "chat_was_deleted", ev);
            }
            case "add" -> {
                if (!admin) return false;
                List<String> added = new ArrayList<>();
                body.path("participant_ids").forEach(p -> { if (user(p.asText()) != null && !c.participants.contains(p.asText())) added.add(p.asText()); });
                c.participants.addAll(added);
                ev.set("participants", array(c.participants.stream().map(p -> chatUser(p, c, null)).toList()));
                push.toUsers(others, "chat_participants_were_updated", ev);
                for (String p : added) push.toUsers(List.of(p), "new_chat", chat(c, p));
            }
            case "leave", "rejoin" -> {
                if (op.equals("leave")) c.left.add(user);
                else c.left.remove(user);
                push.toUsers(others, "participant_chat_status_was_updated", ev.put("active", op.equals("rejoin")));
            }
            case "admin", "owner" -> {
                String p = text(body, "participant_id");
                if (!c.participants.contains(p) || !(op.equals("owner") ? c.owner.equals(user) : admin)) return false;
                if (op.equals("owner")) {
                    c.owner = p;
                    c.admins.add(p);
                    push.toUsers(c.participants, "chat_ownership_was_transferred", ev.put("owner_id", p).put("participant_id", p));
                } else {
                    boolean now = !c.admins.contains(p);
                    if (now) c.admins.add(p);
                    else c.admins.remove(p);
                    push.toUsers(c.participants, "participant_admin_status_was_changed", ev.put("participant_id", p).put("is_admin", now));
                }
            }
            case "remove" -> {
                if (!participant.equals(user) && !admin || !c.participants.contains(participant)) return false;
                c.participants.remove(participant);
                c.admins.remove(participant);
                if (c.owner.equals(participant) && !c.participants.isEmpty()) {
                    c.owner = c.admins.isEmpty() ? c.participants.get(0) : c.admins.iterator().next();
                    c.admins.add(c.owner);
                }
                ObjectNode gone = json.createObjectNode().put("chat_id", c.id).put("user_id", participant);
                push.toUsers(c.participants, "participant_was_deleted_from_chat", gone);
                if (!participant.equals(user)) push.toUsers(List.of(participant), "you_were_deleted_from_the_chat", gone);
                if (c.participants.isEmpty()) chats.remove(c.id);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    public synchronized ArrayNode admins(String user, String chatId) {
        Chat c = chatOf(user, chatId);
        if (c == null) return null;
        return array(c.participants.stream().filter(p -> c.admins.contains(p) || p.equals(c.owner)).map(p -> chatUser(p, c, null)).toList());
    }

    public synchronized void chatDeviceToken(String user, String token, String oldToken, boolean remove) {
        if (oldToken != null) chatDeviceTokens.remove(oldToken);
        if (remove) chatDeviceTokens.remove(token);
        else if (user != null) chatDeviceTokens.put(token, user);
    }

    // ---- chat socket events --------------------------------------------------------------------------------------

    /** messages_were_received: the messages reached this user; their senders hear it. */
    public synchronized void received(String user, JsonNode body) {
        markAndTell(user, chatOf(user, text(body, "chat_id")), "messages_were_delivered_to_participants", m -> {
            boolean ids = has(body.path("message_ids"), m.id);
            return ids && m.delivered.add(user);
        });
    }

    /** last_read_time: the user has read the chat up to that time; the senders of the newly read messages hear it. */
    public synchronized void lastRead(String user, JsonNode body) {
        Chat c = chatOf(user, text(body, "chat_id"));
        if (c == null || text(body, "last_read_time").isEmpty()) return;
        // a time to the second covers that second
        Instant t = parseTime(text(body, "last_read_time")).plusMillis(text(body, "last_read_time").contains(".") ? 0 : 999);
        Instant before = c.lastRead.getOrDefault(user, Instant.EPOCH);
        if (!t.isAfter(before)) return;
        c.lastRead.put(user, t);
        markAndTell(user, c, "messages_were_read_by_participants", m -> m.sentAt.isAfter(before) && !m.sentAt.isAfter(t));
    }

    static Instant parseTime(String s) {
        try {
            return Instant.parse(s);
        } catch (Exception e) {
            return LocalDateTime.parse(s.replace("Z", "")).toInstant(ZoneOffset.UTC);
        }
    }

    private void markAndTell(String user, Chat c, String event, Predicate<Msg> changed) {
        if (c == null) return;
        Map<String, ArrayNode> bySender = new HashMap<>();
        for (Msg m : c.messages) {
            if (!m.sender.equals(user) && changed.test(m)) bySender.computeIfAbsent(m.sender, s -> json.createArrayNode()).add(m.id);
        }
        bySender.forEach((sender, ids) -> {
            ObjectNode ev = json.createObjectNode().put("chat_id", c.id).put("user_id", user);
            ev.set("message_ids", ids);
            push.toUsers(List.of(sender), event, ev);
        });
    }

    /** mute_chat / unmute_chat: told to the user's own sockets. */
    public synchronized boolean mute(String user, String chatId, boolean on) {
        Chat c = chatOf(user, chatId);
        if (c == null) return false;
        if (on) c.muted.add(user);
        else c.muted.remove(user);
        push.toUsers(List.of(user), on ? "chat_was_muted" : "chat_was_unmuted", json.createObjectNode().put("chat_id", chatId));
        return true;
    }

    /** delete_message: only the sender's own message; the others hear message_was_deleted. */
    public synchronized boolean deleteMessage(String user, JsonNode body) {
        Chat c = chatOf(user, text(body, "chat_id"));
        if (c == null) return false;
        for (Msg m : c.messages) {
            if (m.id.equals(text(body, "message_id")) && m.sender.equals(user) && !m.deleted) {
                m.deleted = true;
                ObjectNode ev = json.createObjectNode().put("chat_id", c.id).put("message_id", m.id);
                push.toUsers(c.participants.stream().filter(p -> !p.equals(user)).toList(), "message_was_deleted", ev);
                return true;
            }
        }
        return false;
    }
}
