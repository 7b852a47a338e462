// Server stand-in routes: the school wiki (list, filters, detail, favourites, compare pool of five).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.StubServer.route;
import static server.Store.s;

final class SchoolApi {
    private static final int COMPARE_MAX = 5;
    private static final String[] CARD = {"logo", "gradeRangesDesc", "schoolType", "schoolTypeDesc", "city"};

    static void install() {
        route("/app/v1/school-wiki/page", r -> {
            String me = r.viewerId(), key = r.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sc : Store.table("schools").values())
                if (matches(sc, r, "cities", "city") && matches(sc, r, "stages", "stages") && matches(sc, r, "tuitionRange", "tuitionRange")
                        && matches(sc, r, "curriculums", "curriculums")
                        && (key == null || (s(sc, "schoolName") + s(sc, "englishName")).contains(key))) rows.add(card(sc, me));
            return page(rows, r);
        });
        route("/app/v1/school-wiki/filter-options", r -> Store.seed.get("schoolFilters"));
        route("/app/v1/school-wiki/detail", r -> {
            JsonObject sc = Store.get("schools", r.need("id"), "学校"), o = rawArrays(sc.deepCopy());
            String me = r.viewerId();
            o.add("id", sc.get("schoolId"));
            o.add("name", sc.get("schoolName"));
            o.add("nameEn", sc.get("englishName"));
            o.addProperty("favorited", Store.mark("wcollect", me, s(sc, "schoolId")));
            o.addProperty("inCompare", Store.mark("compare", me, s(sc, "schoolId")));
            JsonObject account = null;
            for (JsonObject u : Store.table("users").values()) if ("1".equals(s(u, "userType")) && s(sc, "circleId").equals(s(u, "circleId"))) account = u;
            if (account != null) o.add("user", UserApi.other(s(account, "userId"), me));
            List<JsonElement> posts = FeedApi.posts(me, p -> s(sc, "circleId").equals(s(p, "circleId")));
            if (!posts.isEmpty()) o.add("lastItemInfo", posts.get(0));
            return o;
        });
        route("/app/v1/school-wiki/favorite", r -> Store.setMark("wcollect", s(r.user(), "userId"), id(r), true));
        route("/app/v1/school-wiki/favorite/cancel", r -> !Store.setMark("wcollect", s(r.user(), "userId"), id(r), false));
        route("/app/v1/school-wiki/favorite/page", r -> {
            String me = s(r.user(), "userId"), key = r.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sc : Store.table("schools").values())
                if (Store.mark("wcollect", me, s(sc, "schoolId")) && (key == null || s(sc, "schoolName").contains(key))) rows.add(card(sc, me));
            return page(rows, r);
        });
        route("/app/v1/school-wiki/compare", r -> {
            String me = s(r.user(), "userId");
            JsonArray out = new JsonArray();
            for (JsonObject sc : Store.table("schools").values())
                if (Store.mark("compare", me, s(sc, "schoolId"))) {
                    JsonObject o = rawArrays(sc.deepCopy());
                    o.add("id", sc.get("schoolId"));
                    o.add("name", sc.get("schoolName"));
                    o.add("nameEn", sc.get("englishName"));
                    o.addProperty("favorited", Store.mark("wcollect", me, s(sc, "schoolId")));
                    o.addProperty("inCompare", true);
                    out.add(o);
                }
            return out;
        });
        route("/app/v1/school-wiki/compare/add", r -> {
            String me = s(r.user(), "userId"), id = id(r);
            if (!Store.mark("compare", me, id) && Store.marksFrom("compare", me).size() >= COMPARE_MAX)
                throw new StubServer.ApiError(1, "最多对比" + COMPARE_MAX + "所学校");
            return Store.setMark("compare", me, id, true);
        });
        route("/app/v1/school-wiki/compare/remove", r -> {
            for (String id : UserApi.ids(r.p, "schoolWikiIds")) Store.setMark("compare", s(r.user(), "userId"), id, false);
            return true;
        });
    }

    /** SchoolWikiInfo (detail, compare) carries its list fields as JSON text. */
    private static JsonObject rawArrays(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) if (o.get(k).isJsonArray()) o.addProperty(k, o.get(k).toString());
        return o;
    }

    private static String id(StubServer.Req r) {
        return s(Store.get("schools", r.need("schoolWikiId"), "学校"), "schoolId");
    }

    /** A list filter holds when the request leaves it empty or shares a value with the school's field. */
    private static boolean matches(JsonObject school, StubServer.Req r, String param, String field) {
        List<String> wanted = UserApi.ids(r.p, param);
        if (wanted.isEmpty()) return true;
        JsonElement have = school.get(field);
        if (have == null) return false;
        List<String> values = have.isJsonArray() ? UserApi.ids(school, field) : Collections.singletonList(have.getAsString());
        return values.stream().anyMatch(wanted::contains);
    }

    private static JsonObject card(JsonObject sc, String me) {
        JsonObject o = new JsonObject();
        o.add("id", sc.get("schoolId"));
        o.add("name", sc.get("schoolName"));
        for (String k : CARD) o.add(k, sc.get(k));
        o.addProperty("favorited", Store.mark("wcollect", me, s(sc, "schoolId")));
        o.addProperty("inCompare", Store.mark("compare", me, s(sc, "schoolId")));
        return o;
    }

    /** SchoolWikiCardPage: records, total, current (1-based) and size. */
    private static JsonObject page(List<JsonObject> rows, StubServer.Req r) {
        int current = Math.max(1, r.num("current", 1)), size = Math.max(1, r.num("size", 20));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) records.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", rows.size());
        o.addProperty("current", current);
        o.addProperty("size", size);
        return o;
    }
}
