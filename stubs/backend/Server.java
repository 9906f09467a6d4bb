/*
 * Stands in for the app's backend: the chatbot, user-center and log hosts ApiManager names, and the
 * object storage OssUploader writes to. A plain program on the JDK's HTTP server and Gson, listening
 * on 127.0.0.1 and keeping its state in memory; the state it starts with is data.json beside it.
 * Every answer is computed from the request and that state, in the app's BaseResponse envelope
 * ({code, msg, data}, code 0 = success) with the field names of the app's entity classes.
 * Plain stand-ins where no served package can do the work: an agent's reply is composed from the
 * user's message and the agent's profile (Server.reply), not by a language model; the SMS gateway
 * writes the login code to this server's log instead of sending it; payment stays unpaid.
 *
 * Start: java -cp <classes>:<gson.jar> backend.Server [port]   (default 8787; data file from the
 * system property agentverse.data, else stubs/backend/data.json under the working directory).
 * In a test: int port = backend.Server.start(0);  (0 = a free port)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class Server {

    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new Gson();

    /** One endpoint: returns the envelope's data (null for none) or throws Fail. */
    interface Route {
        Object handle(Req r);
    }

    /** A failed request: answered with this code (never 0) and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        /** Data the envelope of the failure carries too (some screens read their message there). */
        Object data;

        Fail(int code, String msg, Object data) {
            this(code, msg);
            this.data = data;
        }
    }

    /** An answer sent as it is, without the envelope: the outside services the app calls have their own shapes. */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    /** The code a coin payment is refused with when the balance is too small. */
    static final int NOT_ENOUGH_GOLD = 3004;

    final Map<String, Route> routes = new HashMap<>();
    final JsonObject data;
    /** State, keyed by id. Users, agents, CPs and CP shares start from the data file. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> agents = new LinkedHashMap<>();
    final Map<String, JsonObject> cps = new LinkedHashMap<>();
    final Map<String, JsonObject> shares = new LinkedHashMap<>();
    final Map<String, JsonObject> convs = new LinkedHashMap<>();
    final Map<String, JsonObject> msgs = new LinkedHashMap<>();
    /** Chat rooms, by room id. */
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** Devices the app reported (by UDID), the events it recorded, the SMS codes sent (by mobile). */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final JsonArray events = new JsonArray();
    final Map<String, String> smsCodes = new HashMap<>();
    /** How often each text was searched. */
    final Map<String, Integer> searches = new HashMap<>();
    /** Plain web pages (the app's PaperPlaneUrls addresses), by path: the title each shows. */
    final Map<String, String> pages = new HashMap<>();
    /** Stored objects of the object storage, by object name. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** The IM cloud's queue of each user (by id): the messages pushed to the user, not yet taken by the user's IM client. */
    final Map<String, JsonArray> inbox = new HashMap<>();
    /** When each user's IM client last pulled: a client that pulled within 5 s is online. */
    final Map<String, Long> imOnline = new HashMap<>();
    private long nextId = 1000000;

    Server(JsonObject data) {
        this.data = data;
        load("users", "userId", users);
        load("agents", "id", agents);
        load("cps", "id", cps);
        load("cpShares", "shareId", shares);
        Account.register(this);
        Home.register(this);
        Chat.register(this);
        AgentChat.register(this);
        Pay.register(this);
        Cp.register(this);
        Room.register(this);
        Social.register(this);
        Circle.register(this);
        Personal.register(this);
        Call.register(this);
    }

    private void load(String key, String idKey, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(o.get(idKey).getAsString(), o);
        }
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** The agent's reply to a message: the data file's template filled from the agent's profile. */
    String reply(JsonObject agent, String message) {
        return data.get("replyTemplate").getAsString()
                .replace("{name}", str(agent, "name"))
                .replace("{message}", message == null ? "" : message)
                .replace("{introduction}", str(agent, "introduction"));
    }

    /** A new message in a conversation; a user's message to an agent gets the agent's reply at once. */
    JsonObject message(JsonObject conv, String senderId, String content, JsonObject replyingAgent) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", newId());
        m.addProperty("convId", str(conv, "convId"));
        m.addProperty("senderId", senderId);
        m.addProperty("agentId", str(conv, "agentId"));
        m.addProperty("content", content);
        m.addProperty("sendTimestamp", System.currentTimeMillis());
        msgs.put(str(m, "msgId"), m);
        if (replyingAgent != null) {
            JsonObject a = message(conv, str(replyingAgent, "id"), reply(replyingAgent, content), null);
            a.addProperty("parentMsgId", str(m, "msgId"));
            m.addProperty("replyId", str(a, "msgId"));
        }
        return m;
    }

    /**
     * Pushes a message to a user through the IM cloud: its text, and the app's custom data. Only an
     * online user gets it (an offline one finds it in the history); the user's IM client takes it
     * at its next pull a second on (an agent's reply is not there before the answer to the request
     * that asked for it).
     */
    void push(String userId, String text, JsonObject customData) {
        if (System.currentTimeMillis() - imOnline.getOrDefault(userId, 0L) > 5000) return;
        JsonObject m = new JsonObject();
        m.addProperty("text", text);
        m.addProperty("cloudCustomData", customData.toString());
        m.addProperty("at", System.currentTimeMillis() + 1000);
        inbox.computeIfAbsent(userId, k -> new JsonArray()).add(m);
    }

    /** An agent's tags as the app reads them: id (the place, from 1) and content. */
    static JsonArray tags(JsonObject agent) {
        JsonArray tags = new JsonArray();
        for (JsonElement t : array(agent, "tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", String.valueOf(tags.size() + 1));
            tag.addProperty("content", t.getAsString());
            tags.add(tag);
        }
        return tags;
    }

    /** A new conversation of a user with an agent. */
    JsonObject conversation(String userId, String agentId, boolean search) {
        JsonObject c = new JsonObject();
        c.addProperty("convId", newId());
        c.addProperty("userId", userId);
        c.addProperty("agentId", agentId);
        c.addProperty("search", search);
        convs.put(str(c, "convId"), c);
        return c;
    }

    /** Takes coins from a user, or refuses when the balance is too small; the bill lists it. */
    void spend(JsonObject u, long gold, String title) {
        if (num(u, "gold") < gold) throw new Fail(NOT_ENOUGH_GOLD, "金币不足"); // the text the app's chat screens look for
        u.addProperty("gold", num(u, "gold") - gold);
        bill(u, -gold, title);
    }

    /** Gives coins to a user; the bill lists it. */
    void earn(JsonObject u, long gold, String title) {
        u.addProperty("gold", num(u, "gold") + gold);
        bill(u, gold, title);
    }

    private void bill(JsonObject u, long gold, String title) {
        JsonObject b = new JsonObject();
        b.addProperty("id", newId());
        b.addProperty("title", title);
        b.addProperty("gold", gold);
        b.addProperty("createTime", System.currentTimeMillis());
        array(u, "goldDetails").add(b);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** One request as the handlers see it: the JSON body (or query), the headers, the session user. */
    final class Req {
        final String path;
        final JsonObject body;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex, String path, JsonObject body) {
            this.ex = ex;
            this.path = path;
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A body or query value as text, or null when absent. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(key);
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new Fail(400, key + " is required");
            return v;
        }

        int num(String key, int def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** The user whose id the app sends in its Uid header, if that user is logged in. */
        JsonObject userOrNull() {
            JsonObject u = users.get(header("X-Model-Best-Open-Uid"));
            return u != null && u.has("token") ? u : null;
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Fail(401, "not logged in");
            return u;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = decode(ex.getRequestURI().getRawPath()).trim();
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/oss/")) {
                storage(ex, path.substring(5), in);
                return;
            }
            if (pages.containsKey(path)) {
                byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + pages.get(path) + "</title></head><body><h1>"
                        + pages.get(path) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, envelope(404, "no such endpoint: " + path, null));
                return;
            }
            JsonObject body = new JsonObject();
            String text = new String(in, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            JsonObject answer;
            synchronized (this) {
                try {
                    Object data = route.handle(new Req(ex, path, body));
                    answer = data instanceof Raw ? ((Raw) data).body : envelope(0, "success", data);
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), f.data);
                }
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            LOG.warning("failed: " + ex.getRequestURI() + ": " + e);
            send(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.addProperty("requestId", UUID.randomUUID().toString());
        return o;
    }

    /** Object storage: PUT or POST stores the body under the name, GET answers it. */
    private void storage(HttpExchange ex, String name, byte[] in) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            synchronized (this) {
                objects.put(name, in);
            }
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] out;
        synchronized (this) {
            out = objects.get(name);
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Starts a server with fresh state on 127.0.0.1:port (0 = a free port); returns the bound port. */
    public static int start(int port) throws IOException {
        String file = System.getProperty("agentverse.data", "stubs/backend/data.json");
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Server server = new Server(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        int bound = http.getAddress().getPort();
        LOG.info("backend listening on http://127.0.0.1:" + bound + "/ (data " + file + ")");
        return bound;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
    }

    /** A page of a list: pageNum counts from 1. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
