// Stand-in for the app's HTTP API server: loopback only, answers from Store's state. Routes live in *Api classes.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with the error envelope; status 401 makes the app refresh its token. */
    public static final class ApiError extends RuntimeException {
        final int code, status;

        public ApiError(int code, String msg) {
            this(code, msg, 200);
        }

        public ApiError(int code, String msg, int status) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    /** One uploaded part of a multipart body, or the raw body. */
    public static final class Part {
        public final String name, fileName, type;
        public final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A request: query, form, multipart text and JSON body fields merged into p. */
    public static final class Req {
        public final String path, method;
        public final JsonObject p = new JsonObject();
        public final List<Part> files = new ArrayList<>();
        public JsonElement body;
        final HttpExchange x;

        Req(HttpExchange x, byte[] raw) {
            this.x = x;
            path = pathOf(x);
            method = x.getRequestMethod();
            form(x.getRequestURI().getRawQuery());
            String rawType = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), type = rawType.toLowerCase();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.startsWith("application/x-www-form-urlencoded")) form(text);
            else if (type.startsWith("multipart/")) multipart(rawType, raw);
            else if (text.startsWith("{") || text.startsWith("[")) {
                body = JsonParser.parseString(text);
                if (body.isJsonObject()) body.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            } else if (raw.length > 0) files.add(new Part("file", null, type, raw));
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private void multipart(String type, byte[] raw) {
            String boundary = "--" + type.substring(type.toLowerCase().indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = chunk.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String h = chunk.substring(0, head), data = chunk.substring(head + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attr(h, "name"), fileName = attr(h, "filename");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) files.add(new Part(name, fileName, header(h, "content-type"), bytes));
                else if (name != null) p.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static String attr(String h, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(h);
            return m.find() ? m.group(1) : null;
        }

        private static String header(String h, String key) {
            for (String line : h.split("\r\n")) if (line.toLowerCase().startsWith(key + ":")) return line.substring(key.length() + 1).trim();
            return null;
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return x.getRequestHeaders().getFirst(name);
        }

        /** The string value of a field, null when absent, JSON null or blank. */
        public String str(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return null;
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isBlank() ? null : s;
        }

        public String need(String k) {
            String s = str(k);
            if (s == null) throw new ApiError(1, "缺少参数: " + k);
            return s;
        }

        public int num(String k, int def) {
            String s = str(k);
            try {
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数格式错误: " + k);
            }
        }

        /** The signed-in user, from the Bearer token; 401 when missing, unknown or expired. */
        public JsonObject user() {
            JsonObject u = viewer();
            if (u == null) throw new ApiError(401, "登录已过期，请重新登录", 401);
            return u;
        }

        /** The signed-in user, or null for a visitor. A stale token is still a 401. */
        public JsonObject viewer() {
            String auth = header("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            JsonObject u = Store.userOfToken(auth.substring(7).trim());
            if (u == null) throw new ApiError(401, "登录已过期，请重新登录", 401);
            return u;
        }

        public String viewerId() {
            JsonObject u = viewer();
            return u == null ? null : Store.s(u, "userId");
        }
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer http;
    private static int port;

    /** Adds a route; a path ending in "/*" also matches everything below it. */
    public static void route(String path, Handler h) {
        ROUTES.put(path, h);
    }

    public static synchronized int start(int wanted) throws IOException {
        if (http != null) return port;
        String seed = System.getProperty("server.seed", "stubs/server/seed.json");
        Path file = Paths.get(seed);
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        port = s.getAddress().getPort();
        Store.load(file, "http://127.0.0.1:" + port);
        UserApi.install();
        ContentApi.install();
        CircleApi.install();
        EventApi.install();
        WishApi.install();
        MessageApi.install();
        ProfileApi.install();
        FeedApi.install();
        CommonApi.install();
        SchoolApi.install();
        GroupApi.install();
        s.createContext("/", StubServer::serve);
        ImApi.install(s);
        s.setExecutor(Executors.newFixedThreadPool(8));
        s.start();
        http = s;
        return port;
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        http = null;
        ROUTES.clear();
    }

    /** The last SMS code issued to a phone number (also written to the log). */
    public static String smsCode(String mobile) {
        synchronized (Store.class) {
            return Store.smsCodes.get(mobile);
        }
    }

    /** How many device reports (ad attribution) the app has sent. */
    public static int deviceReports() {
        synchronized (Store.class) {
            return Store.counters.getOrDefault("deviceReports", 0);
        }
    }

    public static void main(String[] args) throws IOException {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stubs/server listening on http://127.0.0.1:" + p);
    }

    static void log(String s) {
        System.out.println("[stubs/server] " + s);
    }

    /** The request path with repeated slashes folded ("//app/x" would otherwise read as a host). */
    private static String pathOf(HttpExchange x) {
        String uri = x.getRequestURI().toString();
        return uri.replaceFirst("[?#].*", "").replaceAll("/+", "/");
    }

    private static Handler find(String path) {
        Handler h = ROUTES.get(path);
        for (String p = path; h == null && p.lastIndexOf('/') > 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            h = ROUTES.get(p + "/*");
        }
        return h;
    }

    private static void serve(HttpExchange x) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = pathOf(x);
            boolean put = path.startsWith("/files/") && x.getRequestMethod().equals("PUT");
            byte[] file = put ? new byte[0] : path.startsWith("/files/") ? Store.file(path.substring(7)) : null;
            if (put) synchronized (Store.class) {
                Store.putFile(path.substring(7), x.getRequestBody().readAllBytes());
            }
            if (file != null) {
                out = file;
                type = java.net.URLConnection.guessContentTypeFromName(path);
                if (type == null) type = "application/octet-stream";
            } else {
                Req r = new Req(x, x.getRequestBody().readAllBytes());
                Handler h = find(path);
                JsonObject env = new JsonObject();
                try {
                    if (h == null) throw new ApiError(404, "接口不存在: " + path, 404);
                    if (r.p.size() == 1 && r.p.has("encryption")) throw new ApiError(1, "stubs/server reads plain JSON: run the app's debug configuration");
                    Object data;
                    synchronized (Store.class) {
                        data = h.handle(r);
                    }
                    env.addProperty("code", 0);
                    env.addProperty("msg", "success");
                    env.add("data", GSON.toJsonTree(data));
                } catch (ApiError e) {
                    status = e.status;
                    env.addProperty("code", e.code);
                    env.addProperty("msg", e.getMessage());
                    env.add("data", null);
                }
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                log(r.method + " " + path + " " + r.p + " -> " + (out.length > 400 ? new String(out, 0, 400, StandardCharsets.UTF_8) + "…" : new String(out, StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            status = 500;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            e.printStackTrace(new java.io.PrintStream(b));
            log(b.toString());
            out = ("{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }
}
