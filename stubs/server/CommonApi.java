// Server stand-in routes: search, onboarding, regions, labels, share links, file scenes and home configs.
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

final class CommonApi {
    /** The host of share links, the one the app finds in copied text. */
    private static final String SHARE_HOST = "https://m.shareapp.example/";

    static void install() {
        route("/content/v2/search", CommonApi::search);
        route("/content/v1/search/complete", r -> {
            String key = r.need("keyword");
            Set<String> out = new LinkedHashSet<>();
            for (String t : new String[]{"posts:title", "topics:topicTitle", "circles:circleName", "users:userName"})
                for (JsonObject o : Store.table(t.split(":")[0]).values())
                    if (String.valueOf(s(o, t.split(":")[1])).contains(key)) out.add(s(o, t.split(":")[1]));
            return out;
        });
        route("/content/v1/xhs/attribution/device/report", r -> {
            Store.counters.merge("deviceReports", 1, Integer::sum);
            return true;
        });
        route("/app/v1/common/time", r -> String.valueOf(System.currentTimeMillis()));
        route("/content/v1/cloud/config/diamond-zone", r -> Store.seed.get("diamondZone"));
        route("/content/v1/label/all", r -> Store.seed.get("labels"));
        route("/app/v1/user/center/interest/label", r -> {
            r.user().add("labels", r.body);
            return true;
        });
        route("/content/v1/file/scene", r -> {
            JsonObject scenes = Store.seed.getAsJsonObject("fileScenes");
            return scenes.has(r.need("scene")) ? scenes.get(r.need("scene")) : new JsonArray();
        });
        route("/app/v1/region/all", r -> Store.seed.get("regions"));
        // The map API's place search (CoreLocationViewModel, at app.mapHost): the seed's places whose title or address holds
        // the keyword, nearest to the centre of boundary's nearby(lat,lng,radius,1) first (auto-extended: none dropped),
        // a page_size page. CoreBaseLocationResponse reads data from the envelope and its absent status as 0, success.
        route("/ws/place/v1/search", r -> {
            String[] at = r.need("boundary").replaceAll("[^0-9.,-]", "").split(",");
            double lat = Math.toRadians(Double.parseDouble(at[0])), lng = Math.toRadians(Double.parseDouble(at[1]));
            String key = r.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : Store.seed.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject().deepCopy(), l = p.getAsJsonObject("location");
                if (key != null && !(s(p, "title") + s(p, "address")).contains(key)) continue;
                double dLat = Math.toRadians(l.get("lat").getAsDouble()) - lat, dLng = Math.toRadians(l.get("lng").getAsDouble()) - lng;
                p.addProperty("_distance", String.valueOf(Math.round(6371000 * Math.hypot(dLat, dLng * Math.cos(lat)))));
                rows.add(p);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(s(a, "_distance")), Long.parseLong(s(b, "_distance"))));
            int size = r.num("page_size", 10), from = Math.min((r.num("page_index", 1) - 1) * size, rows.size());
            return rows.subList(from, Math.min(from + size, rows.size()));
        });
        route("/app/v1/region/by-coordinate", r -> {
            double lng = Double.parseDouble(r.need("lng")), lat = Double.parseDouble(r.need("lat")), best = Double.MAX_VALUE;
            JsonArray out = new JsonArray();
            for (JsonElement country : Store.seed.getAsJsonArray("regions"))
                for (JsonElement p : country.getAsJsonObject().getAsJsonArray("child"))
                    for (JsonElement c : p.getAsJsonObject().getAsJsonArray("child")) {
                        JsonObject city = c.getAsJsonObject();
                        double d = Math.hypot(city.get("lng").getAsDouble() - lng, city.get("lat").getAsDouble() - lat);
                        if (d >= best) continue;
                        best = d;
                        out = new JsonArray();
                        JsonObject province = p.deepCopy().getAsJsonObject();
                        province.remove("child");
                        out.add(province);
                        out.add(city);
                    }
            return out;
        });
        route("/app/v1/user/guide/onboarding", CommonApi::onboarding);
        route("/app/v2/user/guide/onboarding", CommonApi::onboarding);
        route("/app/v1/user/guide/onboarding/info", r -> guide(r.user()));
        route("/app/v2/user/guide/onboarding/info", r -> guide(r.user()));
        route("/app/v1/share/url", r -> {
            JsonObject share = new JsonObject();
            String code = Store.random(10);
            for (String k : new String[]{"shareType", "shareSubType", "shareId", "url", "shareTargetType"}) share.addProperty(k, r.str(k));
            share.addProperty("key", code);
            share.addProperty("shareUrl", SHARE_HOST + code);
            share.addProperty("shareTitle", r.need("shareType"));
            share.addProperty("shareText", r.need("shareType") + " " + SHARE_HOST + code);
            share.addProperty("hasExpiration", false);
            Store.table("shares").put(code, share);
            return share;
        });
        // A share code answers with the app link of what was shared (a post's with its type).
        route("/app/m/*", r -> {
            JsonObject share = Store.get("shares", r.path.substring(r.path.lastIndexOf('/') + 1), "分享").deepCopy();
            String url = s(share, "url"), id = s(share, "shareId"), type = String.valueOf(s(share, "shareType"));
            if (url == null || !url.startsWith("lacommunity:")) url = "lacommunity://6da" + switch (type) {
                case "Post" -> "/postModule/postDetailPage?itemId=" + id;
                case "User" -> "/mineModule/userCenterPage?userId=" + id;
                case "Circle" -> "/circleModule/circleDetailPage?circleId=" + id;
                case "Group" -> "/groupModule/groupInfoPage?groupId=" + id;
                case "Will" -> "/willModule/detail?wishId=" + id;
                case "Activity" -> "/activityModule/detail?id=" + id;
                default -> "";
            };
            if (type.equals("Post")) share.addProperty("itemType", s(Store.get("posts", id, "内容"), "itemType"));
            share.addProperty("shareUrl", url);
            return share;
        });
        route("/app/v1/share/qr-code", r -> {
            JsonObject o = new JsonObject();
            String code = Store.random(10);
            JsonObject share = new JsonObject();
            share.addProperty("shareType", r.need("sceneType"));
            share.addProperty("sceneParams", r.str("sceneParams"));
            Store.table("shares").put(code, share);
            o.addProperty("qrUrl", Store.baseUrl + "/app/m/" + code);
            o.addProperty("shareTitle", r.need("sceneType"));
            return o;
        });
    }

    private static Object onboarding(StubServer.Req r) {
        JsonObject u = r.user();
        for (String k : new String[]{"feature", "stage", "countryRegions"}) if (r.p.has(k)) u.add(k, r.p.get(k));
        if (r.str("circleId") != null) Store.setMark("join", s(u, "userId"), s(Store.get("circles", r.str("circleId"), "圈子"), "circleId"), true);
        u.addProperty("onboarded", true);
        return true;
    }

    private static JsonObject guide(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"feature", "stage", "countryRegions"}) o.add(k, u.get(k));
        boolean done = u.has("onboarded");
        o.addProperty("isComplete", done);
        o.addProperty("isFirstOnboarding", !done);
        o.addProperty("showOnboardingPopup", !done && u.has("newFlag") && u.get("newFlag").getAsBoolean());
        return o;
    }

    /**
     * Rows of one kind each (item, user, communityInfo, topic) matching the keyword; searchType narrows the kind when it
     * names one, and "1" (the school pickers of verification and wishes) to the schools' circles, those with a bizId.
     */
    private static JsonObject search(StubServer.Req r) {
        String key = r.need("keyword"), type = String.valueOf(r.str("searchType")).toLowerCase(), me = r.viewerId();
        List<JsonElement> rows = new ArrayList<>();
        boolean schools = type.equals("1"), any = !schools && !type.matches("item|post|user|circle|community|topic");
        if (any || type.matches("item|post"))
            for (JsonElement p : FeedApi.posts(me, p -> (s(p, "title") + s(p, "content")).contains(key))) rows.add(row("item", p));
        if (any || type.equals("user"))
            for (JsonObject u : Store.table("users").values())
                if (String.valueOf(s(u, "userName")).contains(key)) rows.add(row("user", UserApi.other(s(u, "userId"), me)));
        if (any || schools || type.matches("circle|community"))
            for (JsonObject c : Store.table("circles").values())
                if ((!schools || s(c, "bizId") != null) && (s(c, "circleName") + s(c, "englishName")).contains(key))
                    rows.add(row("communityInfo", CircleApi.circle(c, me)));
        if (any || type.equals("topic"))
            for (JsonObject t : Store.table("topics").values())
                if (s(t, "topicTitle").contains(key)) rows.add(row("topic", FeedApi.topic(t, me)));
        JsonObject o = new JsonObject(), banner = new JsonObject();
        o.add("pageResult", Store.page(rows, r, 20));
        JsonArray ads = new JsonArray();
        for (JsonObject ad : Store.table("ads").values()) if ("SEARCH_BANNER".equals(s(ad, "slotType"))) ads.add(ad);
        banner.add("adInfos", ads);
        o.add("banner", banner);
        return o;
    }

    private static JsonObject row(String kind, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(kind, value);
        return o;
    }
}
