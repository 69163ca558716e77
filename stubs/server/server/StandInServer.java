// Stand-in for the app's backend as a whole: starts the store, the REST listener and the socket.io server in-process.
package server;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * {@code StandInServer.start()} starts the stand-in server on a free port of 127.0.0.1; {@link #baseUrl} (e.g.
 * http://127.0.0.1:40123) serves the main API, the chat API, both socket.io namespaces and the files. Seeded from
 * stubs/server/standin-data.json (or the file named by -Dstandin.data). Alone: run {@link #main} with an optional port.
 */
public final class StandInServer {
    public final StandInStore store;
    public final String baseUrl;
    public final int port;
    private final StandInRest rest;
    private final StandInSocket socket;

    private StandInServer(int port) throws Exception {
        store = new StandInStore(dataFile());
        rest = new StandInRest(store, 0);
        this.port = port > 0 ? port : freePort();
        baseUrl = "http://127.0.0.1:" + this.port;
        store.baseUrl = baseUrl;
        socket = new StandInSocket(store, this.port, rest.port());
    }

    private static StandInServer shared;

    /** One server for the whole run (the start command, tests that share it), started on first use; its base URL. */
    public static synchronized String startShared() throws Exception {
        if (shared == null) shared = start();
        return shared.baseUrl;
    }

    /** The store of the shared server (null before startShared), for tests that play the other users' part. */
    public static synchronized StandInStore sharedStore() {
        return shared == null ? null : shared.store;
    }

    /** The server of {@link #startShared()} (null before), for tests that look into its store. */
    public static synchronized StandInServer shared() throws Exception {
        startShared();
        return shared;
    }

    public static StandInServer start() throws Exception {
        return start(0);
    }

    /** A port of 0 takes a free one. */
    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port);
    }

    /** The origins of the server addresses written in the app's code, all served by this server. */
    public static final String[] APP_ORIGINS = {"https://api.provider.example", "https://chat-api.example",
        "https://admin.newsapp.example:3333", "https://api.newsapp.example", "https://api.sample-host.example", "https://helpdesk.example"};

    /** Points the app's server-address setting (app.network.ServerAddress) at this server; returns this. */
    public StandInServer pointApp() {
        for (String origin : APP_ORIGINS) app.network.ServerAddress.override(origin, baseUrl);
        return this;
    }

    /** The same as a value of the system property app.servers. */
    public String appServers() {
        StringBuilder sb = new StringBuilder();
        for (String origin : APP_ORIGINS) sb.append(sb.length() == 0 ? "" : ",").append(origin).append('=').append(baseUrl);
        return sb.toString();
    }

    public void stop() {
        socket.stop();
        rest.stop();
    }

    static Path dataFile() {
        String named = System.getProperty("standin.data");
        if (named != null) return Path.of(named);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/standin-data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/standin-data.json not found from " + Path.of("").toAbsolutePath());
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl + " (Ctrl-C stops it); -Dapp.servers=" + server.appServers());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
