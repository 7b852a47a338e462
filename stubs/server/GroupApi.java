// Server stand-in routes: the app's group chat endpoints (create/edit, detail, members, lists, search, invites) over the IM stand-in's groups.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.StubServer.route;
import static server.Store.s;

/**
 * Groups served here exist only in ImApi's in-memory maps, so each ImApi.install call empties them
 * and none outlast the process.
 */
final class GroupApi {
    static void install() {
        route("/message/v1/group/upsert", r -> {
            String me = s(r.user(), "userId");
            synchronized (ImApi.class) {
                String id = r.str("groupId");
                ImApi.Group g = ImApi.group(id == null ? ImApi.createGroup(me, "Public", r.need("groupName"), List.of(), null) : id);
                if (!me.equals(g.owner)) throw new StubServer.ApiError(1, "只有群主可以修改群聊");
                g.name = r.need("groupName");
                g.intro = r.str("introduction") == null ? "" : r.str("introduction");
                if (r.str("notification") != null) g.notice = r.str("notification");
                g.category = r.str("categoryCode") == null ? "" : r.str("categoryCode");
                g.shown = Boolean.parseBoolean(r.str("hasShow"));
                return g.id;
            }
        });
        route("/message/v1/group/detail", r -> {
            String me = r.viewerId();
            synchronized (ImApi.class) {
                return info(ImApi.group(r.need("groupId")), me);
            }
        });
        route("/message/v1/group/members", r -> {
            synchronized (ImApi.class) {
                JsonArray out = new JsonArray();
                for (ImApi.Member m : ImApi.group(r.need("groupId")).members.values()) out.add(member(m.id, m.nameCard));
                return out;
            }
        });
        route("/message/v1/group/invite-users", r -> {
            String me = s(r.user(), "userId");
            synchronized (ImApi.class) {
                ImApi.Group g = ImApi.group(r.need("groupId"));
                JsonArray out = new JsonArray();
                for (String id : Store.table("users").keySet())
                    if (!g.members.containsKey(id) && Store.mark("follow", me, id)) out.add(member(id, ""));
                return out;
            }
        });
        route("/message/v1/group/join-invite", r -> {
            s(r.user(), "userId");
            synchronized (ImApi.class) {
                ImApi.Group g = ImApi.group(r.need("groupId"));
                if (!g.members.containsKey(r.need("inviter"))) return false;
                for (String id : UserApi.ids(r.p, "invitees")) ImApi.addMember(g.id, id);
                return true;
            }
        });
        route("/message/v1/group/user/page", r -> {
            String me = r.viewerId(), who = r.str("queryUserId") == null ? me : r.str("queryUserId");
            boolean shown = Boolean.parseBoolean(r.str("hasShow"));
            return list(r, me, g -> g.members.containsKey(who) && (g.shown == shown || !who.equals(me) && g.shown));
        });
        route("/message/v1/group/all", r -> list(r, r.viewerId(), g -> g.shown && (r.str("categoryCode") == null || r.str("categoryCode").equals(g.category))));
        route("/message/v1/group/search", r -> list(r, r.viewerId(), g -> g.shown && g.name.contains(r.need("keyword"))));
        route("/message/v1/group/recommend", r -> {
            String me = r.viewerId();
            List<JsonElement> rows = new ArrayList<>();
            synchronized (ImApi.class) {
                for (ImApi.Group g : ImApi.groups.values()) if (!g.dismissed && g.shown && !g.members.containsKey(me)) rows.add(info(g, me));
            }
            return rows;
        });
    }

    /** Shown groups, the most members first. */
    static List<JsonElement> hot(String me) {
        List<JsonElement> rows = new ArrayList<>();
        synchronized (ImApi.class) {
            ImApi.groups.values().stream().filter(g -> !g.dismissed && g.shown)
                    .sorted((a, b) -> b.members.size() - a.members.size()).forEach(g -> rows.add(info(g, me)));
        }
        return rows;
    }

    private static JsonObject list(StubServer.Req r, String me, Predicate<ImApi.Group> wanted) {
        List<JsonElement> rows = new ArrayList<>();
        synchronized (ImApi.class) {
            for (ImApi.Group g : ImApi.groups.values()) if (!g.dismissed && wanted.test(g)) rows.add(0, info(g, me));
        }
        return Store.page(rows, r, 20);
    }

    private static JsonObject info(ImApi.Group g, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        o.addProperty("groupName", g.name);
        o.addProperty("groupAvatar", g.face);
        o.addProperty("introduction", g.intro);
        o.addProperty("notification", g.notice);
        o.addProperty("memberCount", g.members.size());
        o.addProperty("ownerId", g.owner);
        o.addProperty("categoryCode", g.category);
        for (JsonElement c : Store.seed.getAsJsonArray("groupCategories"))
            if (s(c.getAsJsonObject(), "categoryCode").equals(g.category)) o.addProperty("categoryName", s(c.getAsJsonObject(), "categoryName"));
        o.addProperty("hasJoin", me != null && g.members.containsKey(me));
        o.addProperty("createTime", String.valueOf(g.created));
        JsonArray avatars = new JsonArray();
        for (String id : g.members.keySet()) if (ImApi.profile(id).get("faceUrl") != null) avatars.add(ImApi.profile(id).get("faceUrl"));
        o.add("memberAvatars", avatars);
        return o;
    }

    private static JsonObject member(String id, String nameCard) {
        JsonObject u = Store.table("users").get(id), o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("originalUserName", s(u, "userName"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("groupNickname", nameCard);
        return o;
    }
}
