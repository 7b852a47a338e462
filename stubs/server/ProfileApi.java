// Server stand-in routes: profiles, follow lists, blocking, privacy and notification settings, password and account.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.route;
import static server.Store.s;

final class ProfileApi {
    private static final String[] PRIVACY = {"myCollect", "myComment", "myLike", "myFollowList", "myFansList", "mySchool", "myCircle", "privateMessage"};
    private static final String[] NOTIFY = {"addFollow", "commentReply", "upvote", "collectMy", "clickMe"};

    static void install() {
        route("/app/v1/user/center/me/home", r -> home(r.user(), s(r.user(), "userId")));
        route("/app/v1/user/center/home", r -> home(Store.get("users", r.need("userId"), "用户"), r.viewerId()));
        route("/app/v1/user/center/status/*", r -> {
            JsonObject u = Store.table("users").get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return u != null && !"1".equals(s(u, "delFlag"));
        });
        route("/app/v1/user/follow/my-follow", r -> follows(r, true));
        route("/app/v1/user/follow/my-fans", r -> follows(r, false));
        route("/app/v1/user/follow/mention", r -> follows(r, true));
        route("/app/v1/recommend/user", r -> {
            String me = r.viewerId();
            JsonArray out = new JsonArray();
            for (String id : Store.table("users").keySet())
                if (!id.equals(me) && !Store.mark("follow", me, id) && !Store.mark("block", me, id)) out.add(UserApi.other(id, me));
            return out;
        });
        route("/app/v1/user/block", r -> {
            String me = s(r.user(), "userId"), other = s(Store.get("users", r.need("blockedUserId"), "用户"), "userId");
            if (other.equals(me)) throw new StubServer.ApiError(1, "不能拉黑自己");
            Store.setMark("follow", me, other, false);
            return Store.setMark("block", me, other, true);
        });
        route("/app/v1/user/unblock", r -> !Store.setMark("block", s(r.user(), "userId"), r.need("blockedUserId"), false));
        route("/app/v1/user/block/list", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (String id : Store.marksFrom("block", s(r.user(), "userId"))) {
                JsonObject u = Store.table("users").get(id);
                if (u != null) rows.add(UserApi.view(u));
            }
            return Store.page(rows, r, 10);
        });
        route("/app/v1/user/config", r -> config(r.user()));
        route("/app/v1/user/config/privacy/detail", r -> config(r.str("userId") == null ? r.user() : Store.get("users", r.str("userId"), "用户")));
        route("/app/v1/user/config/privacy", r -> setConfig(r, "appPrivacy", PRIVACY));
        route("/app/v1/user/config/notification", r -> setConfig(r, "appNotify", NOTIFY));
        route("/app/v1/user/center/schools", r -> list(r.user(), "userSchool"));
        route("/app/v1/user/center/school/remove", r -> remove(r.user(), "userSchool", "schoolId", r.need("schoolId")));
        route("/app/v1/user/center/school-label", r -> {
            String id = r.need("schoolId");
            boolean show = "1".equals(r.need("showFlag")) || "true".equals(r.str("showFlag")), found = false;
            for (JsonElement e : list(r.user(), "userSchool"))
                if (id.equals(s(e.getAsJsonObject(), "schoolId"))) {
                    e.getAsJsonObject().addProperty("schoolLabel", show);
                    found = true;
                }
            if (!found) throw new StubServer.ApiError(1, "学校不存在");
            return true;
        });
        route("/app/v1/user/center/relation", r -> list(r.user(), "relations"));
        route("/app/v1/user/center/relation/remove", r -> {
            for (String id : UserApi.ids(r.p, "relationIds")) remove(r.user(), "relations", "relationId", id);
            return true;
        });
        route("/app/v1/user/badge", r -> list(r.user(), "badges"));
        route("/app/v1/user/badge/change", r -> {
            String id = r.need("badgeId"), flag = r.need("displayFlag");
            boolean found = false;
            for (JsonElement b : list(r.user(), "badges")) {
                boolean hit = id.equals(s(b.getAsJsonObject(), "badgeId"));
                found |= hit;
                if (hit || "1".equals(flag)) b.getAsJsonObject().addProperty("displayFlag", hit ? flag : "0");
            }
            if (!found) throw new StubServer.ApiError(1, "称号不存在");
            return true;
        });
        route("/app/mobile/check", r -> {
            String phone = s(r.user(), "phone"), code = r.need("randomStr");
            if (phone == null || !code.equals(Store.smsCodes.get(phone))) throw new StubServer.ApiError(1, "验证码错误");
            Store.smsCodes.remove(phone);
            String nonce = Store.random(16);
            Store.nonces.put(nonce, phone);
            return nonce;
        });
        route("/app/v1/user/password", r -> {
            JsonObject u = r.user();
            String pw = r.need("newPassword");
            if (!pw.equals(r.need("confirmPassword"))) throw new StubServer.ApiError(1, "两次输入的密码不一致");
            if (r.str("randomStr") != null) verified(u, r.str("randomStr"));
            else if (s(u, "password") != null && !s(u, "password").equals(r.str("oldPassword"))) throw new StubServer.ApiError(1, "原密码错误");
            u.addProperty("password", pw);
            u.addProperty("passwordChangedFlag", "1");
            return true;
        });
        route("/app/v1/user/deregister", r -> {
            JsonObject u = r.user();
            verified(u, r.need("randomStr"));
            u.addProperty("delFlag", "1");
            Store.tokens.values().removeIf(t -> t[0].equals(s(u, "userId")));
            Store.refreshTokens.values().removeIf(t -> t[0].equals(s(u, "userId")));
            return true;
        });
        route("/auth/token/login/out", r -> {
            String auth = r.header("Authorization");
            return auth != null && Store.tokens.remove(auth.replace("Bearer ", "").trim()) != null;
        });
        route("/app/v1/user/center/upload", r -> {
            r.user().addProperty("avatar", r.need("avatar"));
            return true;
        });
        route("/app/v1/school/auth/step", r -> authStep(r.user(), r.str("schoolId"), r.str("relationId"), r.str("role")));
        route("/app/v1/school/auth", ProfileApi::submitAuth);
        route("/app/social/bind", r -> {
            JsonObject u = r.user();
            String code = r.need("code");
            for (JsonObject o : Store.table("users").values())
                if (code.equals(s(o, "wxOpenid")) && o != u) throw new StubServer.ApiError(1, "该微信已绑定其他账号");
            u.addProperty("wxOpenid", code);
            return true;
        });
        route("/app/social/unbind", r -> {
            JsonObject u = r.user();
            if (s(u, "phone") == null) throw new StubServer.ApiError(1, "请先绑定手机号");
            u.remove("wxOpenid");
            return true;
        });
        route("/app/v1/user/verify/operator", r -> {
            JsonObject u = r.user();
            if ("2".equals(r.str("verifyType"))) {
                if (s(u, "password") == null || !s(u, "password").equals(r.need("originalPassword"))) throw new StubServer.ApiError(1, "密码错误");
            } else verified(u, r.need("randomStr"));
            String nonce = Store.random(16);
            Store.nonces.put(nonce, s(u, "phone"));
            return nonce;
        });
        route("/app/v1/user/bind/operator", r -> operator(r, ""));
        route("/app/v1/user/update/operator", r -> operator(r, "new"));
        route("/app/v1/user/auth/real/name/info", r -> realName(r.user()));
        route("/app/v1/user/auth/real/name", r -> {
            JsonObject u = r.user(), a = new JsonObject();
            String type = r.need("authType");
            // Codes of realNameStatus: "0" none, "1" verified, "2" in review, "3" refused. An ID card with
            // its number and name is checked at once; other documents wait for review.
            boolean idCard = r.str("idCard") != null && r.str("name") != null;
            if (!idCard && r.str("docUrl") == null) throw new StubServer.ApiError(1, "请上传证件照片");
            a.addProperty("authNo", Store.id());
            a.addProperty("authType", type);
            a.addProperty("realName", r.str("name"));
            a.addProperty("docUrl", r.str("docUrl"));
            a.addProperty("docBackUrl", r.str("docBackUrl"));
            a.addProperty("status", idCard ? "1" : "2");
            u.add("realNameAuth", a);
            u.addProperty("realNameStatus", s(a, "status"));
            return a;
        });
        route("/app/v1/user/support/feedback", r -> keep(r, "feedback", "content"));
        route("/app/v1/user/support/reports", r -> keep(r, "reports", "bizId"));
    }

    /** The user's verification of one school: steps "0" identity, "1" experience, "2" proof; "3" when done. */
    private static JsonObject authStep(JsonObject u, String schoolId, String relationId, String role) {
        JsonObject a = Store.table("schoolAuths").get(s(u, "userId") + ":" + schoolId + ":" + relationId), o = new JsonObject();
        long done = Store.table("schoolAuths").values().stream().filter(x -> s(u, "userId").equals(s(x, "userId")) && "3".equals(s(x, "step"))).count();
        o.addProperty("count", String.valueOf(done));
        o.addProperty("step", a == null ? "0" : s(a, "step"));
        o.addProperty("role", a == null ? role : s(a, "role"));
        o.addProperty("relationId", relationId);
        return o;
    }

    private static Object submitAuth(StubServer.Req r) {
        JsonObject u = r.user(), school = Store.get("schools", r.need("schoolId"), "学校");
        String schoolId = s(school, "schoolId"), relationId = r.str("relationId"), key = s(u, "userId") + ":" + schoolId + ":" + relationId;
        int step = r.num("step", 0);
        JsonObject a = Store.table("schoolAuths").computeIfAbsent(key, k -> new JsonObject());
        int expected = a.has("step") ? a.get("step").getAsInt() : 0;
        if (step > expected) throw new StubServer.ApiError(1, "请先完成上一步认证");
        if (step == 0 && !"3".equals(s(a, "step")) && Integer.parseInt(authStep(u, null, null, null).get("count").getAsString())
                >= Store.seed.get("schoolAuthLimit").getAsInt()) throw new StubServer.ApiError(10021, "认证学校数量已达上限");
        if (step == 2 && r.str("dataUrl") == null) throw new StubServer.ApiError(1, "缺少参数: dataUrl");
        r.p.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        a.addProperty("userId", s(u, "userId"));
        a.addProperty("step", String.valueOf(Math.max(expected, step + 1)));
        if (step == 2) {
            JsonObject entry = null;
            for (JsonElement e : list(u, "userSchool")) if (schoolId.equals(s(e.getAsJsonObject(), "schoolId"))) entry = e.getAsJsonObject();
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("id", Store.id());
                entry.addProperty("schoolId", schoolId);
                entry.add("schoolName", school.get("schoolName"));
                list(u, "userSchool").add(entry);
            }
            for (String k : new String[]{"stage", "enrollmentDate", "graduateDate"}) if (s(a, k) != null) entry.addProperty(k, s(a, k));
            // A school's authStatus takes the result page's codes (SchoolAuthStatusViewModel), as
            // UserSchoolResponse.toLAAuthExtra hands it on: "0" verified, "1" in review, "2" failed, "3" refused.
            entry.addProperty("authStatus", "0");
            u.add("lastSchool", entry);
        }
        JsonObject o = new JsonObject();
        o.addProperty("relationId", relationId);
        o.addProperty("schoolId", schoolId);
        o.addProperty("isFollowed", Store.mark("join", s(u, "userId"), s(school, "circleId")));
        o.add("circleId", school.get("circleId"));
        o.add("nextStep", a.get("step"));
        o.addProperty("authResp", step == 2);
        return o;
    }

    /** Binds (prefix "") or changes (prefix "new") the enterprise operator after checking the code sent to the operator's phone. */
    private static Object operator(StubServer.Req r, String prefix) {
        JsonObject u = r.user();
        String phone = r.need(prefix.isEmpty() ? "operatorPhone" : "newOperatorPhone");
        String code = r.need(prefix.isEmpty() ? "randomStr" : "newSmsCode");
        if (!code.equals(Store.smsCodes.remove(phone))) throw new StubServer.ApiError(1, "验证码错误");
        for (String k : new String[]{"operatorName", "operatorPhone", "operatorIdCard"}) {
            String v = r.str(prefix.isEmpty() ? k : "newO" + k.substring(1));
            if (v != null) u.addProperty(k, v);
        }
        return true;
    }

    private static JsonObject realName(JsonObject u) {
        JsonObject a = u.has("realNameAuth") ? u.getAsJsonObject("realNameAuth").deepCopy() : new JsonObject();
        if (!a.has("status")) a.addProperty("status", "0");
        return a;
    }

    /** A nonce from /app/mobile/check, or a live SMS code, for the user's own phone. */
    private static void verified(JsonObject u, String code) {
        String phone = s(u, "phone");
        if (phone != null && phone.equals(Store.nonces.remove(code))) return;
        if (phone != null && code.equals(Store.smsCodes.get(phone))) {
            Store.smsCodes.remove(phone);
            return;
        }
        throw new StubServer.ApiError(1, "验证码错误");
    }

    private static Object keep(StubServer.Req r, String table, String required) {
        r.need(required);
        JsonObject o = r.p.deepCopy();
        String id = Store.id();
        o.addProperty("key", id);
        o.add("userId", r.user().get("userId"));
        o.addProperty("createTime", Store.now());
        Store.table(table).put(id, o);
        return true;
    }

    private static JsonArray list(JsonObject u, String key) {
        if (!u.has(key) || !u.get(key).isJsonArray()) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    private static boolean remove(JsonObject u, String key, String field, String id) {
        JsonArray a = list(u, key);
        for (int i = a.size() - 1; i >= 0; i--) if (id.equals(s(a.get(i).getAsJsonObject(), field))) a.remove(i);
        return true;
    }

    private static JsonObject config(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("appPrivacy", u.has("appPrivacy") ? u.get("appPrivacy") : new JsonObject());
        o.add("appNotify", u.has("appNotify") ? u.get("appNotify") : Store.seed.getAsJsonObject("defaultNotify"));
        return o;
    }

    private static Object setConfig(StubServer.Req r, String key, String[] fields) {
        JsonObject u = r.user(), c = config(u).getAsJsonObject(key).deepCopy();
        for (String k : fields) if (r.p.has(k) && !r.p.get(k).isJsonNull()) c.add(k, r.p.get(k));
        u.add(key, c);
        return true;
    }

    private static boolean hidden(JsonObject u, String viewer, String privacyKey) {
        JsonObject p = config(u).getAsJsonObject("appPrivacy");
        return !s(u, "userId").equals(viewer) && p.has(privacyKey) && p.get(privacyKey).getAsBoolean();
    }

    /** Users that owner follows (or that follow owner), newest relation order kept by the store. */
    private static JsonObject follows(StubServer.Req r, boolean following) {
        String viewer = r.viewerId(), owner = r.str("queryUserId") != null ? r.str("queryUserId") : s(r.user(), "userId");
        JsonObject u = Store.get("users", owner, "用户");
        if (hidden(u, viewer, following ? "myFollowList" : "myFansList")) throw new StubServer.ApiError(1, "对方已隐藏该列表");
        List<JsonElement> rows = new ArrayList<>();
        String key = r.str("keyword"), type = r.str("userType");
        for (String id : Store.table("users").keySet()) {
            if (!(following ? Store.mark("follow", owner, id) : Store.mark("follow", id, owner))) continue;
            JsonObject o = UserApi.other(id, viewer);
            // userType "1" lists enterprise accounts, "0" the others (persons, the official account)
            if (type != null && "1".equals(type) != "1".equals(s(o, "userType"))) continue;
            if (key == null || String.valueOf(s(o, "userName")).contains(key)) rows.add(o);
        }
        JsonObject page = Store.page(rows, r, 10);
        page.addProperty("extra", String.valueOf(rows.size()));
        return page;
    }

    private static JsonObject home(JsonObject u, String viewer) {
        String id = s(u, "userId");
        JsonObject p = new JsonObject(), other = UserApi.other(id, viewer), o = new JsonObject();
        for (String k : new String[]{"userType", "userId", "userName", "avatar", "sex", "description", "accountNo", "backgroundImage",
                "operatorName", "operatorPhone", "extInfo", "extInfo2", "enterpriseInfo", "certType", "relations"}) p.add(k, u.get(k));
        p.addProperty("enterpriseType", s(u, "enterpriseType"));
        p.addProperty("fansCount", other.get("fansCount").getAsString());
        p.addProperty("followCount", String.valueOf(Store.marksFrom("follow", id).size()));
        p.addProperty("postCount", other.get("postsCount").getAsString());
        long comments = Store.table("comments").values().stream().filter(c -> id.equals(s(c, "userId"))).count();
        p.addProperty("commentCount", String.valueOf(comments));
        p.addProperty("publicCommentCount", String.valueOf(Store.table("comments").values().stream()
                .filter(c -> id.equals(s(c, "userId")) && !"0".equals(s(c, "publicFlag"))).count()));
        p.addProperty("collectCount", String.valueOf(Store.marksFrom("collect", id).size()));
        p.add("hasFollow", other.get("hasFollow"));
        p.add("followStatus", other.get("followStatus"));
        p.addProperty("enableCircle", !hidden(u, viewer, "myCircle"));
        p.addProperty("enableSchool", !hidden(u, viewer, "mySchool"));
        JsonArray circles = new JsonArray();
        for (JsonObject c : Store.table("circles").values())
            if (Store.mark("join", id, s(c, "circleId")) && (id.equals(viewer) || !Store.mark("hide", id, s(c, "circleId"))))
                circles.add(CircleApi.circle(c, viewer));
        if (!hidden(u, viewer, "myCircle")) p.add("userCircles", circles);
        o.add("userType", u.get("userType"));
        o.add("userHomePageVO", p);
        if ("1".equals(s(u, "userType"))) o.add("enterpriseHomePage", p);
        return o;
    }
}
