// Stand-in of the IM service: the /im/ endpoints that the IM SDK stand-in (com.tencent.imsdk.v2) calls; users' messages, conversations and groups in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ImApi {
    static final int USER_SIG_INVALID = 70001, NO_LOGIN = 6014, KICKED = 6208, BAD_PARAM = 10004, NO_RIGHT = 10007, OWNER_QUIT = 10009,
            NO_GROUP = 10010, ALREADY_MEMBER = 10013, NO_MSG = 20001;
    static final int OWNER = 400, ADMIN = 300, MEMBER = 200;
    static final String AT_ALL = "__kImSDK_MesssageAtALL__";
    private static final Gson GSON = new Gson();


    static final class Msg {
        String id, conv, from, to, group, localOwner;
        long seq, time;
        int status = 2;
        JsonObject body;
        final Set<String> deletedFor = new HashSet<>();
    }

    static final class Group {
        String id, type, name, intro = "", notice = "", face = "", owner, category = "";
        long created;
        boolean dismissed, shown;
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    static final class Member {
        String id, nameCard = "";
        int role = MEMBER;
        long joined;
    }

    /** One user's own state of one conversation. */
    static final class UserConv {
        boolean pinned, hidden;
        int recvOpt;
        String draft, customData;
        long draftTime, readSeq, clearSeq, hiddenSeq;
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final List<Msg> messages = new ArrayList<>();
    static final Map<String, Msg> byId = new HashMap<>();
    static final Map<String, Long> seqs = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, Map<String, UserConv>> convs = new HashMap<>();
    static final List<Object[]> events = new ArrayList<>();
    static final Map<String, String> sessions = new HashMap<>();
    static final Set<String> replaced = new HashSet<>();
    static long groupCounter;

    /** Registers the /im/ endpoints on a fresh IM state. */
    public static synchronized void install(HttpServer http) {
        messages.clear();
        byId.clear();
        seqs.clear();
        groups.clear();
        convs.clear();
        events.clear();
        sessions.clear();
        replaced.clear();
        groupCounter = 0;
        http.createContext("/im/", ImApi::handle);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(4);
        byte[] in = ex.getRequestBody().readAllBytes();
        JsonObject out = new JsonObject();
        try {
            Object data;
            // Store's lock, which the server's routes hold before ImApi's (GroupApi): one lock order for all requests.
            synchronized (Store.class) {
                if (path.equals("file")) {
                    String name = "im/" + UUID.randomUUID() + "-" + String.valueOf(ex.getRequestURI().getQuery()).replaceAll("^name=|[^A-Za-z0-9._-]", "");
                    synchronized (Store.class) {
                        data = Store.putFile(name, in);
                    }
                } else {
                    JsonObject p = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    data = dispatch(path, p);
                }
            }
            out.addProperty("code", 0);
            out.addProperty("desc", "");
            out.add("data", GSON.toJsonTree(data));
        } catch (Failure f) {
            out.addProperty("code", f.code);
            out.addProperty("desc", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", BAD_PARAM);
            out.addProperty("desc", "invalid parameters: " + e);
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }


    static Object dispatch(String path, JsonObject p) {
        if (path.equals("ping")) return "ok";
        if (path.equals("login")) return login(str(p, "userID"), str(p, "userSig"));
        String token = str(p, "session");
        String me = token == null ? null : sessions.get(token);
        if (me == null) throw token != null && replaced.contains(token) ? new Failure(KICKED, "kicked offline") : new Failure(NO_LOGIN, "not logged in");
        switch (path) {
            case "logout": sessions.remove(token); return true;
            case "poll": return poll(me, p.get("since").getAsLong());
            case "send": return send(me, p);
            case "history": return history(me, str(p, "conv"), p.get("count").getAsInt(), p.get("beforeSeq").getAsLong());
            case "find": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement id : p.getAsJsonArray("ids")) {
                    Msg m = byId.get(id.getAsString());
                    if (m != null && visible(m, me)) out.add(view(m, me));
                }
                return out;
            }
            case "search": return search(me, p);
            case "revoke": return revoke(me, str(p, "msgID"));
            case "delete":
                for (JsonElement id : p.getAsJsonArray("ids")) {
                    Msg m = byId.get(id.getAsString());
                    if (m != null) m.deletedFor.add(me);
                }
                return true;
            case "clear": state(me, str(p, "conv")).clearSeq = lastSeq(key(me, str(p, "conv"))); return true;
            case "read": return read(me, str(p, "conv"));
            case "convs": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : convIds(me)) {
                    JsonObject c = conv(me, id, false);
                    if (c != null) out.add(c);
                }
                out.sort(Comparator.comparingLong((JsonObject c) -> -c.get("orderKey").getAsLong()));
                return out;
            }
            case "conv": return conv(me, str(p, "id"), true);
            case "convDelete": {
                String id = str(p, "id");
                UserConv uc = state(me, id);
                uc.hidden = true;
                uc.hiddenSeq = uc.clearSeq = uc.readSeq = lastSeq(key(me, id));
                return true;
            }
            case "pin": state(me, str(p, "id")).pinned = p.get("pinned").getAsBoolean(); event(List.of(me), "conv", "id", str(p, "id")); return true;
            case "draft": {
                UserConv uc = state(me, str(p, "id"));
                uc.draft = str(p, "text");
                uc.draftTime = now();
                return true;
            }
            case "recvOpt":
                for (JsonElement id : p.getAsJsonArray("ids")) state(me, id.getAsString()).recvOpt = p.get("opt").getAsInt();
                return true;
            case "customData": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonElement id : p.getAsJsonArray("ids")) {
                    state(me, id.getAsString()).customData = str(p, "data");
                    out.add(Map.of("conversationID", id.getAsString(), "resultCode", 0));
                }
                return out;
            }
            case "group/create": return createGroup(me, str(p, "type"), str(p, "name"), strings(p, "members"), null);
            case "group/join": return join(me, str(p, "groupID"));
            case "group/quit": return quit(me, str(p, "groupID"));
            case "group/dismiss": return dismiss(me, str(p, "groupID"));
            case "group/info": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : strings(p, "ids")) {
                    Group g = groups.get(id);
                    if (g != null && !g.dismissed) out.add(groupView(g, me));
                }
                return out;
            }
            case "group/joined": {
                List<JsonObject> out = new ArrayList<>();
                for (Group g : groups.values()) if (!g.dismissed && g.members.containsKey(me)) out.add(groupView(g, me));
                return out;
            }
            case "group/set": return setGroup(me, p);
            case "group/members": return members(group(str(p, "groupID")), p.get("filter").getAsInt(), p.get("nextSeq").getAsInt());
            case "group/membersInfo": {
                Group g = group(str(p, "groupID"));
                List<JsonObject> out = new ArrayList<>();
                for (String id : strings(p, "ids")) if (g.members.containsKey(id)) out.add(memberView(g.members.get(id)));
                return out;
            }
            case "group/setMember": return setMember(me, group(str(p, "groupID")), p.getAsJsonObject("member"));
            case "group/invite": return invite(me, group(str(p, "groupID")), strings(p, "ids"));
            case "group/kick": return kick(me, group(str(p, "groupID")), strings(p, "ids"));
            default: throw new Failure(BAD_PARAM, "unknown request: " + path);
        }
    }

    // ---- sessions and events ----

    static Object login(String user, String sig) {
        if (user == null || user.isEmpty() || sig == null || sig.isEmpty()) throw new Failure(BAD_PARAM, "userID and userSig are required");
        // Store.issueToken hands out "sig-<userId>-<random>" with each access token.
        if (!sig.startsWith("sig-" + user + "-")) throw new Failure(USER_SIG_INVALID, "userSig is invalid or expired");
        sessions.entrySet().removeIf(e -> {
            if (!e.getValue().equals(user)) return false;
            replaced.add(e.getKey());
            return true;
        });
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return Map.of("session", token, "since", events.size());
    }

    /** Records an event for the given users: kind plus key/value pairs. */
    static void event(Collection<String> to, String kind, Object... kv) {
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        for (int i = 0; i < kv.length; i += 2) e.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        events.add(new Object[]{new HashSet<>(to), e});
    }

    static Object poll(String me, long since) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = (int) since; i < events.size(); i++) {
            @SuppressWarnings("unchecked") Set<String> to = (Set<String>) events.get(i)[0];
            if (!to.contains(me)) continue;
            JsonObject e = ((JsonObject) events.get(i)[1]).deepCopy();
            Msg m = e.has("msgID") ? byId.get(e.get("msgID").getAsString()) : null;
            if (m != null && visible(m, me)) {
                e.add("msg", view(m, me));
                e.add("conv", conv(me, convId(m, me), true));
            } else if (e.has("id")) {
                // A change (pin, read) carries the conversation as the list shows it: none once deleted, as a late one would bring it back.
                e.add("conv", conv(me, e.get("id").getAsString(), false));
            }
            out.add(e);
        }
        long unread = 0;
        for (String id : convIds(me)) {
            JsonObject c = conv(me, id, false);
            if (c != null) unread += c.get("unreadCount").getAsLong();
        }
        return Map.of("next", events.size(), "unreadTotal", unread, "events", out);
    }

    // ---- messages ----

    static Object send(String me, JsonObject p) {
        JsonObject in = p.getAsJsonObject("msg");
        String groupId = str(p, "groupID"), to = str(p, "to");
        boolean local = p.has("local") && p.get("local").getAsBoolean();
        Msg m = new Msg();
        m.from = local && str(p, "sender") != null ? str(p, "sender") : me;
        if (groupId != null) {
            Group g = group(groupId);
            if (!local && !g.members.containsKey(me)) throw new Failure(NO_RIGHT, "not a group member");
            m.group = groupId;
        } else if (to == null || to.isEmpty()) {
            throw new Failure(BAD_PARAM, "receiver is required");
        } else {
            m.to = local && m.from.equals(to) ? me : to;
        }
        m.body = new JsonObject();
        for (String k : new String[]{"elemType", "textElem", "customElem", "imageElem", "soundElem", "cloudCustomData", "groupAtUserList"})
            if (in.has(k)) m.body.add(k, in.get(k));
        String id = str(in, "msgID");
        m.id = id == null || byId.containsKey(id) ? UUID.randomUUID().toString() : id;
        if (local) {
            m.localOwner = me;
            m.status = 5;
        }
        add(m);
        if (!local) {
            state(me, convId(m, me)).readSeq = m.seq;
            event(participants(m), "msg", "msgID", m.id);
        }
        return view(m, me);
    }

    static void add(Msg m) {
        m.conv = m.group != null ? "group_" + m.group : c2cKey(m.from, m.to);
        m.seq = seqs.merge(m.conv, 1L, Long::sum);
        m.time = now();
        messages.add(m);
        byId.put(m.id, m);
    }

    static Collection<String> participants(Msg m) {
        return m.group != null ? groups.get(m.group).members.keySet() : List.of(m.from, m.to);
    }

    static Object history(String me, String conv, int count, long beforeSeq) {
        String key = key(me, conv);
        List<JsonObject> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Msg m = messages.get(i);
            if (m.conv.equals(key) && (beforeSeq <= 0 || m.seq < beforeSeq) && visible(m, me)) out.add(view(m, me));
        }
        return out;
    }

    static Object search(String me, JsonObject p) {
        String conv = str(p, "conversationID");
        List<String> words = new ArrayList<>();
        for (String w : strings(p, "keywords")) words.add(w.toLowerCase(Locale.ROOT));
        int offset = p.get("offset").getAsInt(), count = p.get("count").getAsInt();
        List<Msg> hits = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (!visible(m, me) || m.status == 6 || conv != null && !convId(m, me).equals(conv) || !m.body.has("textElem")) continue;
            String text = str(m.body.getAsJsonObject("textElem"), "text");
            if (text != null && words.stream().allMatch(text.toLowerCase(Locale.ROOT)::contains)) hits.add(m);
        }
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (Msg m : hits.subList(Math.min(offset, hits.size()), Math.min(offset + count, hits.size()))) {
            JsonObject item = items.computeIfAbsent(convId(m, me), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("conversationID", id);
                o.add("messageList", new JsonArray());
                return o;
            });
            item.getAsJsonArray("messageList").add(view(m, me));
            item.addProperty("messageCount", item.getAsJsonArray("messageList").size());
        }
        Map<String, Object> out = new HashMap<>();
        out.put("totalCount", hits.size());
        out.put("messageSearchResultItems", new ArrayList<>(items.values()));
        out.put("searchCursor", offset + count < hits.size() ? String.valueOf(offset + count) : "");
        return out;
    }

    static Object revoke(String me, String msgId) {
        Msg m = byId.get(msgId);
        if (m == null || !visible(m, me)) throw new Failure(NO_MSG, "message not found");
        if (!m.from.equals(me)) throw new Failure(NO_RIGHT, "only the sender can revoke a message");
        // No time limit is checked here; the IM service by default lets a sender revoke a message
        // only within two minutes of sending it.
        m.status = 6;
        if (m.localOwner == null) event(participants(m), "revoke", "msgID", m.id);
        return true;
    }

    static Object read(String me, String conv) {
        UserConv uc = state(me, conv);
        uc.readSeq = lastSeq(key(me, conv));
        event(List.of(me), "conv", "id", conv);
        if (conv.startsWith("c2c_")) event(List.of(conv.substring(4)), "receipt", "userID", me, "timestamp", now(), "id", "c2c_" + me);
        return true;
    }

    static boolean visible(Msg m, String user) {
        if (m.localOwner != null && !m.localOwner.equals(user) || m.deletedFor.contains(user)) return false;
        if (m.group == null ? !user.equals(m.from) && !user.equals(m.to) : !groups.get(m.group).members.containsKey(user)) return false;
        return m.seq > state(user, convId(m, user)).clearSeq;
    }

    static JsonObject view(Msg m, String viewer) {
        JsonObject v = m.body.deepCopy();
        v.addProperty("msgID", m.id);
        v.addProperty("seq", m.seq);
        v.addProperty("timestamp", m.time);
        v.addProperty("sender", m.from);
        v.addProperty("status", m.status);
        boolean self = m.from.equals(viewer);
        v.addProperty("self", self);
        Map<String, String> profile = profile(m.from);
        v.addProperty("nickName", profile.get("nickName"));
        v.addProperty("faceUrl", profile.get("faceUrl"));
        if (m.group != null) {
            v.addProperty("groupID", m.group);
            Member member = groups.get(m.group).members.get(m.from);
            if (member != null) v.addProperty("nameCard", member.nameCard);
            v.addProperty("read", self || m.seq <= state(viewer, "group_" + m.group).readSeq);
        } else {
            String peer = self ? m.to : m.from;
            v.addProperty("userID", peer);
            v.addProperty("read", self || m.seq <= state(viewer, "c2c_" + peer).readSeq);
            v.addProperty("peerRead", self && m.seq <= state(peer, "c2c_" + viewer).readSeq);
        }
        return v;
    }

    // ---- conversations ----

    static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c:" + a + "|" + b : "c2c:" + b + "|" + a;
    }

    static String key(String me, String convId) {
        if (convId.startsWith("c2c_")) return c2cKey(me, convId.substring(4));
        if (convId.startsWith("group_")) return convId;
        throw new Failure(BAD_PARAM, "invalid conversationID: " + convId);
    }

    static String convId(Msg m, String viewer) {
        return m.group != null ? "group_" + m.group : "c2c_" + (m.from.equals(viewer) ? m.to : m.from);
    }

    static long lastSeq(String key) {
        return seqs.getOrDefault(key, 0L);
    }

    static UserConv state(String user, String convId) {
        return convs.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(convId, c -> new UserConv());
    }

    static Set<String> convIds(String me) {
        Set<String> ids = new LinkedHashSet<>();
        for (Msg m : messages) if (visible(m, me)) ids.add(convId(m, me));
        return ids;
    }

    /** The user's view of a conversation; null when it has no message left and {@code always} is false. */
    static JsonObject conv(String me, String id, boolean always) {
        String key = key(me, id);
        UserConv uc = state(me, id);
        Msg last = null;
        int unread = 0;
        JsonArray atInfos = new JsonArray();
        for (Msg m : messages) {
            if (!m.conv.equals(key) || !visible(m, me)) continue;
            last = m;
            if (m.seq <= uc.readSeq || m.from.equals(me) || m.status == 6 || m.localOwner != null || m.body.get("elemType").getAsInt() == 9) continue;
            unread++;
            JsonArray at = m.body.getAsJsonArray("groupAtUserList");
            if (at == null) continue;
            boolean meAt = at.contains(GSON.toJsonTree(me)), all = at.contains(GSON.toJsonTree(AT_ALL));
            if (!meAt && !all) continue;
            JsonObject info = new JsonObject();
            info.addProperty("seq", m.seq);
            info.addProperty("atType", meAt && all ? 3 : meAt ? 1 : 2);
            atInfos.add(info);
        }
        if (uc.hidden && last != null && last.seq > uc.hiddenSeq) uc.hidden = false;
        if (!always && (last == null || uc.hidden)) return null;
        JsonObject c = new JsonObject();
        c.addProperty("conversationID", id);
        if (id.startsWith("c2c_")) {
            String peer = id.substring(4);
            Map<String, String> profile = profile(peer);
            c.addProperty("type", 1);
            c.addProperty("userID", peer);
            c.addProperty("showName", profile.getOrDefault("nickName", peer));
            c.addProperty("faceUrl", profile.get("faceUrl"));
        } else {
            Group g = groups.get(id.substring(6));
            c.addProperty("type", 2);
            c.addProperty("groupID", id.substring(6));
            if (g != null) {
                c.addProperty("groupType", g.type);
                c.addProperty("showName", g.name);
                c.addProperty("faceUrl", g.face);
            }
        }
        c.addProperty("recvOpt", uc.recvOpt);
        c.addProperty("unreadCount", unread);
        if (last != null && !uc.hidden) c.add("lastMessage", view(last, me));
        c.addProperty("draftText", uc.draft);
        c.addProperty("draftTimestamp", uc.draftTime);
        c.addProperty("pinned", uc.pinned);
        c.add("groupAtInfoList", atInfos);
        c.addProperty("orderKey", Math.max(last == null ? 0 : last.time, uc.draftTime));
        c.addProperty("customData", uc.customData);
        return c;
    }

    // ---- groups ----

    /** Creates a group owned by {@code owner} with the given members; also for the server stand-in's own group endpoints. */
    public static synchronized String createGroup(String owner, String type, String name, List<String> members, String groupId) {
        if (name == null || name.isEmpty()) throw new Failure(BAD_PARAM, "group name is required");
        Group g = new Group();
        g.id = groupId != null ? groupId : "@TGS#" + (++groupCounter);
        if (groups.containsKey(g.id) && !groups.get(g.id).dismissed) throw new Failure(BAD_PARAM, "group already exists");
        g.type = type == null ? "Work" : type;
        g.name = name;
        g.owner = owner;
        g.created = now();
        groups.put(g.id, g);
        addMember(g, owner, OWNER);
        event(List.of(owner), "group", "type", "created", "groupID", g.id);
        List<String> added = new ArrayList<>();
        for (String id : members) if (!g.members.containsKey(id)) added.add(addMember(g, id, MEMBER).id);
        if (!added.isEmpty()) tips(g, 2, owner, added, "invited");
        return g.id;
    }

    /** Adds a user to a group as by an invitation; also for the server stand-in's own join endpoints. */
    public static synchronized void addMember(String groupId, String userId) {
        Group g = group(groupId);
        if (g.members.containsKey(userId)) return;
        addMember(g, userId, MEMBER);
        tips(g, 1, userId, List.of(userId), "enter");
    }

    static Member addMember(Group g, String user, int role) {
        Member m = new Member();
        m.id = user;
        m.role = role;
        m.joined = now();
        g.members.put(user, m);
        UserConv uc = state(user, "group_" + g.id);
        uc.readSeq = uc.clearSeq = lastSeq("group_" + g.id);
        return m;
    }

    static Group group(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null || g.dismissed) throw new Failure(NO_GROUP, "group not found or dismissed");
        return g;
    }

    static Member self(Group g, String me) {
        Member m = g.members.get(me);
        if (m == null) throw new Failure(NO_RIGHT, "not a group member");
        return m;
    }

    /** Appends a group tips message and the matching group event, both for the members after the change plus {@code also}. */
    static void tips(Group g, int type, String op, List<String> users, String eventType, String... also) {
        JsonObject elem = new JsonObject();
        elem.addProperty("groupID", g.id);
        elem.addProperty("type", type);
        elem.add("opMember", GSON.toJsonTree(memberInfo(op)));
        List<Map<String, String>> list = new ArrayList<>();
        for (String u : users) list.add(memberInfo(u));
        elem.add("memberList", GSON.toJsonTree(list));
        elem.addProperty("memberCount", g.members.size());
        Msg m = new Msg();
        m.from = op;
        m.group = g.id;
        m.id = UUID.randomUUID().toString();
        m.body = new JsonObject();
        m.body.addProperty("elemType", 9);
        m.body.add("groupTipsElem", elem);
        add(m);
        Set<String> to = new HashSet<>(g.members.keySet());
        to.addAll(List.of(also));
        event(to, "msg", "msgID", m.id);
        event(to, "group", "type", eventType, "groupID", g.id, "op", memberInfo(op), "members", list);
    }

    /** The IM profile of an app user: nickName and faceUrl from the server stand-in's users. */
    static Map<String, String> profile(String user) {
        Map<String, String> p = new HashMap<>();
        synchronized (Store.class) {
            JsonObject u = Store.table("users") == null ? null : Store.table("users").get(user);
            if (Store.s(u, "userName") != null) p.put("nickName", Store.s(u, "userName"));
            if (Store.s(u, "avatar") != null) p.put("faceUrl", Store.s(u, "avatar"));
        }
        return p;
    }

    static Map<String, String> memberInfo(String user) {
        Map<String, String> info = profile(user);
        info.put("userID", user);
        return info;
    }

    static Object join(String me, String groupId) {
        Group g = group(groupId);
        if (g.members.containsKey(me)) throw new Failure(ALREADY_MEMBER, "already group member");
        addMember(g, me, MEMBER);
        tips(g, 1, me, List.of(me), "enter");
        return true;
    }

    static Object quit(String me, String groupId) {
        Group g = group(groupId);
        if (self(g, me).role == OWNER) throw new Failure(OWNER_QUIT, "the group owner cannot quit, dismiss the group instead");
        g.members.remove(me);
        tips(g, 3, me, List.of(me), "leave", me);
        return true;
    }

    static Object dismiss(String me, String groupId) {
        Group g = group(groupId);
        if (self(g, me).role != OWNER) throw new Failure(NO_RIGHT, "only the group owner can dismiss the group");
        g.dismissed = true;
        event(g.members.keySet(), "group", "type", "dismissed", "groupID", g.id, "op", memberInfo(me));
        return true;
    }

    static Object setGroup(String me, JsonObject p) {
        Group g = group(str(p, "groupID"));
        if (self(g, me).role < ADMIN && !"Work".equals(g.type)) throw new Failure(NO_RIGHT, "only the owner or an admin can change the group");
        List<Map<String, Object>> changes = new ArrayList<>();
        String name = str(p, "groupName"), intro = str(p, "introduction"), notice = str(p, "notification"), face = str(p, "faceUrl");
        if (name != null) changes.add(Map.of("type", 1, "value", g.name = name));
        if (intro != null && !(p.has("hasIntroduction") && !p.get("hasIntroduction").getAsBoolean())) changes.add(Map.of("type", 2, "value", g.intro = intro));
        if (notice != null && !(p.has("hasNotification") && !p.get("hasNotification").getAsBoolean())) changes.add(Map.of("type", 3, "value", g.notice = notice));
        if (face != null) changes.add(Map.of("type", 4, "value", g.face = face));
        if (!changes.isEmpty()) event(g.members.keySet(), "group", "type", "info", "groupID", g.id, "changes", changes);
        return true;
    }

    static Object setMember(String me, Group g, JsonObject info) {
        String user = str(info, "userID");
        Member target = g.members.get(user);
        if (target == null) throw new Failure(BAD_PARAM, "not a group member: " + user);
        if (!user.equals(me) && self(g, me).role <= target.role) throw new Failure(NO_RIGHT, "no right to change this member");
        if (str(info, "nameCard") != null) target.nameCard = str(info, "nameCard");
        event(g.members.keySet(), "group", "type", "memberInfo", "groupID", g.id, "memberChanges", List.of(Map.of("userID", user)));
        return true;
    }

    static Object invite(String me, Group g, List<String> ids) {
        self(g, me);
        List<Map<String, Object>> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        for (String id : ids) {
            boolean ok = !g.members.containsKey(id);
            if (ok) added.add(addMember(g, id, MEMBER).id);
            results.add(Map.of("memberID", id, "result", ok ? 1 : 2));
        }
        if (!added.isEmpty()) tips(g, 2, me, added, "invited");
        return results;
    }

    static Object kick(String me, Group g, List<String> ids) {
        int role = self(g, me).role;
        List<Map<String, Object>> results = new ArrayList<>();
        List<String> kicked = new ArrayList<>();
        for (String id : ids) {
            Member m = g.members.get(id);
            boolean ok = m != null && m.role < role;
            if (ok) {
                g.members.remove(id);
                kicked.add(id);
            }
            results.add(Map.of("memberID", id, "result", ok ? 1 : m == null ? 2 : 0));
        }
        if (kicked.isEmpty() && !ids.isEmpty()) throw new Failure(NO_RIGHT, "no member could be removed");
        if (!kicked.isEmpty()) tips(g, 4, me, kicked, "kicked", kicked.toArray(new String[0]));
        return results;
    }

    static Object members(Group g, int filter, int from) {
        List<JsonObject> all = new ArrayList<>();
        for (Member m : g.members.values())
            if (filter == 0 || filter == 1 && m.role == OWNER || filter == 2 && m.role == ADMIN || filter == 4 && m.role == MEMBER) all.add(memberView(m));
        int to = Math.min(all.size(), from + 50);
        return Map.of("nextSeq", to < all.size() ? to : 0, "memberInfoList", all.subList(Math.min(from, to), to));
    }

    static JsonObject memberView(Member m) {
        JsonObject v = GSON.toJsonTree(memberInfo(m.id)).getAsJsonObject();
        v.addProperty("nameCard", m.nameCard);
        v.addProperty("role", m.role);
        v.addProperty("joinTime", m.joined);
        return v;
    }

    static JsonObject groupView(Group g, String me) {
        JsonObject v = new JsonObject();
        v.addProperty("groupID", g.id);
        v.addProperty("groupType", g.type);
        v.addProperty("groupName", g.name);
        v.addProperty("introduction", g.intro);
        v.addProperty("notification", g.notice);
        v.addProperty("faceUrl", g.face);
        v.addProperty("owner", g.owner);
        v.addProperty("createTime", g.created);
        v.addProperty("memberCount", g.members.size());
        Member m = g.members.get(me);
        if (m != null) {
            v.addProperty("role", m.role);
            v.addProperty("joinTime", m.joined);
        }
        v.addProperty("recvOpt", state(me, "group_" + g.id).recvOpt);
        return v;
    }

    // ---- helpers ----

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
