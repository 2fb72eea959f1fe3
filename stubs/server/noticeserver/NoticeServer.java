package noticeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * Replacement for the notice server the notice library talks to: the notices summary, the
 * new-document count of a board, the latest app version and the fail log. State lives in memory,
 * seeded from notice-data.json; every answer is computed from that store and the request. All four
 * notice hosts are this one origin.
 */
public class NoticeServer {

    public static final Path DEFAULT_DATA = Paths.get("stubs/server/noticeserver/notice-data.json");
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Map<String, JsonObject> apps = new HashMap<>();
    private final Map<String, List<JsonObject>> notices = new HashMap<>();
    private final Map<String, Map<String, List<JsonObject>>> boards = new HashMap<>();
    private final Set<String> whitelistUserHashes = new HashSet<>();
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    /** Usage: NoticeServer PORT [DATA_FILE]; port 0 takes any free port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        NoticeServer s = start(port, args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        System.out.println("notice server listening on " + s.baseUrl());
    }

    public static NoticeServer start(int port, Path data) throws IOException {
        return new NoticeServer(port, data);
    }

    private NoticeServer(int port, Path data) throws IOException {
        load(data, System.currentTimeMillis());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Times in the data file are relative to loading: hours from now, or a document's age. */
    private void load(Path data, long now) throws IOException {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("apps").entrySet()) {
            apps.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("notices").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement n : e.getValue().getAsJsonArray()) {
                JsonObject notice = n.getAsJsonObject();
                notice.addProperty("open", now + notice.remove("openInHours").getAsLong() * HOUR);
                notice.addProperty("close", now + notice.remove("closeInHours").getAsLong() * HOUR);
                list.add(notice);
            }
            notices.put(e.getKey(), list);
        }
        for (Map.Entry<String, JsonElement> app : root.getAsJsonObject("board").entrySet()) {
            Map<String, List<JsonObject>> categories = new HashMap<>();
            for (Map.Entry<String, JsonElement> c : app.getValue().getAsJsonObject().entrySet()) {
                List<JsonObject> docs = new ArrayList<>();
                for (JsonElement d : c.getValue().getAsJsonArray()) {
                    JsonObject doc = d.getAsJsonObject();
                    doc.addProperty("publishedAt", now - doc.remove("ageHours").getAsLong() * HOUR);
                    docs.add(doc);
                }
                categories.put(c.getKey(), docs);
            }
            boards.put(app.getKey(), categories);
        }
        for (JsonElement h : root.getAsJsonArray("whitelistUserHashes")) {
            whitelistUserHashes.add(h.getAsString());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getPath().substring(1).split("/");
            if ("v1".equals(seg[0])) {
                api(ex, seg);
            } else {
                sendJson(ex, 404, error("NOT_FOUND", "no such API"));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, error("INTERNAL_ERROR", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String[] seg) throws IOException {
        if (seg.length == 2 && "log".equals(seg[1]) && "POST".equals(ex.getRequestMethod())) {
            logs.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject accepted = new JsonObject();
            accepted.addProperty("accepted", true);
            sendJson(ex, 200, result(accepted));
            return;
        }
        if (seg.length < 3 || !"android".equals(seg[2])) {
            sendJson(ex, 404, error("NOT_FOUND", "no such API"));
            return;
        }
        String clientId = seg[1];
        if (!apps.containsKey(clientId)) {
            sendJson(ex, 404, error("NOT_FOUND_APP", "unknown client " + clientId));
            return;
        }
        Map<String, String> q = query(ex);
        long now = System.currentTimeMillis();
        if (seg.length == 3) {
            sendJson(ex, 200, result(summary(clientId, q, userHash(ex), now)));
        } else if (seg.length == 5 && "count".equals(seg[3])) {
            List<JsonObject> docs = boards.getOrDefault(clientId, Map.of()).get(seg[4]);
            if (docs == null) {
                sendJson(ex, 404, error("NOT_FOUND_BOARD", "unknown board " + seg[4]));
                return;
            }
            sendJson(ex, 200, result(newCount(docs, num(q, "timestamp"), num(q, "newTerm"), now)));
        } else if (seg.length == 5 && "app".equals(seg[3]) && "external".equals(seg[4])) {
            sendJson(ex, 200, result(app(clientId)));
        } else {
            sendJson(ex, 404, error("NOT_FOUND", "no such API"));
        }
    }

    /**
     * The notices changed since the client's revision, the new count of the notice board, and the
     * latest app version.
     */
    private JsonObject summary(String clientId, Map<String, String> q, String userHash, long now) {
        long localRv = num(q, "notificationLocalRv");
        JsonArray changed = new JsonArray();
        long lastRv = 0;
        for (JsonObject n : notices.getOrDefault(clientId, List.of())) {
            long rv = n.get("revision").getAsLong();
            lastRv = Math.max(lastRv, rv);
            if (rv > localRv) {
                changed.add(n);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("lastRv", lastRv);
        list.addProperty("count", changed.size());
        list.addProperty("timestamp", now);
        list.addProperty("internal", whitelistUserHashes.contains(userHash));
        list.add("notifications", changed);

        List<JsonObject> noticeDocs = boards.getOrDefault(clientId, Map.of()).getOrDefault("notice", List.of());
        JsonObject summary = new JsonObject();
        summary.add("notifications", result(list));
        summary.add("noticeNewCount", result(newCount(noticeDocs, num(q, "noticeTimestamp"), num(q, "noticeNewTerm"), now)));
        summary.add("app", result(app(clientId)));
        return summary;
    }

    /** Documents published after both the last board visit and the start of the new term. */
    private static JsonObject newCount(List<JsonObject> docs, long timestamp, long newTermDays, long now) {
        long since = Math.max(timestamp, newTermDays > 0 ? now - newTermDays * DAY : 0);
        int count = 0;
        for (JsonObject d : docs) {
            if (d.get("publishedAt").getAsLong() > since) {
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("newCount", count);
        return o;
    }

    /** The client reads extras as a string that holds a JSON object. */
    private JsonObject app(String clientId) {
        JsonObject app = apps.get(clientId).deepCopy();
        if (app.has("extras")) {
            app.addProperty("extras", app.get("extras").toString());
        }
        return app;
    }

    /** The last field of the library's User-Agent, "LAN/ver (clientId; ...; userHash)". */
    private static String userHash(HttpExchange ex) {
        String ua = ex.getRequestHeaders().getFirst("User-Agent");
        if (ua == null || ua.indexOf('(') < 0 || !ua.endsWith(")")) {
            return "";
        }
        String[] parts = ua.substring(ua.indexOf('(') + 1, ua.length() - 1).split(";");
        return parts[parts.length - 1].trim();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static long num(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    private static JsonObject result(JsonObject body) {
        JsonObject o = new JsonObject();
        o.add("result", body);
        return o;
    }

    private static JsonObject error(String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("errorCode", code);
        err.addProperty("errorMessage", message);
        err.addProperty("timestamp", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.add("error", err);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body));
    }

    /** Gzips the body when the request accepts it, as the library asks for. */
    private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(buf)) {
                gz.write(bytes);
            }
            bytes = buf.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
