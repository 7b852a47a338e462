// Server stand-in routes: SMS codes, OAuth tokens, accounts, the user centre, regions, dictionaries, version.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import static server.StubServer.route;
import static server.Store.s;

final class UserApi {
    private static final String[] EDITABLE = {"userName", "avatar", "description", "sex", "birthday", "anonymityName",
            "anonymityAvatar", "feature", "role", "backgroundImage", "userConfigType", "sexLabel", "birthdayLabel", "userArea", "readStage"};

    static void install() {
        route("/app/mobile/sms", r -> sendSms(r, r.need("mobile")));
        route("/app/mobile/authed/sms", r -> {
            r.user();
            return sendSms(r, r.need("mobile"));
        });
        route("/app/v1/user/check/multi/account", UserApi::checkAccounts);
        route("/auth/oauth2/token", UserApi::token);
        route("/app/v1/user/bind/phone", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone");
            String code = r.need("randomStr");
            if (code.equals(Store.smsCodes.get(phone))) Store.smsCodes.remove(phone);
            else if (!phone.equals(Store.nonces.remove(code))) throw new StubServer.ApiError(1, "验证码错误");
            u.addProperty("phone", phone);
            u.addProperty("userBindPhone", phone);
            u.addProperty("hasBindPhone", true);
            return true;
        });
        route("/app/v1/user/center/detail", r -> {
            JsonObject o = detail(r.user());
            // The region picker asks for the region tree along with the user (hasCityList).
            if ("true".equals(r.str("hasCityList"))) o.getAsJsonObject("userDetail").add("regions", Store.seed.get("regions"));
            return o;
        });
        route("/app/v1/user/center/edit", UserApi::edit);
        route("/app/v1/user/center/schools", r -> {
            JsonObject u = r.user();
            String relationId = r.str("relationId");
            if (relationId == null) return u.has("userSchool") ? u.get("userSchool") : new JsonArray();
            JsonArray out = new JsonArray();
            if (u.has("relations")) for (JsonElement e : u.getAsJsonArray("relations")) {
                JsonObject o = e.getAsJsonObject();
                if (relationId.equals(s(o, "relationId")) && o.has("school") && o.get("school").isJsonObject()) out.add(o.get("school"));
            }
            return out;
        });
        route("/app/v1/user/center/boot-bit", r -> {
            JsonObject u = r.user();
            int bits = Integer.parseInt(s(u, "bootBit") == null ? "0" : s(u, "bootBit"));
            u.addProperty("bootBit", String.valueOf(bits | r.num("bit", 0)));
            u.addProperty("newFlag", false);
            return true;
        });
        route("/app/v1/region/country", UserApi::countries);
        route("/app/v1/common/dict", r -> dict(r.need("type")));
        route("/app/v1/common/dict/multiple", r -> {
            JsonArray out = new JsonArray();
            if (!r.p.has("types")) throw new StubServer.ApiError(1, "缺少参数: types");
            for (JsonElement t : r.p.getAsJsonArray("types")) {
                JsonObject o = new JsonObject();
                o.addProperty("dictType", t.getAsString());
                o.add("dictInfos", dict(t.getAsString()));
                out.add(o);
            }
            return out;
        });
        route("/app/v1/common/version/check", UserApi::version);
    }

    private static Object sendSms(StubServer.Req r, String mobile) {
        if (!mobile.matches("\\d{5,15}")) throw new StubServer.ApiError(1, "手机号格式错误");
        String code = Store.random(6);
        Store.smsCodes.put(mobile, code);
        StubServer.log("SMS code for " + r.str("region") + " " + mobile + " (" + r.str("businessCode") + "): " + code);
        return true;
    }

    /** Checks the SMS code (or a carrier token) and lists the accounts of that number with a one-time randomStr. */
    private static Object checkAccounts(StubServer.Req r) {
        String mobile = r.need("mobile");
        if (r.str("aliToken") == null) {
            String code = r.need("randomStr");
            if (!code.equals(Store.smsCodes.get(mobile)) && !mobile.equals(Store.nonces.get(code)))
                throw new StubServer.ApiError(1, "验证码错误");
            Store.smsCodes.remove(mobile);
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : Store.table("users").values()) {
            if (!mobile.equals(s(u, "phone"))) continue;
            JsonObject a = new JsonObject();
            for (String k : new String[]{"userId", "userName", "avatar", "description", "userType"}) a.add(k, u.get(k));
            list.add(a);
        }
        String nonce = Store.random(16);
        Store.nonces.put(nonce, mobile);
        JsonObject o = new JsonObject();
        o.add("userList", list);
        o.addProperty("randomStr", nonce);
        o.addProperty("phone", mobile);
        return o;
    }

    private static Object token(StubServer.Req r) {
        String grant = r.need("grant_type");
        switch (grant) {
            case "refresh_token": {
                String[] t = Store.refreshTokens.remove(r.need("refresh_token"));
                if (t == null) throw new StubServer.ApiError(401, "refresh_token 无效", 401);
                return Store.issueToken(Store.table("users").get(t[0]));
            }
            case "password": {
                String name = r.need("username"), password = r.need("password");
                for (JsonObject u : Store.table("users").values())
                    if ((name.equals(s(u, "phone")) || name.equals(s(u, "accountNo"))) && password.equals(s(u, "password")))
                        return Store.issueToken(u);
                throw new StubServer.ApiError(1, "账号或密码错误", 401);
            }
            case "alisms":
                r.need("alitoken");
                return Store.issueToken(account(r, r.need("mobile"), null));
            case "mobile": {
                String subject = r.need("mobile");
                if (subject.startsWith("APP-WX@")) return Store.issueToken(account(r, null, subject.substring(7)));
                if (!subject.startsWith("APP-SMS@")) throw new StubServer.ApiError(1, "不支持的登录方式", 401);
                String mobile = subject.substring(8), code = r.need("code");
                if (mobile.equals(Store.nonces.get(code))) Store.nonces.remove(code);
                else if (code.equals(Store.smsCodes.get(mobile))) Store.smsCodes.remove(mobile);
                else throw new StubServer.ApiError(1, "验证码错误", 401);
                return Store.issueToken(account(r, mobile, null));
            }
            default:
                throw new StubServer.ApiError(1, "不支持的 grant_type: " + grant, 401);
        }
    }

    /** The account of a phone number (and userType) or a WeChat code; a personal account is created on first login. */
    private static JsonObject account(StubServer.Req r, String mobile, String wx) {
        String type = r.str("userType") == null ? "0" : r.str("userType");
        for (JsonObject u : Store.table("users").values())
            if (mobile != null ? mobile.equals(s(u, "phone")) && type.equals(s(u, "userType")) : wx.equals(s(u, "wxOpenid")))
                return u;
        if (!"0".equals(type)) throw new StubServer.ApiError(1, "账号不存在", 401);
        JsonObject u = new JsonObject();
        String id = Store.id();
        u.addProperty("userId", id);
        u.addProperty("accountNo", "bj" + id);
        u.addProperty("userName", "用户" + (mobile != null ? mobile.substring(Math.max(0, mobile.length() - 4)) : id));
        u.addProperty("anonymityName", "匿名用户" + id);
        u.addProperty("phone", mobile);
        u.addProperty("userBindPhone", mobile);
        u.addProperty("hasBindPhone", mobile != null);
        u.addProperty("wxOpenid", wx);
        u.addProperty("region", r.str("region"));
        u.addProperty("area", r.str("area"));
        u.addProperty("userType", 0);
        u.addProperty("enterpriseType", 0);
        u.addProperty("newFlag", true);
        u.addProperty("bootBit", "0");
        u.addProperty("status", "0");
        u.addProperty("createTime", Store.now());
        Store.table("users").put(id, u);
        return u;
    }

    /** The user as UserInfoResponse reads it: the record without server-only fields. */
    static JsonObject view(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("channelIds");
        return o;
    }

    private static JsonObject detail(JsonObject u) {
        JsonObject o = new JsonObject();
        boolean enterprise = "1".equals(s(u, "userType"));
        JsonObject user = view(u);
        // certType 0: the user holds no certification.
        if (!user.has("certType")) user.addProperty("certType", 0);
        o.add("userDetail", user);
        o.add("enterpriseDetail", enterprise ? view(u) : null);
        o.add("userType", u.get("userType"));
        return o;
    }

    private static Object edit(StubServer.Req r) {
        JsonObject u = r.user(), result = new JsonObject();
        if (r.p.has("userName") && r.str("userName") == null) throw new StubServer.ApiError(1, "昵称不能为空");
        for (String k : EDITABLE) if (r.p.has(k) && !r.p.get(k).isJsonNull()) u.add(k, r.p.get(k));
        // openLabel is the label switch of the field that the edit's modifyType names.
        String label = Map.of("MODIFY_USER_SEX", "sexLabel", "MODIFY_USER_BIRTHDAY", "birthdayLabel", "MODIFY_USER_AREA", "areaLabel")
                .get(String.valueOf(r.str("modifyType")));
        if (label != null && r.p.has("openLabel")) u.add(label, r.p.get("openLabel"));
        if (r.p.has("enterpriseInfo") && r.p.get("enterpriseInfo").isJsonObject())
            // An enterprise edit sends EnterpriseInfoParams: each string in it is the user's field of that name.
            for (Map.Entry<String, JsonElement> e : r.p.getAsJsonObject("enterpriseInfo").entrySet())
                if (!e.getValue().isJsonNull()) u.add(e.getKey(), e.getValue());
        if (r.p.has("relations") && r.p.get("relations").isJsonArray()) {
            // Each sent relation replaces the one of its relationId; one without an id is a new child.
            JsonArray list = u.has("relations") ? u.getAsJsonArray("relations") : new JsonArray();
            for (JsonElement e : r.p.getAsJsonArray("relations").deepCopy()) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "relationId") == null) o.addProperty("relationId", Store.id());
                for (int i = list.size() - 1; i >= 0; i--)
                    if (s(o, "relationId").equals(s(list.get(i).getAsJsonObject(), "relationId"))) list.remove(i);
                list.add(o);
                result.add("relationId", o.get("relationId"));
            }
            u.add("relations", list);
        }
        if (r.p.has("userSchool") && r.p.get("userSchool").isJsonObject()) {
            JsonObject school = r.p.getAsJsonObject("userSchool").deepCopy();
            JsonArray list = u.has("userSchool") ? u.getAsJsonArray("userSchool") : new JsonArray();
            String id = s(school, "id") != null ? s(school, "id") : Store.id();
            for (int i = list.size() - 1; i >= 0; i--) if (id.equals(s(list.get(i).getAsJsonObject(), "id"))) list.remove(i);
            school.addProperty("id", id);
            JsonObject known = Store.table("schools").get(s(school, "schoolId"));
            if (known != null && s(school, "schoolName") == null) school.add("schoolName", known.get("schoolName"));
            list.add(school);
            u.add("userSchool", list);
            u.add("lastSchool", school);
            result.addProperty("schoolEditId", id);
        }
        u.addProperty("updateTime", Store.now());
        return result;
    }

    private static Object countries(StubServer.Req r) {
        String key = r.str("keyWord"), id = r.str("countryId");
        JsonArray out = new JsonArray();
        for (JsonElement g : Store.seed.getAsJsonArray("countries")) {
            JsonArray infos = new JsonArray();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("countryInfos")) {
                JsonObject c = e.getAsJsonObject();
                boolean hit = key == null || (s(c, "countryName") + s(c, "enCountryName") + s(c, "region")).toLowerCase().contains(key.toLowerCase());
                if (hit && (id == null || id.equals(s(c, "countryId")))) infos.add(c);
            }
            if (infos.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.add("initial", g.getAsJsonObject().get("initial"));
            o.add("countryInfos", infos);
            out.add(o);
        }
        return out;
    }

    static JsonArray dict(String type) {
        JsonObject d = Store.seed.getAsJsonObject("dicts");
        return d.has(type) ? d.getAsJsonArray(type) : new JsonArray();
    }

    /** Compares the version the app names (field or header "version") with the seed's latest and minimum. */
    private static Object version(StubServer.Req r) {
        JsonObject v = Store.seed.getAsJsonObject("version").deepCopy();
        String current = r.str("version") != null ? r.str("version") : r.header("version");
        boolean newer = current != null && compare(current, s(v, "latestVersion")) < 0;
        v.addProperty("hasNewVersion", newer);
        v.addProperty("forceUpdate", newer && compare(current, s(v, "minVersion")) < 0);
        return v;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i].replaceAll("\\D", "0") : "0") - Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    /** A user as OtherUserInfoResponse reads it, seen by viewerId. */
    static JsonObject other(String userId, String viewerId) {
        JsonObject u = Store.table("users").get(userId), o = new JsonObject();
        if (u == null) return null;
        for (String k : new String[]{"userId", "userName", "avatar", "anonymityAvatar", "anonymityName", "lastSchool", "status", "role", "circleId"})
            o.add(k, u.get(k));
        o.addProperty("userType", s(u, "userType"));
        o.add("nickname", u.get("userName"));
        boolean follows = Store.mark("follow", viewerId, userId), back = Store.mark("follow", userId, viewerId);
        o.addProperty("hasFollow", follows);
        o.addProperty("isBidirectional", follows && back);
        o.addProperty("followStatus", follows ? back ? "3" : "1" : back ? "2" : "0");
        o.addProperty("fansCount", String.valueOf(Store.countMarks("follow", userId)));
        long posts = Store.table("posts").values().stream().filter(p -> userId.equals(s(p, "userId"))).count();
        o.addProperty("postsCount", String.valueOf(posts));
        return o;
    }

    static List<String> ids(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }
}
