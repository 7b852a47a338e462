// State of the server stand-in: seed data from seed.json plus what the app's users do. Callers hold the Store.class lock.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    static String baseUrl;
    static JsonObject seed;
    /** Each seed array keyed by its id field, in seed order; new records go last. */
    static final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    /** Relations as "kind:from:to", e.g. "like:userId:itemId", "follow:userId:otherId". */
    static final Set<String> marks = new HashSet<>();
    static final Map<String, String> smsCodes = new HashMap<>(), nonces = new HashMap<>();
    static final Map<String, String[]> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    static final Map<String, Integer> counters = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static long nextId;

    static void load(Path seedFile, String base) throws IOException {
        baseUrl = base;
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8).replace("{base}", base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        tables.clear();
        marks.clear();
        smsCodes.clear();
        nonces.clear();
        tokens.clear();
        refreshTokens.clear();
        counters.clear();
        files.clear();
        nextId = 100000;
        String[][] ids = {{"users", "userId"}, {"schools", "schoolId"}, {"posts", "itemId"}, {"comments", "id"},
                {"circles", "circleId"}, {"events", "id"}, {"signups", "id"}, {"wishes", "wishId"}, {"interactions", "interactionId"},
                {"messages", "messageId"}, {"remarks", "key"}, {"feedback", "key"}, {"topics", "id"}, {"shares", "key"}, {"schoolAuths", "key"}, {"reports", "key"}, {"ads", "adId"}, {"channels", "channelId"}};
        for (String[] t : ids) {
            LinkedHashMap<String, JsonObject> rows = new LinkedHashMap<>();
            JsonArray a = seed.has(t[0]) ? seed.getAsJsonArray(t[0]) : new JsonArray();
            for (JsonElement e : a) rows.put(s(e.getAsJsonObject(), t[1]), e.getAsJsonObject().deepCopy());
            tables.put(t[0], rows);
        }
        for (JsonElement e : seed.getAsJsonArray("marks")) marks.add(e.getAsString());
    }

    static LinkedHashMap<String, JsonObject> table(String name) {
        return tables.get(name);
    }

    /** A row by id, or the "not found" error the app shows. */
    static JsonObject get(String table, String id, String what) {
        JsonObject o = id == null ? null : tables.get(table).get(id);
        if (o == null) throw new StubServer.ApiError(1, what + "不存在");
        return o;
    }

    static String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String random(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean mark(String kind, String from, String to) {
        return from != null && marks.contains(kind + ":" + from + ":" + to);
    }

    /** Sets or clears a relation; returns the new state. */
    static boolean setMark(String kind, String from, String to, boolean on) {
        String k = kind + ":" + from + ":" + to;
        if (on) marks.add(k);
        else marks.remove(k);
        return on;
    }

    static int countMarks(String kind, String to) {
        int n = 0;
        String suffix = ":" + to;
        for (String m : marks) if (m.startsWith(kind + ":") && m.endsWith(suffix)) n++;
        return n;
    }

    static List<String> marksFrom(String kind, String from) {
        List<String> out = new ArrayList<>();
        String prefix = kind + ":" + from + ":";
        for (String m : marks) if (m.startsWith(prefix)) out.add(m.substring(prefix.length()));
        return out;
    }

    /** Issues an access and a refresh token for a user; the access token lives server.tokenTtl seconds. */
    static JsonObject issueToken(JsonObject user) {
        String userId = s(user, "userId"), access = "at-" + random(24), refresh = "rt-" + random(24);
        long ttl = Long.getLong("server.tokenTtl", 43200);
        long exp = System.currentTimeMillis() / 1000 + ttl;
        tokens.put(access, new String[]{userId, String.valueOf(exp)});
        refreshTokens.put(refresh, new String[]{userId});
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("user_id", userId);
        t.addProperty("sig", "sig-" + userId + "-" + random(12));
        JsonArray scope = new JsonArray();
        scope.add("server");
        t.add("scope", scope);
        t.addProperty("iss", baseUrl);
        t.addProperty("exp", String.valueOf(exp));
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", String.valueOf(ttl));
        t.addProperty("client_id", "app");
        return t;
    }

    static JsonObject userOfToken(String access) {
        String[] t = tokens.get(access);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis() / 1000) return null;
        return tables.get("users").get(t[0]);
    }

    static String putFile(String key, byte[] bytes) {
        files.put(key, bytes);
        return baseUrl + "/files/" + key;
    }

    /** An uploaded file, or for a seed image path with none uploaded a plain solid placeholder square. */
    static byte[] file(String key) throws IOException {
        synchronized (Store.class) {
            if (files.containsKey(key) || !key.matches(".*\\.(png|jpg|jpeg)")) return files.get(key);
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.35f, 0.85f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One page of rows: pageToken is the offset of the next page, blank for the first. */
    static JsonObject page(List<? extends JsonElement> rows, StubServer.Req r, int defSize) {
        int from = r.num("pageToken", 0), size = Math.max(1, r.num("pageSize", defSize));
        int to = Math.min(rows.size(), from + size);
        JsonArray list = new JsonArray();
        for (int i = Math.min(from, to); i < to; i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageToken", String.valueOf(to));
        o.addProperty("pageTokenStr", String.valueOf(to));
        o.addProperty("hasMore", to < rows.size());
        o.add("list", list);
        return o;
    }
}
