// Server stand-in routes: channels, feeds, posts, likes and collects, comments, follows, ads and file uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.StubServer.route;
import static server.Store.s;

final class ContentApi {
    private static final String RECOMMEND_CHANNEL = "1";

    static void install() {
        route("/content/v1/channel/all", r -> channels(r.viewerId(), false));
        route("/content/v1/visitors/channel/all", r -> channels(null, false));
        route("/content/v1/channel/my", r -> channels(Store.s(r.user(), "userId"), true));
        route("/content/v1/channel/add", r -> {
            List<String> mine = myChannels(r.user());
            String id = Store.get("channels", r.need("channelId"), "频道").get("channelId").getAsString();
            if (!mine.contains(id)) mine.add(id);
            return save(r.user(), mine);
        });
        route("/content/v1/channel/remove", r -> {
            List<String> mine = myChannels(r.user());
            if ("1".equals(s(Store.get("channels", r.need("channelId"), "频道"), "isFixed"))) throw new StubServer.ApiError(1, "固定频道不能移除");
            mine.remove(r.need("channelId"));
            return save(r.user(), mine);
        });
        route("/content/v1/channel/sort", r -> {
            List<String> order = UserApi.ids(r.p, "channelIds");
            for (String id : order) Store.get("channels", id, "频道");
            return save(r.user(), new ArrayList<>(order));
        });
        route("/content/v1/item/channel-feed", r -> feed(r, r.user()));
        route("/content/v1/visitors/channel-feed", r -> feed(r, null));
        route("/content/v1/item", r -> post(Store.get("posts", r.need("itemId"), "内容"), Store.s(r.user(), "userId")));
        route("/content/v1/visitors/item/details", r -> post(Store.get("posts", r.need("itemId"), "内容"), null));
        route("/content/v1/item/publish", ContentApi::publish);
        route("/content/v1/item/delete", r -> {
            JsonObject p = Store.get("posts", r.need("itemId"), "内容");
            if (!s(p, "userId").equals(s(r.user(), "userId"))) throw new StubServer.ApiError(1, "无权删除");
            Store.table("posts").remove(s(p, "itemId"));
            return true;
        });
        route("/content/v1/item/action", r -> {
            String user = s(r.user(), "userId"), item = s(Store.get("posts", r.need("itemId"), "内容"), "itemId");
            String kind = r.need("actionType");
            kind = kind.equals("0") ? "like" : kind.equals("1") ? "collect" : kind;
            if (!kind.equals("like") && !kind.equals("collect")) throw new StubServer.ApiError(1, "不支持的操作: " + kind);
            boolean on = Store.setMark(kind, user, item, !Store.mark(kind, user, item));
            JsonObject post = Store.table("posts").get(item);
            if (on) MessageApi.notify(s(post, "userId"), user, kind.equals("like") ? MessageApi.LIKE_ITEM : MessageApi.COLLECT_ITEM, post, null);
            return on;
        });
        route("/content/v1/item/comment/list", r -> comments(r, Store.s(r.user(), "userId")));
        route("/content/v1/visitors/list", r -> comments(r, null));
        route("/content/v1/item/comment/publish", ContentApi::publishComment);
        route("/content/v1/item/comment/operate", ContentApi::operateComment);
        route("/app/v1/user/follow/action", r -> {
            String me = s(r.user(), "userId"), other = s(Store.get("users", r.need("followedId"), "用户"), "userId");
            if (other.equals(me)) throw new StubServer.ApiError(1, "不能关注自己");
            boolean on = Store.setMark("follow", me, other, !Store.mark("follow", me, other));
            if (on) MessageApi.notify(other, me, MessageApi.FOLLOW, null, null);
            return on ? Store.mark("follow", other, me) ? "3" : "1" : "0";
        });
        route("/content/v1/ad/list", r -> ads(r, s(r.user(), "userId")));
        route("/content/v1/visitors/ad/list", r -> ads(r, "visitor"));
        route("/content/v1/ad/view", r -> {
            String key = s(r.user(), "userId") + ":" + Store.get("ads", r.need("adId"), "广告").get("adId").getAsString();
            Store.counters.merge("adview:" + key, 1, Integer::sum);
            return true;
        });
        route("/content/v1/ad/dismiss", r -> Store.setMark("addismiss", s(r.user(), "userId"), r.need("slotType"), true));
        route("/content/v1/file/sts", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("bucketName", "local");
            o.addProperty("region", "local");
            o.addProperty("prefix", "u/" + s(r.user(), "userId") + "/");
            // The temporary credentials are the caller's own token, which the COS stand-in sends with the file.
            JsonObject ext = new JsonObject(), credentials = new JsonObject();
            credentials.addProperty("tmpSecretId", s(r.user(), "userId"));
            credentials.addProperty("sessionToken", r.header("Authorization").substring(7).trim());
            ext.add("credentials", credentials);
            ext.addProperty("startTime", System.currentTimeMillis() / 1000);
            ext.addProperty("expiredTime", System.currentTimeMillis() / 1000 + Long.getLong("server.tokenTtl", 43200));
            o.add("stsExtInfo", ext);
            return o;
        });
        route("/content/v1/file/upload", ContentApi::upload);
        route("/content/v1/file/presigned/upload", r -> {
            JsonArray out = new JsonArray();
            if (!r.p.has("files") || !r.p.get("files").isJsonArray()) throw new StubServer.ApiError(1, "缺少参数: files");
            for (JsonElement e : r.p.getAsJsonArray("files")) out.add(presign(e.getAsJsonObject(), s(r.user(), "userId")));
            return out;
        });
        route("/content/v1/file/res/presigned", r -> presign(r.p, s(r.user(), "userId")));
        route("/content/v1/file/refresh/url", r -> {
            JsonArray out = new JsonArray();
            for (String url : UserApi.ids(r.p, "urls")) {
                JsonObject o = new JsonObject();
                o.addProperty("originalUrl", url);
                o.addProperty("signedUrl", url);
                out.add(o);
            }
            return out;
        });
    }

    private static List<String> myChannels(JsonObject u) {
        if (u.has("channelIds")) return UserApi.ids(u, "channelIds");
        List<String> out = new ArrayList<>();
        for (JsonObject c : Store.table("channels").values())
            if (c.has("isDefaultLabel") && c.get("isDefaultLabel").getAsBoolean() || "1".equals(s(c, "isFixed"))) out.add(s(c, "channelId"));
        return out;
    }

    private static boolean save(JsonObject u, List<String> ids) {
        for (JsonObject c : Store.table("channels").values())
            if ("1".equals(s(c, "isFixed")) && !ids.contains(s(c, "channelId"))) ids.add(0, s(c, "channelId"));
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        u.add("channelIds", a);
        return true;
    }

    /** All channels (with "added" for the user), or the user's own in their order. */
    private static JsonArray channels(String userId, boolean mineOnly) {
        JsonObject u = userId == null ? null : Store.table("users").get(userId);
        List<String> mine = u == null ? Collections.emptyList() : myChannels(u);
        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        if (mineOnly) for (String id : mine) rows.add(Store.table("channels").get(id));
        else rows.addAll(Store.table("channels").values());
        for (JsonObject c : rows) {
            if (c == null) continue;
            JsonObject o = c.deepCopy();
            o.addProperty("added", mine.contains(s(c, "channelId")));
            out.add(o);
        }
        return out;
    }

    private static JsonObject feed(StubServer.Req r, JsonObject viewer) {
        String channel = r.str("channelId"), sub = r.str("subChannelCode");
        return Store.page(FeedApi.posts(s(viewer, "userId"), p -> (channel == null || RECOMMEND_CHANNEL.equals(channel) || channel.equals(s(p, "channelId")))
                && (sub == null || sub.equals(s(p, "subChannelCode")))), r, 20);
    }

    /** A post as CorePostItemResponse reads it, with counts and the viewer's own state. */
    static JsonObject post(JsonObject p, String viewer) {
        JsonObject o = p.deepCopy();
        String id = s(p, "itemId"), author = s(p, "userId");
        o.add("userInfo", UserApi.other(author, viewer));
        JsonObject count = new JsonObject(), status = new JsonObject();
        count.addProperty("likeCount", String.valueOf(Store.countMarks("like", id)));
        count.addProperty("collectCount", String.valueOf(Store.countMarks("collect", id)));
        count.addProperty("commentCount", String.valueOf(Store.table("comments").values().stream().filter(c -> id.equals(s(c, "itemId"))).count()));
        o.add("itemCountDTO", count);
        status.addProperty("likeStatus", Store.mark("like", viewer, id));
        status.addProperty("collectStatus", Store.mark("collect", viewer, id));
        status.addProperty("followerStatus", Store.mark("follow", viewer, author));
        status.add("followStatus", o.getAsJsonObject("userInfo").get("followStatus"));
        o.add("actionStatus", status);
        o.addProperty("hasOwn", author.equals(viewer));
        o.remove("vote");
        if (p.has("vote")) o.add("voteInfo", voteView(p, viewer));
        JsonObject circle = s(p, "circleId") == null ? null : Store.table("circles").get(s(p, "circleId"));
        if (circle != null) o.add("communityInfo", circle);
        return o;
    }

    private static JsonObject vote(JsonObject info, String itemId) {
        List<String> texts = UserApi.ids(info, "options");
        if (texts.size() < 2) throw new StubServer.ApiError(1, "投票至少需要两个选项");
        JsonObject v = new JsonObject();
        JsonArray options = new JsonArray();
        String voteId = Store.id();
        for (int i = 0; i < texts.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.id());
            o.addProperty("voteId", voteId);
            o.addProperty("optionText", texts.get(i));
            o.addProperty("optionOrder", String.valueOf(i + 1));
            options.add(o);
        }
        v.addProperty("id", voteId);
        v.addProperty("itemId", itemId);
        v.add("title", info.get("title"));
        v.add("options", options);
        v.addProperty("createTime", Store.now());
        return v;
    }

    /** A post's poll as ItemVoteInfoResponse reads it: counts, percentages and the viewer's choice. */
    static JsonObject voteView(JsonObject post, String viewer) {
        JsonObject v = post.getAsJsonObject("vote").deepCopy();
        int total = 0;
        for (JsonElement e : v.getAsJsonArray("options")) total += Store.countMarks("vote", s(e.getAsJsonObject(), "id"));
        String mine = null;
        for (JsonElement e : v.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            int n = Store.countMarks("vote", s(o, "id"));
            boolean selected = Store.mark("vote", viewer, s(o, "id"));
            if (selected) mine = s(o, "id");
            o.addProperty("voteCount", String.valueOf(n));
            o.addProperty("votePercentage", (total == 0 ? 0 : Math.round(n * 100f / total)) + "%");
            o.addProperty("isSelected", selected);
        }
        v.addProperty("totalVotes", total);
        v.addProperty("hasVoted", mine != null);
        v.addProperty("userSelectedOptionId", mine);
        return v;
    }

    private static Object publish(StubServer.Req r) {
        JsonObject u = r.user(), p = new JsonObject();
        JsonArray images = new JsonArray(), resources = r.p.has("resource") && r.p.get("resource").isJsonArray() ? r.p.getAsJsonArray("resource") : new JsonArray();
        String content = r.str("content"), itemType = null;
        if (content == null && resources.size() == 0) throw new StubServer.ApiError(1, "内容不能为空");
        if (r.str("circleId") != null) Store.get("circles", r.str("circleId"), "圈子");
        String id = Store.id();
        for (String k : new String[]{"title", "content", "site", "publishLatitude", "publishLongitude", "circleId", "anonymityFlag",
                "visibleConfig", "syncSource", "source", "topics"})
            if (r.p.has(k) && !r.p.get(k).isJsonNull()) p.add(k, r.p.get(k));
        p.addProperty("itemId", id);
        p.addProperty("userId", s(u, "userId"));
        p.addProperty("channelId", r.str("categoryId"));
        p.addProperty("createTime", Store.now());
        p.addProperty("publishStatus", "1");
        p.addProperty("topFlag", 0);
        for (JsonElement e : resources) {
            JsonObject res = e.getAsJsonObject(), f = new JsonObject();
            String url = s(res, "url");
            for (String k : new String[]{"imageUrl", "urlDefault", "urlPreview"}) f.addProperty(k, url);
            f.add("type", res.get("type"));
            if (itemType == null || "video".equalsIgnoreCase(s(res, "type"))) itemType = s(res, "type");
            if ("video".equalsIgnoreCase(s(res, "type"))) {
                f.addProperty("coverUrl", url);
                f.addProperty("videoUrl", url);
                p.add("videoInfo", f);
            } else images.add(f);
        }
        p.add("imageInfos", images);
        if (r.p.has("voteInfo") && r.p.get("voteInfo").isJsonObject()) p.add("vote", vote(r.p.getAsJsonObject("voteInfo"), id));
        p.addProperty("itemType", itemType == null ? "text" : itemType);
        Store.table("posts").put(id, p);
        return id;
    }

    private static JsonObject comments(StubServer.Req r, String viewer) {
        JsonObject item = Store.get("posts", r.need("itemId"), "内容");
        String itemId = s(item, "itemId"), root = r.str("rootId");
        List<JsonElement> rows = new ArrayList<>();
        int total = 0;
        for (JsonObject c : Store.table("comments").values()) {
            if (!itemId.equals(s(c, "itemId"))) continue;
            total++;
            boolean top = s(c, "rootId") == null || "0".equals(s(c, "rootId"));
            if (root == null ? top : root.equals(s(c, "rootId"))) rows.add(comment(c, item, viewer, root == null ? r.num("childCount", 2) : 0));
        }
        rows.sort((a, b) -> Boolean.compare(b.getAsJsonObject().get("isTop").getAsBoolean(), a.getAsJsonObject().get("isTop").getAsBoolean()));
        JsonObject page = Store.page(rows, r, 10), extra = new JsonObject();
        extra.addProperty("commentCount", total);
        page.add("extra", extra);
        return page;
    }

    /** A comment as CoreCommonResponse reads it; a top-level one carries its first childCount replies. */
    private static JsonObject comment(JsonObject c, JsonObject item, String viewer, int childCount) {
        JsonObject o = c.deepCopy();
        String id = s(c, "id"), sender = s(c, "userId");
        o.addProperty("isTop", Store.mark("pin", s(item, "itemId"), id));
        o.addProperty("isAuthor", sender.equals(s(item, "userId")));
        o.addProperty("isMyComment", sender.equals(viewer));
        o.addProperty("isLike", Store.mark("clike", viewer, id));
        o.addProperty("isAuthorLike", Store.mark("clike", s(item, "userId"), id));
        o.addProperty("isCollected", Store.mark("ccollect", viewer, id));
        o.addProperty("likeCount", String.valueOf(Store.countMarks("clike", id)));
        o.add("sendUserInfo", UserApi.other(sender, viewer));
        JsonObject parent = s(c, "parentId") == null ? null : Store.table("comments").get(s(c, "parentId"));
        if (parent != null && s(parent, "rootId") != null) o.add("replyUserInfo", UserApi.other(s(parent, "userId"), viewer));
        JsonArray at = new JsonArray();
        for (String u : UserApi.ids(c, "atUserIds")) at.add(UserApi.other(u, viewer));
        o.add("atUserInfoList", at);
        boolean top = s(c, "rootId") == null;
        o.addProperty("rootComment", top);
        if (top) {
            JsonArray replies = new JsonArray();
            int n = 0;
            for (JsonObject x : Store.table("comments").values()) {
                if (!id.equals(s(x, "rootId"))) continue;
                if (n++ < childCount) replies.add(comment(x, item, viewer, 0));
            }
            o.addProperty("replyCount", n);
            JsonObject child = new JsonObject();
            child.addProperty("pageToken", String.valueOf(replies.size()));
            child.addProperty("hasMore", replies.size() < n);
            child.add("list", replies);
            JsonObject rest = new JsonObject();
            rest.addProperty("commentCount", n - replies.size());
            child.add("extra", rest);
            o.add("childComment", child);
        }
        return o;
    }

    private static Object publishComment(StubServer.Req r) {
        JsonObject u = r.user(), item = Store.get("posts", r.need("itemId"), "内容"), c = new JsonObject();
        if (r.str("content") == null && r.str("image") == null) throw new StubServer.ApiError(1, "评论内容不能为空");
        String id = Store.id();
        c.addProperty("id", id);
        c.add("itemId", item.get("itemId"));
        c.add("userId", u.get("userId"));
        c.addProperty("content", r.str("content"));
        c.addProperty("anonymous", "1".equals(r.str("anonymous")));
        c.addProperty("address", r.str("address"));
        c.addProperty("publishTime", Store.now());
        if (r.str("image") != null) {
            JsonObject img = new JsonObject();
            img.addProperty("imageUrl", r.str("image"));
            c.add("image", img);
        }
        if (r.p.has("atUserIds") && r.p.get("atUserIds").isJsonArray()) c.add("atUserIds", r.p.get("atUserIds"));
        JsonObject parent = r.str("parentId") == null ? null : Store.get("comments", r.str("parentId"), "评论");
        if (parent != null) {
            c.add("parentId", parent.get("id"));
            c.addProperty("rootId", s(parent, "rootId") != null ? s(parent, "rootId") : s(parent, "id"));
        }
        Store.table("comments").put(id, c);
        MessageApi.notify(s(parent != null ? parent : item, "userId"), s(u, "userId"),
                parent != null ? MessageApi.REPLY_COMMENT : MessageApi.COMMENT_ITEM, item, c);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("address", r.str("address"));
        return o;
    }

    private static Object operateComment(StubServer.Req r) {
        String me = s(r.user(), "userId");
        JsonObject c = Store.get("comments", r.need("commentId"), "评论"), item = Store.get("posts", s(c, "itemId"), "内容");
        String id = s(c, "id"), op = r.need("operationType").toUpperCase();
        boolean itemOwner = me.equals(s(item, "userId"));
        switch (op) {
            case "LIKE": case "UNLIKE":
                if (op.equals("LIKE") && !Store.mark("clike", me, id)) MessageApi.notify(s(c, "userId"), me, MessageApi.LIKE_COMMENT, item, c);
                return Store.setMark("clike", me, id, op.equals("LIKE"));
            case "COLLECT": case "UNCOLLECT":
                return Store.setMark("ccollect", me, id, op.equals("COLLECT"));
            case "PIN": case "UNPIN":
                if (!itemOwner) throw new StubServer.ApiError(1, "仅作者可置顶评论");
                return Store.setMark("pin", s(item, "itemId"), id, op.equals("PIN"));
            case "SET_PUBLIC": case "SET_PRIVATE":
                if (!me.equals(s(c, "userId"))) throw new StubServer.ApiError(1, "无权操作");
                c.addProperty("publicFlag", op.equals("SET_PUBLIC") ? "1" : "0");
                return true;
            case "DELETE":
                if (!itemOwner && !me.equals(s(c, "userId"))) throw new StubServer.ApiError(1, "无权删除");
                Store.table("comments").values().removeIf(x -> id.equals(s(x, "id")) || id.equals(s(x, "rootId")));
                return true;
            default:
                throw new StubServer.ApiError(1, "不支持的操作: " + op);
        }
    }

    /** The ads of a slot, less those the user dismissed there or has seen frequencyValue times. */
    private static JsonArray ads(StubServer.Req r, String who) {
        String slot = r.need("slotType");
        JsonArray out = new JsonArray();
        if (Store.mark("addismiss", who, slot)) return out;
        for (JsonObject ad : Store.table("ads").values()) {
            if (!slot.equalsIgnoreCase(s(ad, "slotType"))) continue;
            int limit = ad.has("frequencyValue") ? ad.get("frequencyValue").getAsInt() : 0;
            if (limit > 0 && Store.counters.getOrDefault("adview:" + who + ":" + s(ad, "adId"), 0) >= limit) continue;
            out.add(ad);
        }
        return out;
    }

    /** A place to PUT one file to (the stand-in's own /files/ path), as SignatureResultInfo reads it. */
    private static JsonObject presign(JsonObject f, String me) {
        String ext = s(f, "extension") == null ? "" : "." + s(f, "extension").replaceFirst("^\\.", "");
        String dir = "u/" + me + "/", name = Store.id() + ext, url = Store.baseUrl + "/files/" + dir + name;
        JsonObject o = new JsonObject();
        o.addProperty("uploadUrl", url);
        o.addProperty("previewUrl", url);
        o.addProperty("filePath", dir + name);
        o.addProperty("fileName", name);
        o.addProperty("dir", dir);
        o.addProperty("bucketName", "local");
        o.add("contentType", f.get("contentType"));
        o.add("scene", f.get("scene"));
        return o;
    }

    /**
     * Raw or multipart bytes are stored under ?key= (or the part's file name) and answered with their URL;
     * a JSON {"files": [...]} registration answers each file's URL under dir + fileName.
     */
    private static Object upload(StubServer.Req r) {
        String me = s(r.user(), "userId");
        if (!r.files.isEmpty()) {
            StubServer.Part f = r.files.get(0);
            String key = r.str("key") != null ? r.str("key") : "u/" + me + "/" + Store.id() + "-" + (f.fileName == null ? "file" : f.fileName);
            return Store.putFile(key, f.bytes);
        }
        if (!r.p.has("files") || !r.p.get("files").isJsonArray()) throw new StubServer.ApiError(1, "缺少参数: files");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.p.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "fileName") == null) throw new StubServer.ApiError(1, "缺少参数: fileName");
            String key = (s(f, "dir") == null ? "" : s(f, "dir")) + s(f, "fileName");
            out.add(Store.baseUrl + "/files/" + key);
        }
        return out;
    }
}
