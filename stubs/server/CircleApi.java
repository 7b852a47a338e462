// Server stand-in routes: circles (follow "1" / join "2"), their members, settings and posts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static server.StubServer.route;
import static server.Store.s;

final class CircleApi {
    static void install() {
        route("/app/v1/circle/actions", r -> {
            String me = s(r.user(), "userId"), id = s(Store.get("circles", r.need("circleId"), "圈子"), "circleId");
            String kind = "2".equals(r.need("actions")) ? "join" : "watch";
            Store.setMark(kind, me, id, !Store.mark(kind, me, id));
            if (kind.equals("join")) Store.setMark("hidejoin", me, id, false);
            return true;
        });
        route("/app/v1/circle/home", r -> circle(Store.get("circles", r.need("circleId"), "圈子"), r.viewerId()));
        route("/app/v2/circle/my/all", r -> {
            String me = s(r.user(), "userId");
            JsonArray out = new JsonArray();
            for (String status : new String[]{"2", "1"}) {
                JsonObject g = new JsonObject();
                g.addProperty("type", status);
                g.addProperty("actionStatus", status);
                g.add("circleList", circles(me, me, status));
                out.add(g);
            }
            return out;
        });
        route("/app/v2/circle/my", r -> {
            String me = s(r.user(), "userId");
            JsonArray out = circles(me, me, "2");
            out.addAll(circles(me, me, "1"));
            return out;
        });
        route("/app/v2/circle/my/join", r -> {
            String me = s(r.user(), "userId");
            JsonArray out = new JsonArray();
            for (JsonElement c : circles(me, me, "2"))
                if (!Store.mark("hidejoin", me, s(c.getAsJsonObject(), "circleId"))) out.add(c);
            return out;
        });
        route("/app/v2/circle/my-join/remove", r -> Store.setMark("hidejoin", s(r.user(), "userId"), r.need("circleId"), true));
        route("/app/v2/circle/recommend", r -> recommend(s(r.user(), "userId")));
        route("/app/v2/circle/visitors-recommend", r -> recommend(null));
        route("/app/v1/circle/members", r -> {
            String id = s(Store.get("circles", r.need("circleId"), "圈子"), "circleId"), viewer = r.viewerId();
            String kind = "2".equals(r.str("type")) ? "join" : "watch";
            List<JsonElement> rows = new ArrayList<>();
            for (String u : Store.table("users").keySet()) if (Store.mark(kind, u, id)) rows.add(UserApi.other(u, viewer));
            return Store.page(rows, r, 10);
        });
        route("/app/v2/circle/user", CircleApi::userCircles);
        route("/app/v1/circle/user", CircleApi::userCircles);
        route("/app/v2/circle/member/setting", r -> {
            String me = s(r.user(), "userId"), id = r.need("circleId");
            if (!Store.mark("join", me, id)) throw new StubServer.ApiError(1, "未加入该圈子");
            boolean badge = "1".equals(r.need("operateType")), on = "1".equals(r.need("value"));
            // One identity badge: a new one takes the place of the old.
            if (badge && on) for (String other : Store.marksFrom("badge", me)) Store.setMark("badge", me, other, false);
            Store.setMark(badge ? "badge" : "hide", me, id, on);
            return true;
        });
        route("/app/v2/circle/page", r -> Store.page(filtered(r), r, 10));
        route("/app/v2/circle/initials", r -> {
            TreeMap<String, List<JsonElement>> groups = new TreeMap<>();
            for (JsonElement c : filtered(r)) groups.computeIfAbsent(initial(c.getAsJsonObject()), k -> new ArrayList<>()).add(c);
            JsonArray out = new JsonArray();
            groups.forEach((k, rows) -> {
                JsonObject g = new JsonObject();
                g.addProperty("initials", k);
                g.add("pageResult", Store.page(rows, r, 100));
                out.add(g);
            });
            return out;
        });
        route("/content/v1/item/community", r -> {
            // Without a circleId: the posts of every circle the viewer joined, most liked first.
            String viewer = r.viewerId(), id = r.str("circleId") == null ? null : s(Store.get("circles", r.str("circleId"), "圈子"), "circleId");
            List<JsonElement> rows = FeedApi.posts(viewer, p -> id == null ? Store.mark("join", viewer, s(p, "circleId")) : id.equals(s(p, "circleId")));
            if (id == null || "2".equals(r.str("orderType")))
                rows.sort((a, b) -> Integer.compare(likes(b), likes(a)));
            return Store.page(rows, r, 10);
        });
    }

