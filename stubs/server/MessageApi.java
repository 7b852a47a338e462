// Server stand-in routes: the message centre (likes, comments, follows, notices), share targets and user status.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.StubServer.route;
import static server.Store.s;

final class MessageApi {
    static final String LIKE_ITEM = "LIKE_ITEM", COLLECT_ITEM = "COLLECT_ITEM", LIKE_COMMENT = "U004",
            COMMENT_ITEM = "COMMENT_ITEM", REPLY_COMMENT = "REPLY_COMMENT", FOLLOW = "FOLLOW";
    /** The message-centre categories the tab's cards count, and the message types of each. */
    static final Map<String, String[]> CATEGORIES = Map.of("LIKE_AND_FAVORITE", new String[]{LIKE_ITEM, COLLECT_ITEM, LIKE_COMMENT},
            "COMMENT_AND_MENTION", new String[]{COMMENT_ITEM, REPLY_COMMENT}, "NEW_FOLLOW", new String[]{FOLLOW});
    private static long pushMappings;

    static void install() {
        route("/message/v1/like/page", r -> page(r, CATEGORIES.get("LIKE_AND_FAVORITE")));
        route("/message/v1/comment/page", r -> page(r, CATEGORIES.get("COMMENT_AND_MENTION")));
        route("/message/v1/follow/page", r -> {
            JsonObject page = page(r, CATEGORIES.get("NEW_FOLLOW"));
            page.add("extra", new JsonObject());
            return page;
        });
        route("/message/v1/liuda/page", r -> page(r, "liuda"));
        route("/message/v1/auth/page", r -> page(r, "auth"));
        route("/message/v1/unread/list", r -> {
            String me = s(r.user(), "userId");
            JsonArray out = new JsonArray();
            CATEGORIES.forEach((category, types) -> {
                int n = 0;
                for (JsonObject m : Store.table("messages").values())
                    if (me.equals(s(m, "to")) && Arrays.asList(types).contains(s(m, "messageType")) && !Store.mark("read", me, s(m, "messageId"))) n++;
                JsonObject o = new JsonObject();
                o.addProperty("category", category);
                o.addProperty("unreadCount", n);
                out.add(o);
            });
            return out;
        });
        route("/message/v1/check/status", r -> Store.table("messages").containsKey(r.need("messageId")));
        route("/message/v1/session/category", r -> Store.seed.getAsJsonArray("groupCategories"));
        route("/message/v1/session/share/target", r -> {
            String me = s(r.user(), "userId"), key = r.str("keyword");
            List<JsonElement> friends = new ArrayList<>();
            for (String u : Store.marksFrom("follow", me)) {
                JsonObject o = UserApi.other(u, me);
                if (o != null && (key == null || String.valueOf(s(o, "userName")).contains(key))) friends.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("group", new JsonArray());
            out.add("friends", Store.page(friends, r, 20));
            return out;
        });
        route("/message/v1/session/update/group-nickname", r -> {
            String me = s(r.user(), "userId");
            JsonObject member = new JsonObject();
            member.addProperty("userID", me);
            member.addProperty("nameCard", r.need("groupNickname"));
            synchronized (ImApi.class) {
                return ImApi.setMember(me, ImApi.group(r.need("groupId")), member);
            }
        });
        route("/message/v1/session/update/remark", r -> {
            JsonObject n = new JsonObject();
            n.addProperty("remark", r.need("remark"));
            Store.table("remarks").put(s(r.user(), "userId") + ":" + r.need("targetUserId"), n);
            return true;
        });
        route("/message/v1/session/check-message", r -> {
            String me = s(r.user(), "userId");
            JsonObject to = Store.get("users", r.need("toUserId"), "用户"), o = new JsonObject();
            JsonObject privacy = to.has("appPrivacy") ? to.getAsJsonObject("appPrivacy") : new JsonObject();
            o.addProperty("hasSend", !"1".equals(s(to, "delFlag")) && !Store.mark("block", me, s(to, "userId")) && !Store.mark("block", s(to, "userId"), me));
            o.addProperty("config", s(privacy, "privateMessage") == null ? "" : s(privacy, "privateMessage"));
            return o;
        });
        route("/message/v1/push/mapping", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", ++pushMappings);
            o.addProperty("deviceCode", r.header("deviceId"));
            o.addProperty("platform", "android");
            o.addProperty("type", "visitor");
            return o;
        });
        route("/message/v1/user/status", r -> {
            String me = r.viewerId();
            JsonObject out = new JsonObject();
            for (String id : UserApi.ids(r.p, "userIds")) {
                JsonObject u = Store.table("users").get(id);
                boolean black = r.str("hasQueryBlack") != null && Boolean.parseBoolean(r.str("hasQueryBlack"));
                String status = u == null || "1".equals(s(u, "delFlag")) ? "Unregister"
                        : black && Store.mark("block", me, id) ? "blackList" : black && Store.mark("block", id, me) ? "blackBy" : "normal";
                out.addProperty(id, status);
            }
            return out;
        });
    }

