// Server stand-in routes: follow and recommend feeds, topics, a user's posts/comments/counts, post management.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static server.StubServer.route;
import static server.Store.s;

final class FeedApi {
    static void install() {
        route("/content/v2/item/follow", r -> {
            String me = s(r.user(), "userId");
            boolean any = !Store.marksFrom("follow", me).isEmpty();
            JsonObject page = Store.page(posts(me, p -> Store.mark("follow", me, s(p, "userId"))
                    || s(p, "circleId") != null && Store.mark("watch", me, s(p, "circleId"))), r, 10), extra = new JsonObject();
            extra.addProperty("hasFollowed", any);
            page.add("extra", extra);
            return page;
        });
        route("/content/v1/item/recommend", r -> recommend(r, r.viewerId()));
        route("/content/v1/visitors/recommend", r -> recommend(r, null));
        route("/content/v2/item/hot-topic", r -> Store.page(byLikes(posts(r.viewerId(), p -> p.has("topics"))), r, 10));
        route("/content/v1/item/by-topic", r -> byTopic(r, r.viewerId()));
        route("/content/v1/visitors/item/by-topic", r -> byTopic(r, null));
        route("/content/v1/topic", r -> {
            String key = r.str("keyword"), me = r.viewerId();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject t : Store.table("topics").values())
                if (key == null || s(t, "topicTitle").contains(key)) rows.add(topic(t, me));
            return Store.page(rows, r, 20);
        });
        route("/content/v1/topic/info", r -> topic(findTopic(r.str("topicId"), r.str("topicName")), r.viewerId()));
        route("/content/v1/topic/hot", r -> hotTopics(r.viewerId()));
        route("/content/v2/cloud/config/pgc", r -> pgc(r.viewerId()));
        route("/content/v1/topic/favorite", r -> Store.setMark("tcollect", s(r.user(), "userId"), s(findTopic(r.need("topicId"), null), "id"), true));
        route("/content/v1/topic/cancel/favorite", r -> Store.setMark("tcollect", s(r.user(), "userId"), r.need("topicId"), false));
        route("/content/v1/users/me", r -> userContent(r, s(r.user(), "userId")));
        route("/content/v1/users", r -> userContent(r, r.need("queryUserId")));
        route("/content/v1/item/owner", r -> userContent(r, s(r.user(), "userId")));
        route("/content/v1/item/owner/actions", r -> userContent(r, r.need("queryUserId")));
        route("/content/v1/item/user", r -> userContent(r, s(r.user(), "userId")));
        route("/content/v1/item/user/actions", r -> userContent(r, r.need("queryUserId")));
        route("/content/v2/users/me/count", r -> counts(s(r.user(), "userId"), r.str("keyword"), true));
        route("/content/v2/users/count", r -> counts(r.need("queryUserId"), r.str("keyword"), false));
        route("/content/v1/item/action/record", r -> {
            // The "赞和收藏" tab: one row a user and action, its type the action ("0" like, "1" collect).
            JsonObject item = own(r);
            String me = s(r.user(), "userId");
            List<JsonElement> rows = new ArrayList<>();
            for (String u : Store.table("users").keySet())
                for (String kind : new String[]{"like", "collect"})
                    if (Store.mark(kind, u, s(item, "itemId"))) {
                        JsonObject o = ContentApi.post(item, me);
                        o.add("userInfo", UserApi.other(u, me));
                        o.addProperty("type", kind.equals("like") ? "0" : "1");
                        rows.add(o);
                    }
            JsonObject page = Store.page(rows, r, 20), extra = new JsonObject();
            extra.addProperty("actionCount", rows.size());
            page.add("extra", extra);
            return page;
        });
        route("/content/v1/item/top", r -> {
            JsonObject item = own(r);
            item.addProperty("topFlag", "1".equals(s(item, "topFlag")) ? 0 : 1);
            return true;
        });
        route("/content/v1/item/config", r -> {
            JsonObject item = own(r);
            if (r.str("visibleConfig") != null) item.addProperty("visibleConfig", r.str("visibleConfig"));
            if (r.p.has("permissionUserIds")) item.add("permissionUserIds", r.p.get("permissionUserIds"));
            return true;
        });
        route("/content/v1/item/block", r -> {
            String me = s(r.user(), "userId"), id = r.need("bizId");
            if ("USER".equalsIgnoreCase(r.need("bizType"))) Store.get("users", id, "用户");
            else Store.get("posts", id, "内容");
            return Store.setMark("block", me, id, true);
        });
        route("/content/v1/item/vote", r -> vote(r, true));
        route("/content/v1/item/vote/cancel", r -> vote(r, false));
        route("/content/v1/item/check-status", r -> Store.table("posts").containsKey(r.need("itemId")));
        route("/content/v1/item/comment/status/*", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (!Store.table("comments").containsKey(id)) throw new StubServer.ApiError(1, "评论已删除");
            return true;
        });
        route("/content/v1/item/browse-duration", r -> {
            Store.counters.merge("browse:" + s(Store.get("posts", r.need("itemId"), "内容"), "itemId"), r.num("duration", 0), Integer::sum);
            return true;
        });
    }

    private static JsonObject vote(StubServer.Req r, boolean on) {
        String me = s(r.user(), "userId"), option = r.need("optionId");
        JsonObject post = Store.get("posts", r.need("itemId"), "内容");
        if (!post.has("vote") || !s(post.getAsJsonObject("vote"), "id").equals(r.need("voteId"))) throw new StubServer.ApiError(1, "投票不存在");
        boolean known = false, voted = false;
        for (JsonElement e : post.getAsJsonObject("vote").getAsJsonArray("options")) {
            known |= option.equals(s(e.getAsJsonObject(), "id"));
            voted |= Store.mark("vote", me, s(e.getAsJsonObject(), "id"));
        }
        if (!known) throw new StubServer.ApiError(1, "选项不存在");
        if (on && voted) throw new StubServer.ApiError(1, "已经投过票了");
        Store.setMark("vote", me, option, on);
        return ContentApi.voteView(post, me);
    }

    /** Posts newest first, as the viewer sees them, that pass the filter and are not blocked by the viewer. */
    static List<JsonElement> posts(String viewer, Predicate<JsonObject> keep) {
        List<JsonObject> all = new ArrayList<>(Store.table("posts").values());
        Collections.reverse(all);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject p : all)
            if (keep.test(p) && !Store.mark("block", viewer, s(p, "itemId")) && !Store.mark("block", viewer, s(p, "userId")))
                rows.add(ContentApi.post(p, viewer));
        return rows;
    }

    private static List<JsonElement> byLikes(List<JsonElement> rows) {
        rows.sort((a, b) -> b.getAsJsonObject().getAsJsonObject("itemCountDTO").get("likeCount").getAsInt()
                - a.getAsJsonObject().getAsJsonObject("itemCountDTO").get("likeCount").getAsInt());
        return rows;
    }

    /** Posts the viewer has not liked yet, most liked first. */
    private static JsonArray recommend(StubServer.Req r, String viewer) {
        JsonArray out = new JsonArray();
        List<JsonElement> rows = byLikes(posts(viewer, p -> !Store.mark("like", viewer, s(p, "itemId")) && !s(p, "userId").equals(viewer)));
        rows.stream().limit(Math.max(1, r.num("pageSize", 10))).forEach(out::add);
        return out;
    }

    private static List<JsonElement> hotTopics(String viewer) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject t : Store.table("topics").values()) rows.add(topic(t, viewer));
        rows.sort((a, b) -> b.getAsJsonObject().get("discussCount").getAsInt() - a.getAsJsonObject().get("discussCount").getAsInt());
        return rows;
    }

    /** The recommend page's editorial cards: the seed's layout (arr) and word of the day; the hot lists as they stand now. */
    private static JsonObject pgc(String viewer) {
        JsonObject seed = Store.seed.getAsJsonObject("pgc"), out = new JsonObject(), data = new JsonObject();
        out.add("arr", seed.get("arr"));
        data.add("WORD_DAY", seed.get("wordDay"));
        data.add("HOT_TOPIC", card("热门话题", hotTopics(viewer)));
        data.add("HOT_ITEM", card("热点", byLikes(posts(viewer, p -> true))));
        data.add("HOT_GROUP", card("热门群聊", GroupApi.hot(viewer)));
        List<JsonElement> circles = new ArrayList<>();
        for (JsonObject c : Store.table("circles").values()) circles.add(CircleApi.circle(c, viewer));
        data.add("HOT_AREA", card("热门领域", circles));
        out.add("data", data);
        return out;
    }

    private static JsonObject card(String title, List<JsonElement> rows) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        rows.stream().limit(15).forEach(list::add);
        o.addProperty("title", title);
        o.add("data", list);
        return o;
    }

    private static JsonObject own(StubServer.Req r) {
        JsonObject item = Store.get("posts", r.need("itemId"), "内容");
        if (!s(item, "userId").equals(s(r.user(), "userId"))) throw new StubServer.ApiError(1, "无权操作");
        return item;
    }

    static JsonObject findTopic(String id, String name) {
        for (JsonObject t : Store.table("topics").values())
            if (s(t, "id").equals(id) || s(t, "topicTitle").equals(name)) return t;
        throw new StubServer.ApiError(1, "话题不存在");
    }

    private static boolean inTopic(JsonObject post, JsonObject topic) {
        List<String> tags = UserApi.ids(post, "topics");
        return tags.contains(s(topic, "id")) || tags.contains(s(topic, "topicTitle"));
    }

    static JsonObject topic(JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        o.addProperty("discussCount", Store.table("posts").values().stream().filter(p -> inTopic(p, t)).count());
        o.addProperty("collectTopicStatus", Store.mark("tcollect", viewer, s(t, "id")));
        return o;
    }

    private static JsonObject byTopic(StubServer.Req r, String viewer) {
        JsonObject t = findTopic(r.str("topicId"), r.str("topicName"));
        List<JsonElement> rows = posts(viewer, p -> inTopic(p, t));
        if ("2".equals(r.str("orderType"))) byLikes(rows);
        JsonObject page = Store.page(rows, r, 10);
        page.addProperty("extra", String.valueOf(rows.size()));
        return page;
    }

    /**
     * A user's content, chosen by type: "comment" (their comments), "topic" (favourite topics), otherwise posts;
     * actionType like/collect ("0"/"1") gives the posts or comments they liked or collected. Others see no anonymous items.
     */
    private static JsonObject userContent(StubServer.Req r, String owner) {
        String viewer = r.viewerId(), type = String.valueOf(r.str("type")), action = r.str("actionType"), key = r.str("keyword");
        boolean self = owner.equals(viewer);
        String anon = r.str("anonymityFlag");
        String kind = action == null ? null : action.equals("1") || action.equals("collect") ? "collect" : "like";
        List<JsonElement> rows;
        if (type.equals("topic")) {
            rows = new ArrayList<>();
            for (JsonObject t : Store.table("topics").values()) if (Store.mark("tcollect", owner, s(t, "id"))) rows.add(topic(t, viewer));
        } else if (type.equals("comment")) {
            rows = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(Store.table("comments").values());
            Collections.reverse(all);
            for (JsonObject c : all) {
                boolean listed = kind == null ? owner.equals(s(c, "userId")) : Store.mark("c" + kind, owner, s(c, "id")), anonymous = c.has("anonymous") && c.get("anonymous").getAsBoolean();
                if (!listed || !self && (anonymous || "0".equals(s(c, "publicFlag"))) || anon != null && anonymous != "1".equals(anon)) continue;
                if (key == null || String.valueOf(s(c, "content")).contains(key)) rows.add(actionComment(c, viewer));
            }
        } else {
            rows = posts(viewer, p -> (kind == null ? owner.equals(s(p, "userId")) && (self || !"1".equals(s(p, "anonymityFlag")))
                    : Store.mark(kind, owner, s(p, "itemId")))
                    && (anon == null || anon.equals(s(p, "anonymityFlag")))
                    && (key == null || (s(p, "title") + s(p, "content")).contains(key)));
        }
        JsonObject page = Store.page(rows, r, 10);
        page.addProperty("extra", String.valueOf(rows.size()));
        return page;
    }

    private static JsonObject actionComment(JsonObject c, String viewer) {
        JsonObject o = new JsonObject(), post = Store.table("posts").get(s(c, "itemId")), sender = Store.table("users").get(s(c, "userId"));
        for (String k : new String[]{"userId", "content", "image", "rootId", "parentId", "anonymous", "itemId", "publishTime", "address"}) o.add(k, c.get(k));
        o.add("commentId", c.get("id"));
        o.add("userName", sender.get("userName"));
        o.add("avatar", sender.get("avatar"));
        o.addProperty("likeCount", String.valueOf(Store.countMarks("clike", s(c, "id"))));
        int replies = 0;
        for (JsonObject x : Store.table("comments").values()) if (s(c, "id").equals(s(x, "rootId"))) replies++;
        o.addProperty("replyCount", String.valueOf(replies));
        o.addProperty("isLiked", Store.mark("clike", viewer, s(c, "id")));
        o.addProperty("isCollected", Store.mark("ccollect", viewer, s(c, "id")));
        o.addProperty("publicFlag", "0".equals(s(c, "publicFlag")) ? "0" : "1");
        o.add("commentUserInfo", UserApi.other(s(c, "userId"), viewer));
        if (post != null) {
            o.add("itemType", post.get("itemType"));
            o.add("postTitle", post.get("title"));
            o.add("postContent", post.get("content"));
            o.add("postAuthor", UserApi.other(s(post, "userId"), viewer));
        }
        JsonObject parent = s(c, "parentId") == null ? null : Store.table("comments").get(s(c, "parentId"));
        if (parent != null) {
            o.add("parentContent", parent.get("content"));
            o.add("parentUserName", Store.table("users").get(s(parent, "userId")).get("userName"));
        }
        return o;
    }

    /** The profile tab counts (category/subType) that UserCountMapper reads. */
    private static JsonArray counts(String owner, String key, boolean self) {
        Predicate<String> hit = text -> key == null || String.valueOf(text).contains(key);
        int posts = 0, anonPosts = 0, comments = 0, anonComments = 0, privateComments = 0;
        for (JsonObject p : Store.table("posts").values())
            if (owner.equals(s(p, "userId")) && hit.test(s(p, "title") + s(p, "content"))) {
                if ("1".equals(s(p, "anonymityFlag"))) anonPosts++;
                else posts++;
            }
        for (JsonObject c : Store.table("comments").values())
            if (owner.equals(s(c, "userId")) && hit.test(s(c, "content"))) {
                if (c.has("anonymous") && c.get("anonymous").getAsBoolean()) anonComments++;
                else if ("0".equals(s(c, "publicFlag"))) privateComments++;
                else comments++;
            }
        JsonArray out = new JsonArray();
        out.add(count("post", posts + (self ? anonPosts : 0), "public", posts, "all", posts + (self ? anonPosts : 0)));
        out.add(count("comment", comments + (self ? privateComments + anonComments : 0), "public", comments, "all", comments + (self ? privateComments + anonComments : 0)));
        out.add(count("anonymous", self ? anonPosts + anonComments : 0, "post", self ? anonPosts : 0, "comment", self ? anonComments : 0));
        int likedPosts = marked("like", owner, "posts", hit, "title", "content"), likedComments = marked("clike", owner, "comments", hit, "content");
        out.add(count("like", likedPosts + likedComments, "post", likedPosts, "comment", likedComments));
        int cp = marked("collect", owner, "posts", hit, "title", "content"), cc = marked("ccollect", owner, "comments", hit, "content"),
                ct = marked("tcollect", owner, "topics", hit, "topicTitle"), ca = marked("ecollect", owner, "events", hit, "name"),
                cs = marked("wcollect", owner, "schools", hit, "schoolName");
        out.add(count("collect", cp + cc + ct + ca + cs, "post", cp, "comment", cc, "topic", ct, "activity", ca, "schoolWiki", cs));
        return out;
    }

    /** How many rows of a table that the owner marked with a kind hold the keyword in one of the fields. */
    private static int marked(String kind, String owner, String table, Predicate<String> hit, String... fields) {
        int n = 0;
        for (String id : Store.marksFrom(kind, owner)) {
            JsonObject row = Store.table(table).get(id);
            StringBuilder text = new StringBuilder();
            if (row != null) for (String f : fields) text.append(s(row, f));
            if (row != null && hit.test(text.toString())) n++;
        }
        return n;
    }

    private static JsonObject count(String category, int total, Object... sub) {
        JsonObject o = new JsonObject();
        JsonArray children = new JsonArray();
        for (int i = 0; i < sub.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("subType", (String) sub[i]);
            c.addProperty("count", (Integer) sub[i + 1]);
            children.add(c);
        }
        o.addProperty("category", category);
        o.addProperty("count", total);
        o.add("children", children);
        return o;
    }
}
