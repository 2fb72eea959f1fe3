package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the app's own server, for tests and the launcher: the envelope that the app's
 * EncryptedGsonRequest parses, users known by the X-LINE-STICKER-APP-SUID header after login, and
 * the endpoints in {@link Endpoints}. It listens on 127.0.0.1 only; its state is a {@link Store}.
 */
public class AppServer {

    /** The part that answers one path. The value it returns becomes the envelope's data. */
    public interface Endpoint {
        Object answer(Call call) throws ApiException, IOException;
    }

    /** An answer with a non-zero result code. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request, with the sender as far as the headers tell. */
    public static class Call {
        public final HttpExchange exchange;
        /** The suid header, which the app sends once it has one. */
        public final String suid;
        /** The sign-in user id from the encrypted header, when it was sealed with this server's key. */
        public String mid;
        /** The user the suid names; set for every endpoint but login. */
        public Store.User user;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.suid = exchange.getRequestHeaders().getFirst("X-LINE-STICKER-APP-SUID");
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter; the app appends them without encoding. */
        public String query(String name) {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0 && pair.substring(0, equals).equals(name)) {
                        return pair.substring(equals + 1);
                    }
                }
            }
            return null;
        }

        /** The JSON body the app's forms make; empty when there is none. */
        public JsonObject body() throws IOException {
            if (body == null) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement json = text.trim().isEmpty() ? null : JsonParser.parseString(text);
                body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** The body's "request" object, where most forms put their values. */
        public JsonObject request() throws IOException {
            JsonElement request = body().get("request");
            return request != null && request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        }

        /** A time as the app shows it, in the sender's time zone. */
        public String timeText(long time) {
            return format("yyyy/MM/dd HH:mm").format(new Date(time));
        }

        /** A date format in the sender's time zone. */
        public SimpleDateFormat format(String pattern) {
            String zone = header("X-LINE-STICKER-APP-TIMEZONE");
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(zone == null ? "UTC" : zone));
            return format;
        }

        private JsonObject body;
    }

    /** Pictures: IMAGE_PATH + "rrggbb.png" answers a small square of that one colour. */
    public static final String IMAGE_PATH = "/img/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Path seedFile;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Paths that a client without a session may call. */
    private final Map<String, Boolean> open = new HashMap<>();
    private KeyPair keyPair;
    private Store store;
    private HttpServer server;

    public AppServer() {
        this.seedFile = Paths.get(System.getProperty("user.dir"), Store.SEED_FILE);
    }

    public static void main(String[] args) throws Exception {
        AppServer server = new AppServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server at " + server.baseUrl());
    }

    /**
     * Loads the seed, makes this run's key pair and listens on the port (0 = any free one).
     */
    public void start(int port) throws IOException, GeneralSecurityException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.load(seedFile, baseUrl());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        Endpoints.register(this);
        server.createContext("/", this::handle);
        server.createContext(IMAGE_PATH, this::image);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address for the app's base-address setting, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** This run's public key as the app's CryptoUtils reads it: X.509, Base64 on one line. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** A user as the app's user models read one; each carries this server's public key. */
    public JsonObject userJson(Store.User user) {
        JsonObject json = new JsonObject();
        json.addProperty("suid", user.suid);
        json.addProperty("name", user.name);
        json.addProperty("url", user.url);
        json.addProperty("keyUrl", user.url);
        json.addProperty("publicKey", publicKey());
        return json;
    }

    void add(String path, boolean withoutSession, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        open.put(path, withoutSession);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject envelope;
        try {
            Call call = new Call(exchange);
            checkVersion(call);
            readSealedHeaders(call);
            if (!open.get(path)) {
                call.user = store.userBySuid(call.suid);
                if (call.user == null) {
                    throw sessionEnded();
                }
            }
            envelope = envelope(0, "", gson.toJsonTree(endpoint.answer(call)));
        } catch (ApiException e) {
            envelope = envelope(e.code, e.getMessage(), new JsonObject());
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            envelope = envelope(1001, "Server error", new JsonObject());
        }
        // App errors travel inside the envelope; any other HTTP status is a network error to the app
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The keys the app reads (IntentKeys.RESPONSE_*); result is there on errors too. */
    private JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("resCode", code);
        envelope.addProperty("message", message);
        envelope.addProperty("errorMessage", "");
        envelope.add("result", data);
        return envelope;
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(IMAGE_PATH.length());
        // An uploaded picture is answered with its bytes
        byte[] picture = store.pictures.get(name);
        if (picture != null) {
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** Code 1203: the app signs out and returns to the guide. */
    private static ApiException sessionEnded() {
        return new ApiException(1203, "Your session has ended. Please sign in again.");
    }

    private void checkVersion(Call call) throws ApiException {
        String version = call.header("X-LINE-STICKER-APP-VERSION");
        if (version != null && compareVersions(version, store.minAppVersion) < 0) {
            throw new ApiException(1007, "Please update the app to version " + store.minAppVersion + " or later.");
        }
    }

    static int compareVersions(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? leadingNumber(as[i]) : 0;
            int y = i < bs.length ? leadingNumber(bs[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    /**
     * The app seals a fresh DESede key with the server's RSA key: the key of the session, or before
     * login one built into the app, whose private half this server lacks. A key sealed with this
     * server's key opens the timestamp, the sign-in id and the validation, which must equal
     * last5(suid or id) + last5(timestamp) + last5(Base64 of the key).
     */
    private void readSealedHeaders(Call call) throws ApiException {
        String sealedKey = call.header("X-LINE-STICKER-APP-ENCRYPT-KEY");
        if (sealedKey == null) {
            return;
        }
        byte[] key;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            key = rsa.doFinal(decode(sealedKey));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            if (call.suid == null) {
                return; // sealed with the built-in key: the sign-in id can't be read
            }
            throw sessionEnded();
        }
        String timestamp = openDESede(call.header("X-LINE-STICKER-APP-ENCRYPT-TIMESTAMP"), key);
        call.mid = openDESede(call.header("X-LINE-STICKER-APP-ENCRYPT-MID"), key);
        String validation = openDESede(call.header("X-LINE-STICKER-APP-ENCRYPT-VALIDATION"), key);
        String expected = last5(call.suid != null ? call.suid : call.mid) + last5(timestamp)
                + last5(Base64.getEncoder().encodeToString(key));
        if (validation == null || !validation.trim().equals(expected)) {
            if (call.suid == null) {
                call.mid = null; // an id that fails the check is not taken
                return;
            }
            throw sessionEnded();
        }
    }

    private static String openDESede(String sealed, byte[] key) {
        if (sealed == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return new String(cipher.doFinal(decode(sealed)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The app's Base64 encoders differ in line breaks, so whitespace is skipped. */
    private static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    private static String last5(String text) {
        if (text == null) {
            return "";
        }
        return text.length() > 5 ? text.substring(text.length() - 5) : text;
    }
}
