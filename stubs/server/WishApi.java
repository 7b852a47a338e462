// Server stand-in routes: wishes, blessings ("01") and encouragements ("02"), fulfil tasks and rewards.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.StubServer.route;
import static server.Store.s;

final class WishApi {
    private static final String BLESS = "01";

    static void install() {
        route("/app/v1/wishes/page", r -> {
            List<JsonElement> rows = new ArrayList<>();
            String me = r.viewerId();
            for (JsonObject w : newestFirst()) rows.add(wish(w, me));
            JsonObject page = Store.page(rows, r, 100);
            page.addProperty("extra", "{\"total\":\"" + rows.size() + "\"}");
            return page;
        });
        route("/app/v1/wishes/my-page", r -> {
            String me = s(r.user(), "userId");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject w : newestFirst()) if (me.equals(s(w, "userId"))) rows.add(wish(w, me));
            return Store.page(rows, r, 100);
        });
        route("/app/v1/wishes/detail", r -> wish(Store.get("wishes", r.need("wishId"), "心愿"), r.viewerId()));
        route("/app/v1/wishes/validate/eligibility", r -> eligibility(r.user()));
        route("/app/v1/wishes", r -> {
            JsonObject u = r.user(), check = eligibility(u), w = new JsonObject();
            String content = r.need("content");
            if (!"1".equals(s(check, "eligibleFlag"))) {
                check.addProperty("wishId", 0);
                return check;
            }
            JsonObject circle = Store.get("circles", r.need("circleId"), "圈子");
            String id = Store.id();
            w.addProperty("wishId", id);
            w.add("userId", u.get("userId"));
            w.add("circleId", circle.get("circleId"));
            w.addProperty("content", content);
            w.addProperty("anonymityFlag", "true".equals(r.str("anonymityFlag")) || "1".equals(r.str("anonymityFlag")) ? "1" : "0");
            w.addProperty("createTime", Store.now());
            w.add("tasks", Store.seed.getAsJsonArray("wishTasks").deepCopy());
            Store.table("wishes").put(id, w);
            JsonObject o = new JsonObject();
            o.addProperty("wishId", Long.parseLong(id));
            o.addProperty("eligibleFlag", "1");
            return o;
        });
        route("/app/v1/wishes/interactions", r -> {
            JsonObject u = r.user(), w = Store.get("wishes", r.need("wishId"), "心愿"), i = new JsonObject();
            String me = s(u, "userId"), type = r.need("interactionType");
            if (BLESS.equals(type) && interacted(w, me, BLESS)) throw new StubServer.ApiError(1, "今日已祝福");
            String id = Store.id();
            i.addProperty("interactionId", id);
            i.add("wishId", w.get("wishId"));
            i.addProperty("interactionType", type);
            i.addProperty("content", r.str("content"));
            i.addProperty("anonymityFlag", "1".equals(r.str("anonymityFlag")) ? "1" : "0");
            i.addProperty("createTime", Store.now());
            i.addProperty("formatCreateTime", Store.now());
            i.addProperty("userId", me);
            Store.table("interactions").put(id, i);
            return action(w, me, id, type, null);
        });
        route("/app/v1/wishes/interactions/page", r -> {
            JsonObject w = Store.get("wishes", r.need("wishId"), "心愿");
            String type = r.str("interactionType"), viewer = r.viewerId();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject i : Store.table("interactions").values()) {
                if (!s(w, "wishId").equals(s(i, "wishId")) || type != null && !type.equals(s(i, "interactionType"))) continue;
                JsonObject o = i.deepCopy();
                o.add("user", UserApi.other(s(i, "userId"), viewer));
                o.addProperty("author", s(i, "userId").equals(s(w, "userId")));
                rows.add(o);
            }
            Collections.reverse(rows);
            JsonObject page = Store.page(rows, r, 20);
            page.addProperty("extra", "{\"total\":\"" + rows.size() + "\"}");
            return page;
        });
        route("/app/v1/wishes/interactions/coin", r -> {
            String me = s(r.user(), "userId");
            JsonObject i = Store.get("interactions", r.need("interactionId"), "互动"), w = Store.get("wishes", s(i, "wishId"), "心愿");
            if (!me.equals(s(w, "userId"))) throw new StubServer.ApiError(1, "只能领取自己心愿的感谢信");
            JsonObject coin = new JsonObject();
            boolean first = !Store.mark("coin", me, s(i, "interactionId"));
            Store.setMark("coin", me, s(i, "interactionId"), true);
            coin.addProperty("granted", first);
            coin.addProperty("coins", first ? 1 : 0);
            coin.addProperty("remark", first ? "获得1封感谢信" : "已领取");
            return action(w, me, s(i, "interactionId"), s(i, "interactionType"), coin);
        });
        route("/app/v1/wishes/fulfill-task/submit", r -> {
            JsonObject w = own(r), task = null;
            String type = r.need("taskType");
            for (JsonElement t : w.getAsJsonArray("tasks")) if (type.equals(s(t.getAsJsonObject(), "taskType"))) task = t.getAsJsonObject();
            if (task == null) throw new StubServer.ApiError(1, "任务不存在");
            if ("UPLOAD_OFFER".equals(type)) w.addProperty("offerUploadUrl", r.need("offerUploadUrl"));
            task.addProperty("status", "1");
            task.add("current", task.get("target"));
            if (done(w) && !w.has("fulfillTime")) {
                w.addProperty("fulfillTime", Store.now());
                w.addProperty("fistFulfill", true);
            }
            JsonObject o = new JsonObject(), qr = new JsonObject();
            o.add("wishId", w.get("wishId"));
            o.addProperty("topic", "上岸还愿");
            qr.addProperty("qrUrl", Store.baseUrl + "/wishes/" + s(w, "wishId"));
            qr.addProperty("shareTitle", "我的心愿实现了");
            o.add("qrCodeUrl", qr);
            return o;
        });
        route("/app/v1/wishes/mark/first-fulfill", r -> {
            own(r).addProperty("fistFulfill", false);
            return true;
        });
        route("/app/v1/wishes/reward/receive", r -> {
            // Without a wishId (WillUtil.claimReward from my wishes) the reward is the user's own fulfilled wish's.
            JsonObject w = null;
            if (r.str("wishId") != null) w = own(r);
            else for (JsonObject x : newestFirst()) if (w == null && s(x, "userId").equals(s(r.user(), "userId")) && done(x)) w = x;
            if (w == null || !done(w)) throw new StubServer.ApiError(1, "还愿任务未完成");
            w.addProperty("rewardStatus", true);
            JsonObject o = new JsonObject();
            o.addProperty("receiveUrl", Store.baseUrl + "/wishes/reward/" + s(w, "wishId"));
            return o;
        });
        route("/app/v1/wishes/entries/config", r -> {
            JsonObject u = r.viewer(), o = new JsonObject();
            String me = s(u, "userId");
            JsonObject mine = null, last = null;
            for (JsonObject w : newestFirst()) if (mine == null && s(w, "userId").equals(me)) mine = w;
            for (JsonObject i : Store.table("interactions").values())
                if (mine != null && s(mine, "wishId").equals(s(i, "wishId"))) last = i;
            o.addProperty("hasInteraction", last != null);
            o.addProperty("inEffectivePeriod", Store.seed.getAsJsonObject("wishConfig").get("inEffectivePeriod").getAsBoolean());
            o.add("wishActivityPageUrl", Store.seed.getAsJsonObject("wishConfig").get("wishActivityPageUrl"));
            o.add("goodLuckTreasurePageUrl", Store.seed.getAsJsonObject("wishConfig").get("goodLuckTreasurePageUrl"));
            if (mine != null) {
                o.add("myWish", wish(mine, me));
                o.add("fistFulfill", mine.get("fistFulfill"));
            }
            if (last != null) {
                JsonObject i = last.deepCopy();
                i.addProperty("anonymityFlag", "1".equals(s(last, "anonymityFlag")));
                i.add("user", UserApi.other(s(last, "userId"), me));
                o.add("wishInteraction", i);
            }
            return o;
        });
    }

    private static List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(Store.table("wishes").values());
        Collections.reverse(list);
        return list;
    }

    private static JsonObject own(StubServer.Req r) {
        JsonObject w = Store.get("wishes", r.need("wishId"), "心愿");
        if (!s(w, "userId").equals(s(r.user(), "userId"))) throw new StubServer.ApiError(1, "心愿不存在");
        return w;
    }

    private static boolean done(JsonObject w) {
        for (JsonElement t : w.getAsJsonArray("tasks")) if (!"1".equals(s(t.getAsJsonObject(), "status"))) return false;
        return true;
    }

    private static JsonObject eligibility(JsonObject u) {
        JsonObject o = new JsonObject();
        boolean has = Store.table("wishes").values().stream().anyMatch(w -> s(u, "userId").equals(s(w, "userId")));
        o.addProperty("eligibleFlag", has ? "0" : "1");
        if (has) o.addProperty("toast", "你已经许过心愿啦");
        return o;
    }

    private static boolean interacted(JsonObject w, String me, String type) {
        return Store.table("interactions").values().stream().anyMatch(i ->
                s(w, "wishId").equals(s(i, "wishId")) && type.equals(s(i, "interactionType")) && s(i, "userId").equals(me));
    }

    private static JsonObject counts(JsonObject w, String me, JsonObject into) {
        int bless = 0, encourage = 0;
        for (JsonObject i : Store.table("interactions").values())
            if (s(w, "wishId").equals(s(i, "wishId"))) {
                if (BLESS.equals(s(i, "interactionType"))) bless++;
                else encourage++;
            }
        JsonObject c = new JsonObject(), mine = new JsonObject();
        c.addProperty("blessCount", bless);
        c.addProperty("encourageCount", encourage);
        mine.addProperty("blessed", interacted(w, me, BLESS));
        mine.addProperty("encouraged", Store.table("interactions").values().stream().anyMatch(i ->
                s(w, "wishId").equals(s(i, "wishId")) && !BLESS.equals(s(i, "interactionType")) && s(i, "userId").equals(me)));
        into.add("counts", c);
        into.add("interacted", mine);
        return into;
    }

    private static JsonObject action(JsonObject w, String me, String interactionId, String type, JsonObject coin) {
        JsonObject o = new JsonObject();
        o.add("wishId", w.get("wishId"));
        o.addProperty("interactionId", interactionId);
        o.addProperty("interactionType", type);
        if (coin != null) o.add("coin", coin);
        return counts(w, me, o);
    }

    /** A wish as WillInfoModel reads it. */
    static JsonObject wish(JsonObject w, String viewer) {
        JsonObject o = w.deepCopy(), circle = Store.table("circles").get(s(w, "circleId")), fulfill = new JsonObject();
        o.add("author", UserApi.other(s(w, "userId"), viewer));
        if (circle != null) {
            o.add("schoolName", circle.get("circleName"));
            o.add("schoolPic", circle.get("circlePic"));
        }
        boolean done = w.has("tasks") && done(w), reward = w.has("rewardStatus") && w.get("rewardStatus").getAsBoolean();
        fulfill.addProperty("eligibleFlag", true);
        fulfill.addProperty("fulfillStatus", done);
        fulfill.addProperty("rewardStatus", reward);
        o.add("fulfill", fulfill);
        o.addProperty("fulfillButton", !done ? "00" : reward ? "02" : "01");
        o.addProperty("showReceiveAwardButton", done && !reward);
        o.add("formatCreateTime", w.get("createTime"));
        o.add("formatFulfillTime", w.get("fulfillTime"));
        // The task page's header, 【祈愿/还愿时间】: when the wish was made, or once fulfilled, when it was.
        o.add("deadline", w.has("fulfillTime") ? w.get("fulfillTime") : w.get("createTime"));
        o.addProperty("remainingBlessingCount", interacted(w, viewer, BLESS) ? "0" : "1");
        o.addProperty("shareType", "POSTER");
        o.addProperty("shareDict", "WISH");
        return counts(w, viewer, o);
    }
}
