/*
 * Part of the stand-in backend (see Server.java): personal pages (profile edits, labels, cities, own agents, CPs and share cards).
 * A user's or an agent's page, the nickname (at most 12 characters, not taken by another user),
 * the labels (gender, birthday, city, MBTI) and which of them are shown; the agents, CPs and share
 * cards a user made, and deleting them (their maker only). The label choices and the cities come
 * from data.json ("labels"). The create and avatar web pages' own calls are answered here too:
 * creating an agent and setting the avatar.
 */
package backend;

import backend.Server.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Server.array;
import static backend.Server.num;
import static backend.Server.page;
import static backend.Server.str;

final class Personal {

    private Personal() {
    }

    static void register(Server s) {
        // type "0": the viewer's own page; "1": another user's; "2": an agent's (with its maker).
        s.on("/api/chatbot/app/v1/user/userOrAgentInfoPage", r -> {
            JsonObject v = r.user();
            String type = r.need("type");
            JsonObject o = new JsonObject();
            if ("2".equals(type)) {
                JsonObject a = s.agents.get(r.need("agentId"));
                if (a == null) throw new Fail(404, "no such agent");
                JsonObject info = Chat.agentInfo(s, a, v, null);
                JsonObject creator = s.users.get(str(a, "creatorId"));
                info.addProperty("userId", str(a, "creatorId"));
                info.addProperty("username", str(creator, "username"));
                info.addProperty("userIcon", str(creator, "headIcon"));
                o.add("agentInfoDetail", info);
                return o;
            }
            String id = r.str("userId");
            JsonObject u = id == null || id.isEmpty() ? v : s.users.get(id);
            if (u == null) throw new Fail(404, "no such user");
            o.add(u == v ? "userInfoDetail" : "personalPage", Account.userInfo(s, u, v));
            return o;
        });
        s.on("/api/chatbot/v1/user/modifyUserName", r -> {
            JsonObject u = r.user();
            String name = r.str("userName") == null ? "" : r.str("userName").trim();
            if (name.isEmpty()) throw new Fail(1101, "昵称不能为空");
            if (name.length() > 12) throw new Fail(1102, "昵称最多12个字");
            JsonObject other = Account.find(s, "username", name);
            if (other != null && other != u) throw new Fail(1103, "昵称已被占用");
            u.addProperty("username", name);
            return null;
        });
        s.on("/api/chatbot/app/v1/user/label/enumList", r -> s.data.getAsJsonObject("labels").getAsJsonObject("enums"));
        s.on("/api/chatbot/app/v1/user/label/provinceCityCountyList", r -> s.data.getAsJsonObject("labels").getAsJsonArray("provinceCities"));
        s.on("/api/chatbot/app/v1/user/label/modify", r -> {
            JsonObject u = r.user();
            for (String key : new String[]{"gender", "birthday", "mbti", "city"}) {
                if (r.str(key) == null) u.remove(key);
                else u.addProperty(key, r.str(key));
            }
            return null;
        });
        s.on("/api/chatbot/app/v1/tagShow/modify", r -> {
            JsonObject u = r.user();
            for (String key : new String[]{"showGender", "showBirthday", "showCity", "showMbti"}) u.addProperty(key, r.num(key, 0));
            return null;
        });
        s.on("/api/chatbot/app/v1/user/isHavePublicAgent", r -> {
            String uid = str(r.user(), "userId");
            for (JsonObject a : s.agents.values()) if (str(a, "creatorId").equals(uid) && num(a, "isPublic") == 1) return true;
            return false;
        });

        // What a user made, by agentType (CONV agents, CP, SHARE_CP share cards); others see the public ones.
        s.on("/api/chatbot/app/v1/intelligent/agent/listAgentsByUserId", r -> made(s, r, r.str("agentType")));
        s.on("/api/chatbot/v1/intelligent/agent/listAgentsByUserId", r -> made(s, r, "CONV"));
        s.on("/api/chatbot/app/v1/intelligent/agent/userDisplayAgentList", r -> {
            JsonObject v = r.user();
            String uid = r.str("userId") == null || r.str("userId").isEmpty() ? str(v, "userId") : r.str("userId");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : s.agents.values()) if (str(a, "creatorId").equals(uid) && num(a, "isPublic") == 1) list.add(agent(a));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(list, r.num("pageNum", 1), r.num("pageSize", 20))) out.add(e);
            return out;
        });
        s.on("/api/chatbot/v1/intelligent/agent/delete", r -> {
            JsonObject u = r.user();
            String cpId = r.str("cpId");
            boolean cp = cpId != null && !cpId.isEmpty();
            JsonObject x = cp ? s.cps.get(cpId) : s.agents.get(r.need("id"));
            if (x == null) throw new Fail(404, cp ? "no such CP" : "no such agent");
            if (!str(x, "creatorId").equals(str(u, "userId"))) throw new Fail(403, "only its maker can delete it");
            if (cp) s.cps.remove(cpId);
            else s.agents.remove(str(x, "id"));
            return null;
        });
        s.on("/api/chatbot/v1/cpShare/delete", r -> {
            JsonObject u = r.user();
            JsonObject x = s.shares.get(r.need("cpShareId"));
            if (x == null) throw new Fail(404, "no such share card");
            if (!str(x, "creatorId").equals(str(u, "userId"))) throw new Fail(403, "only its maker can delete it");
            s.shares.remove(str(x, "shareId"));
            return null;
        });

        // The create page's call: a new agent of the user (private until made public); answers
        // what the page hands AndroidBridge.createAgentSuccess.
        s.on("/api/chatbot/v1/intelligent/agent/create", r -> {
            JsonObject u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("name", r.need("name"));
            for (String key : new String[]{"gender", "avatar", "introduction", "prologue", "description", "category"}) {
                a.addProperty(key, r.str(key) == null ? "" : r.str(key));
            }
            a.addProperty("creatorId", str(u, "userId"));
            a.addProperty("isPublic", r.num("isPublic", 0));
            a.add("tags", new JsonArray());
            a.add("tabs", new JsonArray());
            s.agents.put(str(a, "id"), a);
            JsonObject o = new JsonObject();
            o.addProperty("agentId", str(a, "id"));
            o.addProperty("operate", "create");
            return o;
        });
        // The avatar page's call: the user's new avatar.
        s.on("/api/chatbot/app/v1/user/modifyHeadIcon", r -> {
            JsonObject u = r.user();
            u.addProperty("headIcon", r.need("headIcon"));
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(u, "userId"));
            o.addProperty("isSuccess", true);
            return o;
        });
    }

    /** AgentRecommendListBean of what the user (the viewer when no userId) made of one kind. */
    private static JsonObject made(Server s, Server.Req r, String type) {
        JsonObject v = r.user();
        String uid = r.str("userId") == null || r.str("userId").isEmpty() ? str(v, "userId") : r.str("userId");
        boolean own = uid.equals(str(v, "userId"));
        List<JsonElement> list = new ArrayList<>();
        if ("CP".equals(type)) {
            for (JsonObject c : s.cps.values()) {
                if (!str(c, "creatorId").equals(uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("cpId", str(c, "id"));
                o.addProperty("name", str(c, "sceneName"));
                o.addProperty("avatar", str(c, "avatar"));
                o.addProperty("introduction", str(c, "story"));
                o.addProperty("prologue", str(c, "prologue"));
                o.addProperty("chatPersonNum", num(c, "chatPersonNum"));
                list.add(o);
            }
        } else if ("SHARE_CP".equals(type)) {
            for (JsonObject x : s.shares.values()) {
                if (!str(x, "creatorId").equals(uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("cpShareId", str(x, "shareId"));
                o.addProperty("cpId", str(x, "cpId"));
                o.addProperty("name", str(x, "sceneName"));
                o.addProperty("avatar", str(x, "picUrl"));
                list.add(o);
            }
        } else {
            for (JsonObject a : s.agents.values()) {
                if (str(a, "creatorId").equals(uid) && (own || num(a, "isPublic") == 1)) list.add(agent(a));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : page(list, r.num("pageNum", 1), r.num("pageSize", 100))) data.add(e);
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("data", data);
        return o;
    }

    /** An agent as AgentRecommendItem. */
    private static JsonObject agent(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "gender", "avatar", "introduction", "prologue", "description", "category"}) {
            o.addProperty(key, str(a, key));
        }
        o.addProperty("chatPersonNum", num(a, "chatPersonNum"));
        o.addProperty("msgCount", num(a, "chatMsgNumber"));
        o.addProperty("isPublic", a.has("isPublic") ? num(a, "isPublic") : 1);
        return o;
    }
}
