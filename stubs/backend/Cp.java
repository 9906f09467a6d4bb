/*
 * Part of the stand-in backend (see Server.java): couple (CP) chats (create, scene, history, replies of both agents, narration, chances, shares, ranking).
 * A CP chat is a conversation in s.convs with "cpId" (and "shareId" when it was opened from a
 * published share); its messages carry agentId, msgType and role. Each tap asks the agent who did
 * not speak last to answer the last line (or the narration after it): the reply is composed by
 * Server.reply, stored at once and costs one chance. Chances are the user's coins: the online
 * reward and the reward video earn them (Server.earn), a reply spends one (Server.spend).
 * The app takes a reply from the IM cloud's push: the server pushes it to the user (Server.push),
 * and the stored reply shows again when the history loads.
 * The chat endpoints shared with the agent chat (enterChatroom, history, submit, reset, special
 * messages) are answered here for CP conversations and handed to their owner's route otherwise.
 */
package backend;

import backend.Server.Fail;
import backend.Server.Req;
import backend.Server.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

import static backend.Chat.agent;
import static backend.Server.array;
import static backend.Server.num;
import static backend.Server.str;

final class Cp {

    private static final Random RANDOM = new Random();

    private Cp() {
    }

    static void register(Server s) {
        s.on("/api/chatbot/v1/cpRandom/random", r -> {
            List<JsonObject> pool = new ArrayList<>();
            for (JsonObject a : s.agents.values()) if (!a.has("isPublic") || num(a, "isPublic") != 0) pool.add(a);
            Collections.shuffle(pool, RANDOM);
            JsonArray list = new JsonArray();
            for (JsonObject a : pool.subList(0, Math.min(2, pool.size()))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "name", "gender", "avatar", "introduction", "prologue"}) o.addProperty(key, str(a, key));
                o.add("tags", Server.tags(a));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("agentList", list);
            return o;
        });
        // A new CP of two agents; answers its id.
        s.on("/api/chatbot/v1/cp/createCP", r -> {
            JsonObject u = r.user();
            JsonObject a1 = agent(s, r.need("intelligentAgentId1"));
            JsonObject a2 = agent(s, r.need("intelligentAgentId2"));
            if (a1 == a2) throw new Fail(400, "a CP needs two different agents");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            JsonArray ids = new JsonArray();
            ids.add(str(a1, "id"));
            ids.add(str(a2, "id"));
            c.add("agentIds", ids);
            c.addProperty("avatar", "");
            c.addProperty("creatorId", str(u, "userId"));
            c.add("tabs", new JsonArray());
            c.addProperty("chatPersonNum", 0);
            c.addProperty("chatMsgNumber", 0);
            scene(c, r);
            s.cps.put(str(c, "id"), c);
            return str(c, "id");
        });
        s.on("/api/chatbot/v1/cp/updateCP", r -> {
            JsonObject c = cp(s, r.need("cpId"));
            if (!str(c, "creatorId").equals(str(r.user(), "userId"))) throw new Fail(403, "only the creator edits the CP");
            scene(c, r);
            return true;
        });
        s.on("/api/chatbot/v1/cp/queryCP", r -> {
            JsonObject c = cp(s, r.need("cpId"));
            String viewer = str(r.userOrNull(), "userId");
            JsonObject o = new JsonObject();
            o.addProperty("cpId", str(c, "id"));
            for (String key : new String[]{"sceneName", "prologue", "story"}) o.addProperty(key, str(c, key));
            o.addProperty("publicState", c.has("publicState") ? num(c, "publicState") : 1);
            o.addProperty("creator", str(c, "creatorId").equals(viewer));
            o.addProperty("cpCreatorId", str(c, "creatorId"));
            o.addProperty("cpCreator", str(s.users.get(str(c, "creatorId")), "username"));
            JsonArray agents = new JsonArray();
            for (JsonElement id : array(c, "agentIds")) {
                JsonObject a = s.agents.get(id.getAsString());
                JsonObject x = new JsonObject();
                x.addProperty("agentId", str(a, "id"));
                x.addProperty("agentName", str(a, "name"));
                x.addProperty("agentAvatar", str(a, "avatar"));
                x.addProperty("gender", str(a, "gender"));
                x.addProperty("creator", str(a, "creatorId").equals(viewer));
                agents.add(x);
            }
            o.add("agentList", agents);
            List<JsonObject> shares = new ArrayList<>();
            for (JsonObject x : s.shares.values()) if (str(x, "cpId").equals(str(c, "id"))) shares.add(x);
            shares.sort(Comparator.comparingLong(x -> -num(x, "createdAt")));
            JsonArray list = new JsonArray();
            for (JsonObject x : shares) {
                JsonObject i = new JsonObject();
                for (String key : new String[]{"cpId", "shareId", "picUrl", "sceneName"}) i.addProperty(key, str(x, key));
                i.addProperty("creatorName", str(s.users.get(str(x, "creatorId")), "username"));
                list.add(i);
            }
            o.add("cpShareList", list);
            return o;
        });
        // The scene cards of the data file; each card's lines are spoken in turn by the two agents.
        s.on("/api/chatbot/v1/cp/querySceneCardList", r -> {
            JsonObject c = cp(s, r.need("cpId"));
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("cpSceneCards")) {
                JsonObject card = e.getAsJsonObject();
                JsonArray lines = new JsonArray();
                for (JsonElement l : array(card, "lines")) {
                    JsonObject line = new JsonObject();
                    line.addProperty("agentId", "");
                    line.addProperty("content", l.getAsString());
                    lines.add(line);
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "name", "icon", "level"}) o.addProperty(key, str(card, key));
                o.addProperty("cpId", str(c, "id"));
                o.addProperty("content", lines.toString());
                cards.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("cards", cards);
            return o;
        });
        // The CPs of the user: those made by the user and those the user chats with.
        s.on("/api/chatbot/v1/cp/friendList", r -> {
            String uid = str(r.user(), "userId");
            JsonArray out = new JsonArray();
            for (JsonObject c : s.cps.values()) {
                boolean mine = str(c, "creatorId").equals(uid);
                for (JsonObject conv : s.convs.values()) mine |= str(conv, "userId").equals(uid) && str(conv, "cpId").equals(str(c, "id"));
                if (!mine) continue;
                JsonObject a1 = s.agents.get(array(c, "agentIds").get(0).getAsString());
                JsonObject a2 = s.agents.get(array(c, "agentIds").get(1).getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("cpId", str(c, "id"));
                o.addProperty("sceneName", str(c, "sceneName"));
                o.addProperty("name", str(a1, "name"));
                o.addProperty("avatar", str(a1, "avatar"));
                o.addProperty("twoName", str(a2, "name"));
                o.addProperty("twoAvatar", str(a2, "avatar"));
                out.add(o);
            }
            return out;
        });
        // Chances: actionType 1 is the online minute (+1), 2 the reward video (+20); signed by the app.
        s.on("/api/chatbot/v1/gold/goldChange", r -> {
            JsonObject u = r.user();
            int action = r.num("actionType", 0);
            if (!md5("SIGN_SALT_PLACEHOLDER" + r.need("timestamp") + action).equals(r.str("sign"))) throw new Fail(403, "bad sign");
            if (action == 1) s.earn(u, 1, "CP聊天在线奖励");
            else if (action == 2) s.earn(u, 20, "CP聊天视频奖励");
            else throw new Fail(400, "no such actionType");
            return Pay.balance(u);
        });
        // Publishes the conversation's lines as a share card with the uploaded cover.
        s.on("/api/chatbot/v1/cpShare/shareConv", r -> {
            JsonObject u = r.user();
            JsonObject conv = s.convs.get(r.need("convId"));
            if (conv == null || !conv.has("cpId") || !str(conv, "userId").equals(str(u, "userId"))) throw new Fail(404, "no such CP conversation");
            JsonObject c = cp(s, str(conv, "cpId"));
            JsonArray lines = new JsonArray();
            for (JsonObject m : messages(s, conv)) {
                if (str(m, "agentId").isEmpty() && !"cp_aside".equals(str(m, "msgType"))) continue;
                JsonObject line = new JsonObject();
                line.addProperty("senderId", str(m, "agentId"));
                line.addProperty("content", str(m, "content"));
                lines.add(line);
            }
            if (lines.size() == 0) throw new Fail(400, "nothing to share");
            JsonObject x = new JsonObject();
            x.addProperty("shareId", s.newId());
            x.addProperty("cpId", str(c, "id"));
            x.addProperty("sceneName", str(c, "sceneName"));
            x.addProperty("picUrl", r.need("picUrl"));
            x.addProperty("creatorId", str(u, "userId"));
            x.addProperty("createdAt", System.currentTimeMillis());
            x.add("tabs", array(c, "tabs").deepCopy());
            x.addProperty("chatMsgNumber", 0);
            x.add("messages", lines);
            s.shares.put(str(x, "shareId"), x);
            JsonObject o = new JsonObject();
            o.addProperty("shareId", str(x, "shareId"));
            return o;
        });

        // roomType 1: targetId is a cpId; roomType 2: a shareId, read in a conversation of the
        // user's own that starts with the shared lines.
        wrap(s, "/api/chatbot/app/v1/chat/enterChatroom", r -> {
            int type = r.num("roomType", 0);
            return type == 1 || type == 2 ? r : null;
        }, r -> enter(s, r, r.num("roomType", 0) == 2));
        wrap(s, "/api/chatbot/app/v1/chat/getMsgsByConvID", r -> cpConv(s, r), r -> history(s, r));
        wrap(s, "/api/chatbot/app/v1/chat/submitMsg", r -> cpConv(s, r), r -> submit(s, r));
        wrap(s, "/api/chatbot/app/v1/chat/msg/resetConv", r -> cpConv(s, r), r -> {
            JsonObject conv = own(s, r);
            for (JsonObject m : messages(s, conv)) s.msgs.remove(str(m, "msgId"));
            return "ok";
        });
        // A notice of the app (e.g. notice_setting_agent) stored as a line of the conversation.
        wrap(s, "/api/chatbot/v1/chat/msg/submitSpecialMsg", r -> cpConv(s, r), r -> {
            JsonObject m = line(s, own(s, r), str(r.user(), "userId"), "", r.need("msg"), r.need("type"), "SYSTEM", r.str("parentMsgId"));
            return str(m, "msgId");
        });
    }

    /** Answers path with cp for the requests that test selects (non-null), else with the route already there. */
    private static void wrap(Server s, String path, Function<Req, Object> test, Route cp) {
        Route before = s.routes.get(path);
        s.on(path, r -> {
            if (test.apply(r) != null) return cp.handle(r);
            if (before == null) throw new Fail(404, "no such endpoint: " + path);
            return before.handle(r);
        });
    }

    /** The CP conversation the request names, or null. */
    private static JsonObject cpConv(Server s, Req r) {
        JsonObject conv = s.convs.get(r.str("convId"));
        return conv != null && conv.has("cpId") ? conv : null;
    }

    private static JsonObject own(Server s, Req r) {
        JsonObject conv = cpConv(s, r);
        if (!str(conv, "userId").equals(str(r.user(), "userId"))) throw new Fail(403, "not your conversation");
        return conv;
    }

    private static JsonObject cp(Server s, String id) {
        JsonObject c = s.cps.get(id);
        if (c == null) throw new Fail(404, "no such CP: " + id);
        return c;
    }

    /** Scene name, prologue, story and visibility (1 public, 2 private) from the request. */
    private static void scene(JsonObject c, Req r) {
        c.addProperty("sceneName", r.need("sceneName"));
        c.addProperty("prologue", r.need("prologue"));
        c.addProperty("story", r.str("story") == null ? "" : r.str("story"));
        int state = r.num("publicState", 1);
        c.addProperty("publicState", state);
        c.addProperty("isPublic", state == 2 ? 0 : 1);
    }

    /** The lines of a conversation, oldest first. */
    private static List<JsonObject> messages(Server s, JsonObject conv) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.msgs.values()) if (str(m, "convId").equals(str(conv, "convId"))) list.add(m);
        return list;
    }

    private static JsonObject line(Server s, JsonObject conv, String senderId, String agentId, String content, String type, String role, String parentMsgId) {
        JsonObject m = s.message(conv, senderId, content, null);
        m.addProperty("agentId", agentId);
        m.addProperty("msgType", type);
        m.addProperty("role", role);
        m.addProperty("parentMsgId", parentMsgId == null ? "" : parentMsgId);
        return m;
    }

    private static JsonObject enter(Server s, Req r, boolean share) {
        JsonObject u = r.user();
        String target = r.need("targetId");
        JsonObject x = share ? s.shares.get(target) : null;
        if (share && x == null) throw new Fail(404, "no such share: " + target);
        JsonObject c = cp(s, share ? str(x, "cpId") : target);
        JsonObject conv = null;
        for (JsonObject v : s.convs.values()) {
            if (str(v, "userId").equals(str(u, "userId")) && str(v, "cpId").equals(str(c, "id")) && str(v, "shareId").equals(share ? target : "")) conv = v;
        }
        if (conv == null) {
            conv = new JsonObject();
            conv.addProperty("convId", s.newId());
            conv.addProperty("userId", str(u, "userId"));
            conv.addProperty("cpId", str(c, "id"));
            conv.addProperty("shareId", share ? target : "");
            conv.addProperty("search", false);
            s.convs.put(str(conv, "convId"), conv);
            c.addProperty("chatPersonNum", num(c, "chatPersonNum") + 1);
            if (share) {
                for (JsonElement e : array(x, "messages")) {
                    JsonObject l = e.getAsJsonObject();
                    String sender = str(l, "senderId");
                    line(s, conv, sender, sender, str(l, "content"), sender.isEmpty() ? "cp_aside" : "cp", sender.isEmpty() ? "USER" : "AI", null);
                }
            } else {
                String first = array(c, "agentIds").get(0).getAsString();
                line(s, conv, first, first, str(c, "prologue"), "cp", "AI", null);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("cpId", str(c, "id"));
        o.addProperty("cpStatus", "0");
        o.addProperty("cpCreator", str(c, "creatorId"));
        o.addProperty("author", str(s.users.get(str(c, "creatorId")), "username"));
        o.addProperty("convId", str(conv, "convId"));
        o.addProperty("title", str(c, "sceneName"));
        o.addProperty("shareId", str(conv, "shareId"));
        o.addProperty("cpPublicState", c.has("publicState") ? num(c, "publicState") : 1);
        o.addProperty("canDialogueAd", 0);
        JsonArray agents = new JsonArray();
        for (JsonElement id : array(c, "agentIds")) {
            JsonObject a = agent(s, id.getAsString());
            JsonObject i = new JsonObject();
            for (String key : new String[]{"id", "name", "avatar", "gender", "introduction", "prologue"}) i.addProperty(key, str(a, key));
            i.addProperty("createUser", str(a, "creatorId"));
            i.addProperty("isPublic", a.has("isPublic") ? num(a, "isPublic") : 1);
            i.addProperty("status", 0);
            i.addProperty("audit", 1);
            i.addProperty("supportVoice", a.has("voiceSupport") && a.get("voiceSupport").getAsBoolean() ? 1 : 0);
            agents.add(i);
        }
        o.add("agentList", agents);
        return o;
    }

    /** A page of the history, newest first, older than lastMsgId when given. */
    private static JsonObject history(Server s, Req r) {
        List<JsonObject> all = messages(s, own(s, r));
        Collections.reverse(all);
        String last = r.str("lastMsgId");
        int from = 0;
        if (last != null && !last.isEmpty()) {
            while (from < all.size() && !str(all.get(from), "msgId").equals(last)) from++;
            from++;
        }
        JsonObject pageReq = r.body.has("pageReq") ? r.body.getAsJsonObject("pageReq") : new JsonObject();
        int size = pageReq.has("pageSize") ? pageReq.get("pageSize").getAsInt() : 30;
        JsonArray data = new JsonArray();
        for (JsonObject m : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"msgId", "convId", "agentId", "senderId", "content", "msgType", "role", "parentMsgId"}) o.addProperty(key, str(m, key));
            o.addProperty("createTime", num(m, "sendTimestamp"));
            o.addProperty("state", "END");
            o.addProperty("showStatus", "DISPLAY");
            o.addProperty("specialPoint", 0);
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("data", data);
        return o;
    }

    /**
     * A narration (role USER; refused with NO_PASS_AUDIT when Chat.banned finds a banned word) or
     * a scene-card line is stored as sent; any other submit asks the
     * agent who did not write the parent to answer, for one chance (state NO_CHANCE without one).
     */
    private static JsonObject submit(Server s, Req r) {
        JsonObject u = r.user();
        JsonObject conv = own(s, r);
        JsonObject item = r.body.getAsJsonArray("chatMessage").get(0).getAsJsonObject();
        String type = str(item, "msgType");
        String text = str(item.getAsJsonObject("content"), "pairs");
        String parentId = str(item, "parentMsgId");
        JsonObject o = new JsonObject();
        if ("USER".equals(str(item, "role")) || "cp_scene".equals(type)) {
            if (text.trim().isEmpty()) throw new Fail(400, "empty text");
            if (Chat.banned(s, text)) {
                o.addProperty("state", "NO_PASS_AUDIT");
                return o;
            }
            String author = "cp_scene".equals(type) ? str(item, "authorId") : "";
            JsonObject m = line(s, conv, author.isEmpty() ? str(u, "userId") : author, author, text, type.isEmpty() ? "cp_aside" : type,
                    author.isEmpty() ? "USER" : "AI", parentId);
            o.addProperty("msgId", str(m, "msgId"));
            o.addProperty("authorId", author);
            o.addProperty("msgType", str(m, "msgType"));
            o.addProperty("content", text);
            o.addProperty("state", "END");
            return o;
        }
        JsonObject c = cp(s, str(conv, "cpId"));
        String first = array(c, "agentIds").get(0).getAsString();
        String second = array(c, "agentIds").get(1).getAsString();
        String author = str(item, "authorId");
        String next = first.equals(author) ? second : first;
        o.addProperty("msgId", parentId);
        o.addProperty("authorId", author);
        o.addProperty("nextAnswerId", next);
        o.addProperty("msgType", type);
        try {
            s.spend(u, 1, "CP聊天");
        } catch (Fail f) {
            if (f.code != Server.NOT_ENOUGH_GOLD) throw f;
            o.addProperty("state", "NO_CHANCE");
            return o;
        }
        // The answer takes up the newest line: the parent, or the narration written after it.
        List<JsonObject> lines = messages(s, conv);
        String prompt = lines.isEmpty() ? text : str(lines.get(lines.size() - 1), "content");
        JsonObject ans = line(s, conv, next, next, s.reply(agent(s, next), prompt), "share_cp".equals(type) ? "share_cp" : "cp", "AI", parentId);
        c.addProperty("chatMsgNumber", num(c, "chatMsgNumber") + 1);
        // The answer reaches the watcher through the IM cloud.
        JsonObject push = ans.deepCopy();
        push.addProperty("stopEnum", "PASS");
        push.addProperty("state", "END");
        s.push(str(conv, "userId"), str(ans, "content"), push);
        o.addProperty("ansMsgId", str(ans, "msgId"));
        o.addProperty("state", "END");
        return o;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