    private static int likes(JsonElement post) {
        return post.getAsJsonObject().getAsJsonObject("itemCountDTO").get("likeCount").getAsInt();
    }

    /** A circle as Circle reads it: counts and the viewer's actionStatus ("2" joined, "1" followed, "0" none). */
    static JsonObject circle(JsonObject c, String viewer) {
        JsonObject o = c.deepCopy();
        String id = s(c, "circleId");
        o.addProperty("actionStatus", Store.mark("join", viewer, id) ? "2" : Store.mark("watch", viewer, id) ? "1" : "0");
        o.addProperty("fansCount", String.valueOf(Store.countMarks("watch", id)));
        o.addProperty("circleMateCount", String.valueOf(Store.countMarks("join", id)));
        o.addProperty("postsCount", String.valueOf(Store.table("posts").values().stream().filter(p -> id.equals(s(p, "circleId"))).count()));
        o.addProperty("showSchoolLabel", Store.mark("badge", viewer, id));
        o.addProperty("hasHidden", Store.mark("hide", viewer, id));
        return o;
    }

    /** The circles that owner has joined ("2") or followed ("1"), seen by viewer. */
    private static JsonArray circles(String owner, String viewer, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.table("circles").values()) {
            String id = s(c, "circleId");
            boolean joined = Store.mark("join", owner, id);
            if ("2".equals(status) ? joined : !joined && Store.mark("watch", owner, id)) out.add(circle(c, viewer));
        }
        return out;
    }

    private static JsonObject recommend(String me) {
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.table("circles").values())
            if (!Store.mark("join", me, s(c, "circleId"))) list.add(circle(c, me));
        JsonObject o = new JsonObject();
        o.add("banners", new JsonArray());
        o.add("circles", list);
        return o;
    }

    /** Another user's circles hide those they chose to hide; type "2" joined, else followed. */
    private static JsonObject userCircles(StubServer.Req r) {
        String viewer = r.viewerId(), owner = r.str("queryUserId") != null ? r.str("queryUserId") : s(r.user(), "userId");
        String key = r.str("keyword");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : circles(owner, viewer, "2".equals(r.str("type")) ? "2" : "1")) {
            JsonObject c = e.getAsJsonObject();
            if (!owner.equals(viewer) && Store.mark("hide", owner, s(c, "circleId"))) continue;
            if (r.str("circleType") != null && !r.str("circleType").equals(s(c, "type"))) continue;
            if (key == null || String.valueOf(s(c, "circleName")).contains(key)) rows.add(c);
        }
        return Store.page(rows, r, 10);
    }

    /** All circles matching the CircleCondiction fields: categoryCode ("0" = any), type ("0" = any), keyword, initials. */
    private static List<JsonElement> filtered(StubServer.Req r) {
        String cat = r.str("categoryCode"), type = r.str("type"), key = r.str("keyword"), ini = r.str("initials"), viewer = r.viewerId();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject c : Store.table("circles").values()) {
            if (cat != null && !"0".equals(cat) && !cat.equals(s(c, "categoryCode"))) continue;
            if (type != null && !"0".equals(type) && !type.equals(s(c, "type"))) continue;
            if (key != null && !(s(c, "circleName") + s(c, "englishName")).contains(key)) continue;
            if (ini != null && !ini.equalsIgnoreCase(initial(c))) continue;
            rows.add(circle(c, viewer));
        }
        return rows;
    }

    private static String initial(JsonObject c) {
        String name = s(c, "initials") != null ? s(c, "initials") : s(c, "englishName");
        return name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
    }
}