    /** Records a message-centre entry for user "to" about an act of user "from"; none for one's own acts. */
    static void notify(String to, String from, String type, JsonObject item, JsonObject comment) {
        if (to == null || to.equals(from)) return;
        JsonObject m = new JsonObject();
        String id = Store.id();
        m.addProperty("messageId", Long.parseLong(id));
        m.addProperty("to", to);
        m.addProperty("from", from);
        m.addProperty("messageType", type);
        m.addProperty("occurTime", Store.now());
        m.addProperty("createTime", Store.now());
        if (item != null) m.add("itemId", item.get("itemId"));
        if (comment != null) m.add("commentId", comment.get("id"));
        Store.table("messages").put(id, m);
    }

    /** My messages of the given types, newest first, read from then on; seed notices ("liuda", "auth") without "to" reach everyone. */
    private static JsonObject page(StubServer.Req r, String... types) {
        String me = s(r.user(), "userId");
        List<String> wanted = new ArrayList<>(Arrays.asList(types));
        // The category is either a group name the path stands for ("NEW_FOLLOW", "LIKE_AND_FAVORITE") or a list of message types.
        List<String> asked = r.p.has("messageCategory") && r.p.get("messageCategory").isJsonArray() ? UserApi.ids(r.p, "messageCategory") : List.of();
        if (!java.util.Collections.disjoint(asked, wanted)) wanted.retainAll(asked);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject m : Store.table("messages").values())
            if (wanted.contains(s(m, "messageType")) || wanted.contains(s(m, "category")))
                if (me.equals(s(m, "to")) || s(m, "to") == null) rows.add(0, view(m, me));
        JsonObject page = Store.page(rows, r, 100);
        for (JsonElement e : page.getAsJsonArray("list")) Store.setMark("read", me, s(e.getAsJsonObject(), "messageId"), true);
        return page;
    }

    private static JsonObject view(JsonObject m, String me) {
        JsonObject o = m.deepCopy(), from = Store.table("users").get(s(m, "from"));
        if (from != null) {
            JsonObject user = new JsonObject();
            for (String k : new String[]{"userId", "userName", "avatar", "status"}) user.add(k, from.get(k));
            boolean follows = Store.mark("follow", me, s(from, "userId")), fan = Store.mark("follow", s(from, "userId"), me);
            user.addProperty("relation", follows && fan ? "4" : follows ? "1" : fan ? "2" : "0");
            o.add("user", user);
            o.add("relation", user.get("relation"));
        }
        JsonObject post = s(m, "itemId") == null ? null : Store.table("posts").get(s(m, "itemId"));
        if (post != null) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"itemId", "itemType", "userId", "title", "content", "anonymityFlag"}) item.add(k, post.get(k));
            item.addProperty("status", 0);
            item.addProperty("isLike", Store.mark("like", me, s(post, "itemId")));
            JsonArray images = post.getAsJsonArray("imageInfos");
            if (images != null && images.size() > 0) item.add("image", images.get(0));
            o.add("item", item);
        }
        JsonObject c = s(m, "commentId") == null ? null : Store.table("comments").get(s(m, "commentId"));
        if (c != null) {
            JsonObject info = comment(c, me), parent = s(c, "parentId") == null ? null : Store.table("comments").get(s(c, "parentId"));
            if (parent != null) info.add("replyComment", comment(parent, me));
            o.add("comment", info);
        }
        return o;
    }

    private static JsonObject comment(JsonObject c, String me) {
        JsonObject o = new JsonObject(), sender = Store.table("users").get(s(c, "userId"));
        for (String k : new String[]{"itemId", "userId", "rootId", "parentId", "content", "anonymous"}) o.add(k, c.get(k));
        o.add("commentId", c.get("id"));
        o.addProperty("status", 0);
        o.addProperty("createBy", s(sender, "userName"));
        o.addProperty("isLike", Store.mark("clike", me, s(c, "id")));
        if (c.has("image")) o.add("imageUrl", c.getAsJsonObject("image").get("imageUrl"));
        return o;
    }
}
