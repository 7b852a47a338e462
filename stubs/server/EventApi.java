// Server stand-in routes: events (activities), their sessions, favourites and sign-ups; the school picker.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.StubServer.route;
import static server.Store.s;

final class EventApi {
    private static final String SIGNED = "SIGNED_UP", CANCELLED = "CANCELLED";

    static void install() {
        route("/content/v1/activity/page", r -> {
            String key = r.str("keyword"), line = r.str("businessLine"), status = r.str("status");
            List<String> city = UserApi.ids(r.p, "city");
            List<JsonElement> rows = new ArrayList<>();
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject e : Store.table("events").values()) {
                JsonObject first = sessions(e).size() > 0 ? sessions(e).get(0).getAsJsonObject() : new JsonObject();
                cities.add(s(first, "city"));
                if (key != null && !(s(e, "name") + s(e, "description")).contains(key)) continue;
                if (line != null && !UserApi.ids(e, "businessLines").contains(line)) continue;
                if (!city.isEmpty() && !city.contains(s(first, "city"))) continue;
                if (status != null && !status.equals(s(e, "status"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "name", "targetAudience", "tags", "status", "statusDesc"}) o.add(k, e.get(k));
                o.addProperty("coverImageUrl", s(e.getAsJsonObject("coverImageInfo"), "imageUrl"));
                o.add("startTime", first.get("startTime"));
                o.add("city", first.get("city"));
                o.addProperty("onlineOnly", Integer.valueOf(1).equals(first.has("locationType") ? first.get("locationType").getAsInt() : null));
                rows.add(o);
            }
            JsonObject page = Store.page(rows, r, 20);
            JsonArray cityList = new JsonArray();
            cities.stream().filter(c -> c != null).forEach(cityList::add);
            page.add("cityList", cityList);
            return paged(page, rows.size());
        });
        route("/content/v1/activity/detail", r -> detail(Store.get("events", r.need("activityId"), "活动"), r.viewer()));
        route("/content/v1/activity/collect", r -> Store.setMark("ecollect", s(r.user(), "userId"),
                s(Store.get("events", r.need("activityId"), "活动"), "id"), "1".equals(r.need("action"))));
        route("/content/v1/activity/signup", EventApi::signup);
        route("/content/v1/activity/signup/cancel", r -> {
            JsonObject su = mine(r, r.need("signupId"));
            su.addProperty("status", CANCELLED);
            return true;
        });
        route("/content/v1/activity/signup/detail", r -> info(mine(r, r.need("signupId"))));
        route("/content/v1/activity/my", EventApi::my);
        route("/app/v1/school/page", r -> {
            String key = r.str("keyword");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject sc : Store.table("schools").values()) {
                if (key != null && !(s(sc, "schoolName") + s(sc, "englishName")).contains(key)) continue;
                JsonObject o = sc.deepCopy();
                o.add("id", sc.get("schoolId"));
                rows.add(o);
            }
            return Store.page(rows, r, 20);
        });
    }

    private static JsonArray sessions(JsonObject e) {
        return e.has("sessions") ? e.getAsJsonArray("sessions") : new JsonArray();
    }

    /** Adds the event list's own paging names (items, nextPageToken, total) beside list and pageToken. */
    private static JsonObject paged(JsonObject page, int total) {
        page.add("items", page.get("list"));
        page.add("nextPageToken", page.get("pageToken"));
        page.addProperty("total", String.valueOf(total));
        return page;
    }

    private static JsonObject detail(JsonObject e, JsonObject viewer) {
        String me = s(viewer, "userId"), id = s(e, "id");
        e.addProperty("viewCount", String.valueOf(Integer.parseInt(s(e, "viewCount") == null ? "0" : s(e, "viewCount")) + 1));
        JsonObject o = e.deepCopy();
        o.addProperty("currentUserCollected", Store.mark("ecollect", me, id));
        for (JsonElement x : sessions(o)) {
            JsonObject ses = x.getAsJsonObject();
            JsonObject su = signupOf(me, s(ses, "id"));
            ses.addProperty("currentUserSignupStatus", su == null ? null : SIGNED);
            ses.addProperty("currentUserSignupId", s(su, "id"));
        }
        JsonObject circle = s(e, "circleId") == null ? null : Store.table("circles").get(s(e, "circleId"));
        if (circle != null) {
            o.add("circle", CircleApi.circle(circle, me));
            JsonArray posts = new JsonArray();
            for (JsonObject p : Store.table("posts").values()) if (s(circle, "circleId").equals(s(p, "circleId"))) posts.add(ContentApi.post(p, me));
            o.add("recommendPosts", posts);
        }
        JsonArray children = new JsonArray();
        if (viewer != null && viewer.has("relations"))
            for (JsonElement rel : viewer.getAsJsonArray("relations")) {
                JsonObject c = new JsonObject(), src = rel.getAsJsonObject();
                c.add("id", src.get("relationId"));
                c.add("name", src.has("name") ? src.get("name") : src.get("nickName"));
                c.add("birthDate", src.get("birthday"));
                children.add(c);
            }
        o.add("childProfileList", children);
        return o;
    }

    private static JsonObject signupOf(String me, String sessionId) {
        for (JsonObject su : Store.table("signups").values())
            if (s(su, "userId").equals(me) && s(su, "sessionId").equals(sessionId) && SIGNED.equals(s(su, "status"))) return su;
        return null;
    }

    private static JsonObject mine(StubServer.Req r, String signupId) {
        JsonObject su = Store.get("signups", signupId, "报名");
        if (!s(su, "userId").equals(s(r.user(), "userId"))) throw new StubServer.ApiError(1, "报名不存在");
        return su;
    }

    private static Object signup(StubServer.Req r) {
        JsonObject u = r.user(), e = Store.get("events", r.need("activityId"), "活动"), ses = null;
        String me = s(u, "userId"), sessionId = r.need("sessionId");
        for (JsonElement x : sessions(e)) if (sessionId.equals(s(x.getAsJsonObject(), "id"))) ses = x.getAsJsonObject();
        if (ses == null) throw new StubServer.ApiError(1, "场次不存在");
        if (!"SIGNUP_OPEN".equals(s(e, "status"))) throw new StubServer.ApiError(1, "活动未在报名中");
        if (signupOf(me, sessionId) != null) throw new StubServer.ApiError(1, "您已报名该场次");
        long taken = Store.table("signups").values().stream().filter(x -> sessionId.equals(s(x, "sessionId")) && SIGNED.equals(s(x, "status"))).count();
        if (ses.has("limitCount") && taken >= ses.get("limitCount").getAsInt()) throw new StubServer.ApiError(1, "名额已满");
        JsonObject su = new JsonObject();
        String id = Store.id();
        su.addProperty("id", id);
        su.addProperty("userId", me);
        su.add("activityId", e.get("id"));
        su.add("activityName", e.get("name"));
        su.addProperty("activityCoverImage", s(e.getAsJsonObject("coverImageInfo"), "imageUrl"));
        su.addProperty("sessionId", sessionId);
        su.add("sessionStartTime", ses.get("startTime"));
        su.add("sessionCity", ses.get("city"));
        su.add("sessionAddress", ses.get("address"));
        su.add("sessionOnlineLink", ses.get("onlineLink"));
        su.add("sessionStatus", ses.get("status"));
        su.add("sessionStatusDesc", ses.get("statusDesc"));
        // The form's child's name when no child profile was picked (RegisterDetailVM sends it inside formData).
        JsonObject form = r.p.has("formData") && r.p.get("formData").isJsonObject() ? r.p.getAsJsonObject("formData") : null;
        su.addProperty("childName", r.str("childName") != null ? r.str("childName") : s(form, "childName"));
        su.addProperty("phone", r.str("phone") != null ? r.str("phone") : s(u, "phone"));
        su.addProperty("status", SIGNED);
        su.addProperty("signupTime", Store.now());
        su.addProperty("qrCodeContent", Store.baseUrl + "/activity/signup/" + id);
        if (r.p.has("formData")) su.add("formData", r.p.get("formData"));
        Store.table("signups").put(id, su);
        return su;
    }

    /** A sign-up as ActivityInfo reads it. */
    private static JsonObject info(JsonObject su) {
        JsonObject e = Store.table("events").get(s(su, "activityId")), o = new JsonObject();
        for (String k : new String[]{"id", "name", "targetAudience", "tags", "feeDisplay", "isMultiSession", "sessions", "signupType", "viewCount", "status", "statusDesc"})
            if (e != null) o.add(k, e.get(k));
        o.addProperty("coverImageUrl", s(su, "activityCoverImage"));
        o.add("signupId", su.get("id"));
        o.add("sessionId", su.get("sessionId"));
        o.add("signupStatus", su.get("status"));
        o.add("phone", su.get("phone"));
        o.add("childName", su.get("childName"));
        o.add("startTime", su.get("sessionStartTime"));
        return o;
    }

    /** My sign-ups or favourites, in both page shapes the app reads (items + list). */
    private static Object my(StubServer.Req r) {
        String me = s(r.user(), "userId"), key = r.str("keyword");
        boolean collect = "collect".equals(r.need("type"));
        List<JsonElement> items = new ArrayList<>(), infos = new ArrayList<>();
        int signups = 0, collects = 0;
        for (JsonObject su : Store.table("signups").values())
            if (me.equals(s(su, "userId")) && SIGNED.equals(s(su, "status"))) {
                signups++;
                if (!collect) {
                    items.add(su);
                    infos.add(info(su));
                }
            }
        for (JsonObject e : Store.table("events").values()) {
            if (!Store.mark("ecollect", me, s(e, "id"))) continue;
            collects++;
            if (!collect || key != null && !String.valueOf(s(e, "name")).contains(key)) continue;
            JsonObject o = e.deepCopy();
            o.addProperty("coverImageUrl", s(e.getAsJsonObject("coverImageInfo"), "imageUrl"));
            infos.add(o);
            items.add(o);
        }
        JsonObject page = paged(Store.page(infos, r, 20), infos.size());
        page.add("items", Store.page(items, r, 20).get("list"));
        JsonObject tabs = new JsonObject();
        tabs.addProperty("signup", String.valueOf(signups));
        tabs.addProperty("collect", String.valueOf(collects));
        page.add("tabCount", tabs);
        return page;
    }
}
