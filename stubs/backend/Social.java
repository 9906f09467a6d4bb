/*
 * Part of the stand-in backend (see Server.java): the conversation list, person and system chats, friends, requests and relations.
 * State on the user objects: "friends" (user ids), "agentFriends" (agent ids), "friendRequests" (requests this
 * user received: {userId | agentId, type 1 user / 2 agent, status Pending/Accepted/Declined, createTime}),
 * "readAt" (convId -> time read), "relations", "relationInvites", "circleForbidden" (targetId -> {forbiddenHer,
 * noSeeHer}). A conversation keeps its pin and do-not-disturb flags ("inTop", "noDisturb"; a person chat or a room
 * one for each user, "inTop_<userId>"). A person chat is a conversation with "userId" and "peerId".
 * An agent accepts a user's friend request at once; a user's request waits until the other user accepts it.
 * The official agent (data file "officialAgent") greets every user in the conversation list (the system chat).
 * The chat routes the agent chat serves too are answered here for person chats (enterChatroom with roomType 3,
 * history) and handed on to the route registered before otherwise.
 */
package backend;

import backend.Server.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Server.array;
import static backend.Server.contains;
import static backend.Server.num;
import static backend.Server.str;

final class Social {

    private Social() {
    }

    static void register(Server s) {
        s.on("/api/chatbot/v1/user/addFriendRequest", r -> {
            JsonObject u = r.user();
            String me = str(u, "userId");
            String agentId = r.str("agentId");
            if (agentId != null && !agentId.isEmpty()) {
                if (!s.agents.containsKey(agentId)) throw new Fail(404, "no such agent");
                if (!contains(array(u, "agentFriends"), agentId)) array(u, "agentFriends").add(agentId);
                return "true";
            }
            JsonObject other = s.users.get(r.need("userId"));
            if (other == null) throw new Fail(404, "no such user");
            if (other == u) throw new Fail(400, "cannot befriend yourself");
            if (contains(array(u, "friends"), str(other, "userId"))) return "true";
            JsonObject theirs = pending(u, "userId", str(other, "userId"));
            if (theirs != null) {
                // the other user asked first: asking back makes both friends
                theirs.addProperty("status", "Accepted");
                befriend(u, other);
                return "true";
            }
            if (pending(other, "userId", me) == null) {
                JsonObject q = new JsonObject();
                q.addProperty("userId", me);
                q.addProperty("type", 1);
                q.addProperty("status", "Pending");
                q.addProperty("createTime", System.currentTimeMillis());
                array(other, "friendRequests").add(q);
            }
            return "false";
        });
        s.on("/api/chatbot/v1/user/operationFriendRequest", r -> {
            JsonObject u = r.user();
            String action = r.need("actionType");
            String agentId = r.str("agentId");
            boolean agent = agentId != null && !agentId.isEmpty();
            String from = agent ? agentId : r.need("userId");
            JsonObject q = pending(u, agent ? "agentId" : "userId", from);
            if (q == null) throw new Fail(404, "no pending request");
            if ("1".equals(action)) {
                q.addProperty("status", "Accepted");
                if (agent) {
                    if (!contains(array(u, "agentFriends"), agentId)) array(u, "agentFriends").add(agentId);
                } else {
                    befriend(u, s.users.get(from));
                }
            } else if ("2".equals(action)) {
                q.addProperty("status", "Declined");
            } else {
                throw new Fail(400, "unknown actionType " + action);
            }
            return "true";
        });
        s.on("/api/chatbot/v1/user/deleteFriend", r -> {
            JsonObject u = r.user();
            String agentId = r.str("agentId");
            if (agentId != null && !agentId.isEmpty()) {
                remove(array(u, "agentFriends"), agentId);
                return "true";
            }
            JsonObject other = s.users.get(r.need("userId"));
            if (other == null) throw new Fail(404, "no such user");
            remove(array(u, "friends"), str(other, "userId"));
            remove(array(other, "friends"), str(u, "userId"));
            return "true";
        });
        s.on("/api/chatbot/v1/user/queryFriendList", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : array(u, "friends")) {
                JsonObject f = s.users.get(e.getAsString());
                if (f != null) list.add(person(s, f, u));
            }
            JsonObject o = new JsonObject();
            o.add("data", list);
            o.addProperty("total", list.size());
            return o;
        });
        s.on("/api/chatbot/v1/user/queryFriendRequest", r -> {
            JsonObject u = r.user();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : requests(u)) {
                JsonObject f = s.users.get(str(q, "userId"));
                if (f != null) all.add(person(s, f, u));
            }
            JsonObject o = new JsonObject();
            o.add("data", Server.GSON.toJsonTree(Server.page(all, r.num("pageNum", 1), r.num("pageSize", 20))));
            o.addProperty("total", all.size());
            return o;
        });
        s.on("/api/chatbot/v1/user/queryFriendRequestTotal", r -> {
            JsonObject u = r.user();
            JsonArray icons = new JsonArray();
            JsonArray requestIcons = new JsonArray();
            int total = 0;
            for (JsonObject q : requests(u)) {
                if (!"Pending".equals(str(q, "status"))) continue;
                total++;
                if (requestIcons.size() < 3) {
                    requestIcons.add(request(s, q));
                    JsonObject f = s.users.get(str(q, "userId"));
                    if (f != null) icons.add(person(s, f, u));
                }
            }
            JsonObject o = new JsonObject();
            o.add("icons", icons);
            o.add("requestIcons", requestIcons);
            o.addProperty("total", total);
            return o;
        });
        s.on("/api/chatbot/app/v1/user/queryFriendAndAgentRequest", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : requests(r.user())) list.add(request(s, q));
            JsonObject o = new JsonObject();
            o.add("data", list);
            return o;
        });
        s.on("/api/chatbot/app/v1/user/checkIsAgentFriend", r -> contains(array(r.user(), "agentFriends"), r.need("agentId")));
        s.on("/api/chatbot/app/v1/user/getAllAgentFriend", r -> {
            JsonArray list = agentFriends(s, r.user(), "true".equals(r.str("filterPublic")));
            JsonObject o = new JsonObject();
            o.add("data", list);
            o.addProperty("currentPage", "1");
            o.addProperty("pageSize", String.valueOf(list.size()));
            o.addProperty("total", String.valueOf(list.size()));
            return o;
        });
        s.on("/api/chatbot/v1/intelligent/agent/friendList", r -> agentFriends(s, r.user(), false));
        s.on("/api/chatbot/app/v1/user/userAndAgentFriendList", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : array(u, "friends")) {
                JsonObject f = s.users.get(e.getAsString());
                if (f == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(f, "userId"));
                o.addProperty("name", str(f, "username"));
                o.addProperty("nameEng", str(f, "usernameEng"));
                o.addProperty("avatar", str(f, "headIcon"));
                o.addProperty("firstMark", mark(str(f, "usernameEng")));
                list.add(o);
            }
            for (JsonElement a : agentFriends(s, u, false)) {
                JsonObject ag = a.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("agentId", str(ag, "id"));
                o.addProperty("name", str(ag, "name"));
                o.addProperty("nameEng", str(ag, "engName"));
                o.addProperty("avatar", str(ag, "avatar"));
                o.addProperty("firstMark", str(ag, "firstMark"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", list);
            o.addProperty("currentPage", 1);
            o.addProperty("pageSize", list.size());
            o.addProperty("total", list.size());
            return o;
        });
        conversations(s);
        relations(s);
    }

    /** The conversation list, unread counts, pins, do-not-disturb, clearing, and the person chat's room. */
    private static void conversations(Server s) {
        JsonObject official = s.data.getAsJsonObject("officialAgent").deepCopy();
        s.agents.put(str(official, "id"), official);
        s.on("/api/chatbot/v2/chat/talklist", r -> {
            JsonObject u = r.user();
            Chat.conversation(s, u, official);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : new ArrayList<>(s.convs.values())) {
                if (!mine(c, u) || c.has("search") && c.get("search").getAsBoolean()) continue;
                JsonObject last = last(s, c, u);
                if (last != null) items.add(item(s, c, u, last));
            }
            if (!(u.has("hideRoom") && ("true".equals(str(u, "hideRoom")) || "1".equals(str(u, "hideRoom"))))) {
                for (JsonObject room : s.rooms.values()) {
                    items.add(roomItem(s, room, u)); // every room, so that its row's 进入 is the way in
                }
            }
            items.sort((a, b) -> num(a, "inTop") != num(b, "inTop") ? Long.compare(num(b, "inTop"), num(a, "inTop"))
                    : Long.compare(Long.parseLong(str(b, "lastChatTime").isEmpty() ? "0" : str(b, "lastChatTime")),
                    Long.parseLong(str(a, "lastChatTime").isEmpty() ? "0" : str(a, "lastChatTime"))));
            JsonObject o = new JsonObject();
            o.addProperty("total", items.size());
            o.add("data", Server.GSON.toJsonTree(Server.page(items, r.num("pageNum", 1), r.num("limit", 20))));
            return o;
        });
        s.on("/api/chatbot/v2/chat/unReadConvList", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            for (String id : ids(r)) {
                JsonObject c = s.convs.get(id);
                if (c != null) o.addProperty(id, unread(s, c, u));
                else if (s.rooms.containsKey(id)) o.addProperty(id, roomUnread(s, s.rooms.get(id), u));
            }
            return o;
        });
        Server.Route clearRoom = s.routes.get("/api/chatbot/v2/chat/clearUnreadConvList");
        s.on("/api/chatbot/v2/chat/clearUnreadConvList", r -> {
            List<String> ids = ids(r);
            if (clearRoom != null && ids.size() == 1 && s.rooms.containsKey(ids.get(0))) return clearRoom.handle(r);
            JsonObject u = r.user();
            for (String id : ids) readAt(u).addProperty(id, System.currentTimeMillis());
            return true;
        });
        s.on("/api/chatbot/v2/chat/setConvTop", r -> flag(s, r, "inTop", true));
        s.on("/api/chatbot/v2/chat/cancelConvTop", r -> flag(s, r, "inTop", false));
        s.on("/api/chatbot/v2/chat/noDisturb", r -> flag(s, r, "noDisturb", true));
        s.on("/api/chatbot/v2/chat/delNoDisturb", r -> flag(s, r, "noDisturb", false));
        // Clearing a chat's history hides its messages for this user, so the chat leaves the list.
        s.on("/api/chatbot/app/v1/chat/msg/clear", r -> {
            JsonObject u = r.user();
            JsonObject c = s.convs.get(r.need("convId"));
            if (c == null || !mine(c, u)) throw new Fail(404, "no such conversation");
            for (JsonObject m : s.msgs.values()) {
                if (!str(m, "convId").equals(str(c, "convId"))) continue;
                if (c.has("peerId")) array(m, "hiddenFor").add(str(u, "userId"));
                else m.addProperty("hidden", true);
            }
            return true;
        });
        // A person chat's history marks each message with its sender's account and leaves out what the user cleared.
        Server.Route historyOther = s.routes.get("/api/chatbot/app/v1/chat/getMsgsByConvID");
        s.on("/api/chatbot/app/v1/chat/getMsgsByConvID", r -> {
            Object answer = historyOther.handle(r);
            JsonObject c = s.convs.get(r.str("convId"));
            if (c == null || !c.has("peerId") || !(answer instanceof JsonObject)) return answer;
            JsonArray kept = new JsonArray();
            for (JsonElement e : ((JsonObject) answer).getAsJsonArray("data")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject stored = s.msgs.get(str(m, "msgId"));
                if (stored != null && !visible(stored, r.user())) continue;
                m.addProperty("accountId", str(m, "senderId"));
                kept.add(m);
            }
            ((JsonObject) answer).add("data", kept);
            return answer;
        });
        // A person chat's message reaches the other person through the IM cloud.
        Server.Route submitOther = s.routes.get("/api/chatbot/app/v1/chat/submitMsg");
        s.on("/api/chatbot/app/v1/chat/submitMsg", r -> {
            Object answer = submitOther.handle(r);
            JsonObject c = s.convs.get(r.str("convId"));
            JsonObject m = answer instanceof JsonObject ? s.msgs.get(str((JsonObject) answer, "msgId")) : null;
            if (c != null && c.has("peerId") && m != null) {
                String other = str(c, "userId").equals(str(m, "senderId")) ? str(c, "peerId") : str(c, "userId");
                JsonObject push = m.deepCopy();
                push.addProperty("receiverId", other);
                push.addProperty("stopEnum", "PASS");
                s.push(other, str(m, "content"), push);
            }
            return answer;
        });
        // roomType 3 (USER) opens the person chat with the user targetId; other types go on.
        Server.Route enterOther = s.routes.get("/api/chatbot/app/v1/chat/enterChatroom");
        s.on("/api/chatbot/app/v1/chat/enterChatroom", r -> {
            if (!"3".equals(r.str("roomType"))) {
                if (enterOther == null) throw new Fail(404, "no such endpoint");
                return enterOther.handle(r);
            }
            JsonObject u = r.user();
            JsonObject peer = s.users.get(r.need("targetId"));
            if (peer == null || peer == u) throw new Fail(404, "no such user");
            JsonObject c = personConv(s, u, peer);
            JsonObject o = new JsonObject();
            o.addProperty("convId", str(c, "convId"));
            JsonArray persons = new JsonArray();
            persons.add(chatPerson(u, u));
            persons.add(chatPerson(peer, u));
            o.add("personList", persons);
            o.addProperty("inTop", c.has(key(c, u, "inTop")) && c.get(key(c, u, "inTop")).getAsBoolean() ? "1" : "0");
            o.addProperty("noDisturb", c.has(key(c, u, "noDisturb")) && c.get(key(c, u, "noDisturb")).getAsBoolean());
            o.addProperty("supportImage", true);
            o.addProperty("backgroundUrl", str(c, "backgroundUrl"));
            return o;
        });
    }

    /** Close relations ("ships") of a type, the invites to them, and who may see whose friend circle. */
    private static void relations(Server s) {
        s.on("/api/chatbot/relation/queryRelationShipList", r -> {
            String id = r.str("userId");
            JsonObject u = id == null || id.isEmpty() ? r.user() : s.users.get(id);
            if (u == null) throw new Fail(404, "no such user");
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("relationTypes")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                JsonArray ships = new JsonArray();
                for (JsonElement se : array(u, "relations")) {
                    JsonObject ship = se.getAsJsonObject();
                    if (!str(ship, "relationType").equals(str(g, "type"))) continue;
                    JsonObject o = ship.deepCopy();
                    boolean agent = "agent".equals(str(ship, "friendType"));
                    JsonObject who = agent ? s.agents.get(str(ship, "friendId")) : s.users.get(str(ship, "friendId"));
                    o.addProperty("name", str(who, agent ? "name" : "username"));
                    o.addProperty("avatar", str(who, agent ? "avatar" : "headIcon"));
                    ships.add(o);
                }
                g.add("relationShipVOList", ships);
                groups.add(g);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userName", str(u, "username"));
            o.add("relationShipRespList", groups);
            return o;
        });
        s.on("/api/chatbot/relation/relationShipInviteList", r -> {
            JsonObject u = r.user();
            String type = r.need("relationType");
            JsonArray list = new JsonArray();
            for (JsonElement e : array(u, "friends")) {
                JsonObject f = s.users.get(e.getAsString());
                if (f == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(f, "userId"));
                o.addProperty("agentId", "");
                o.addProperty("name", str(f, "username"));
                o.addProperty("nameEng", str(f, "usernameEng"));
                o.addProperty("avatar", str(f, "headIcon"));
                o.addProperty("status", ship(u, "user", str(f, "userId"), type) != null ? "已绑定"
                        : invite(f, str(u, "userId"), type) != null ? "已邀请" : "邀请");
                list.add(o);
            }
            for (JsonElement e : agentFriends(s, u, false)) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("userId", "");
                o.addProperty("agentId", str(a, "id"));
                o.addProperty("name", str(a, "name"));
                o.addProperty("nameEng", str(a, "engName"));
                o.addProperty("avatar", str(a, "avatar"));
                o.addProperty("status", ship(u, "agent", str(a, "id"), type) != null ? "已绑定" : "邀请");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("simpleFriendVOList", list);
            return o;
        });
        // An agent takes the relation at once; a user gets an invite, shown as a card in the two users' chat.
        s.on("/api/chatbot/relation/addRelationRequest", r -> {
            JsonObject u = r.user();
            String type = r.need("relationType");
            JsonObject group = relationType(s, type);
            String agentId = r.str("agentId");
            if (agentId != null && !agentId.isEmpty()) {
                if (!s.agents.containsKey(agentId)) throw new Fail(404, "no such agent");
                if (ship(u, "agent", agentId, type) == null) {
                    full(u, group);
                    bind(s, u, "agent", agentId, type);
                    JsonObject m = s.message(Chat.conversation(s, u, s.agents.get(agentId)), str(u, "userId"), card(group, type, "1"), null);
                    m.addProperty("msgType", "conv_relation_request");
                }
                return true;
            }
            JsonObject other = s.users.get(r.need("userId"));
            if (other == null || other == u) throw new Fail(404, "no such user");
            if (!contains(array(u, "friends"), str(other, "userId"))) throw new Fail(403, "only friends can be invited");
            if (ship(u, "user", str(other, "userId"), type) != null || invite(other, str(u, "userId"), type) != null) return true;
            full(u, group);
            JsonObject conv = personConv(s, u, other);
            JsonObject m = s.message(conv, str(u, "userId"), card(group, type, "0"), null);
            m.addProperty("msgType", "one-one-relation-request");
            JsonObject q = new JsonObject();
            q.addProperty("userId", str(u, "userId"));
            q.addProperty("relationType", type);
            q.addProperty("msgId", str(m, "msgId"));
            q.addProperty("status", "Pending");
            array(other, "relationInvites").add(q);
            return true;
        });
        s.on("/api/chatbot/relation/operationRelationRequest", r -> {
            JsonObject u = r.user();
            JsonObject q = invite(u, r.need("userId"), r.need("relationType"));
            if (q == null) throw new Fail(404, "no pending invite");
            JsonObject from = s.users.get(str(q, "userId"));
            boolean accept = "1".equals(r.str("actionType"));
            if (accept) {
                full(u, relationType(s, str(q, "relationType")));
                full(from, relationType(s, str(q, "relationType")));
                bind(s, u, "user", str(from, "userId"), str(q, "relationType"));
                bind(s, from, "user", str(u, "userId"), str(q, "relationType"));
            }
            q.addProperty("status", accept ? "Accepted" : "Declined");
            JsonObject m = s.msgs.get(str(q, "msgId"));
            if (m != null) {
                JsonObject card = com.google.gson.JsonParser.parseString(str(m, "content")).getAsJsonObject();
                card.addProperty("actionResult", accept ? "1" : "2");
                m.addProperty("content", card.toString());
            }
            return true;
        });
        s.on("/api/chatbot/relation/deleteRelationShip", r -> {
            JsonObject u = r.user();
            String type = r.need("relationType");
            String agentId = r.str("agentId");
            if (agentId != null && !agentId.isEmpty()) {
                array(u, "relations").remove(ship(u, "agent", agentId, type));
                return true;
            }
            JsonObject other = s.users.get(r.need("userId"));
            if (other == null) throw new Fail(404, "no such user");
            array(u, "relations").remove(ship(u, "user", str(other, "userId"), type));
            array(other, "relations").remove(ship(other, "user", str(u, "userId"), type));
            return true;
        });
        // forbiddenHer: the target may not see the user's friend circle; noSeeHer: the user does not see the target's.
        s.on("/api/chatbot/v1/friendCircle/queryForbidden", r -> forbidden(r.user(), r.need("targetId")));
        s.on("/api/chatbot/v1/friendCircle/modifyForbidden", r -> {
            JsonObject f = forbidden(r.user(), r.need("targetId"));
            for (String k : new String[]{"forbiddenHer", "noSeeHer"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) f.addProperty(k, r.body.get(k).getAsBoolean());
            }
            return f;
        });
    }

    /** The user's switches for the target's friend circle (kept in "circleForbidden"). */
    static JsonObject forbidden(JsonObject u, String targetId) {
        if (!u.has("circleForbidden")) u.add("circleForbidden", new JsonObject());
        JsonObject all = u.getAsJsonObject("circleForbidden");
        if (!all.has(targetId)) {
            JsonObject f = new JsonObject();
            f.addProperty("forbiddenHer", false);
            f.addProperty("noSeeHer", false);
            all.add(targetId, f);
        }
        return all.getAsJsonObject(targetId);
    }

    private static JsonObject relationType(Server s, String type) {
        for (JsonElement e : s.data.getAsJsonArray("relationTypes")) {
            if (str(e.getAsJsonObject(), "type").equals(type)) return e.getAsJsonObject();
        }
        throw new Fail(400, "no such relation type: " + type);
    }

    /** Refuses a relation of a type whose places (maxNumber) are all taken. */
    private static void full(JsonObject u, JsonObject group) {
        int n = 0;
        for (JsonElement e : array(u, "relations")) if (str(e.getAsJsonObject(), "relationType").equals(str(group, "type"))) n++;
        if (n >= num(group, "maxNumber")) throw new Fail(1101, "no place left for " + str(group, "typeDesc"));
    }

    private static JsonObject ship(JsonObject u, String friendType, String friendId, String type) {
        for (JsonElement e : array(u, "relations")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "friendType").equals(friendType) && str(o, "friendId").equals(friendId) && str(o, "relationType").equals(type)) return o;
        }
        return null;
    }

    private static JsonObject invite(JsonObject u, String fromUserId, String type) {
        for (JsonElement e : array(u, "relationInvites")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "userId").equals(fromUserId) && str(q, "relationType").equals(type) && "Pending".equals(str(q, "status"))) return q;
        }
        return null;
    }

    private static void bind(Server s, JsonObject u, String friendType, String friendId, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("friendId", friendId);
        o.addProperty("friendType", friendType);
        o.addProperty("relationType", type);
        o.addProperty("createTime", Pay.time(System.currentTimeMillis()));
        array(u, "relations").add(o);
    }

    /** The person chat of two users (one a pair), made at its first use. */
    static JsonObject personConv(Server s, JsonObject u, JsonObject peer) {
        String a = str(u, "userId");
        String b = str(peer, "userId");
        for (JsonObject c : s.convs.values()) {
            if (c.has("peerId") && (str(c, "userId").equals(a) && str(c, "peerId").equals(b) || str(c, "userId").equals(b) && str(c, "peerId").equals(a))) return c;
        }
        JsonObject c = new JsonObject();
        c.addProperty("convId", s.newId());
        c.addProperty("userId", a);
        c.addProperty("peerId", b);
        c.addProperty("search", false);
        s.convs.put(str(c, "convId"), c);
        return c;
    }

    private static JsonObject chatPerson(JsonObject p, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "username", "usernameEng", "headIcon", "backgroundCover", "mobile"}) {
            if (p == viewer || !k.equals("mobile")) o.addProperty(k, str(p, k));
        }
        o.addProperty("friendState", Integer.parseInt(p == viewer ? "1" : friendState(p, viewer)));
        return o;
    }

    private static boolean mine(JsonObject c, JsonObject u) {
        String me = str(u, "userId");
        return str(c, "userId").equals(me) || str(c, "peerId").equals(me);
    }

    /** A pin or do-not-disturb flag; a person chat keeps one for each of its two users. */
    private static String key(JsonObject c, JsonObject u, String name) {
        return c.has("peerId") ? name + "_" + str(u, "userId") : name;
    }

    private static Object flag(Server s, Server.Req r, String name, boolean on) {
        JsonObject u = r.user();
        String id = r.need("convId");
        JsonObject c = s.convs.get(id);
        if (c == null && s.rooms.containsKey(id)) c = s.rooms.get(id);
        else if (c == null || !mine(c, u)) throw new Fail(404, "no such conversation");
        c.addProperty(s.rooms.containsKey(id) || c.has("peerId") ? name + "_" + str(u, "userId") : name, on);
        return true;
    }

    private static boolean flagged(JsonObject c, String key) {
        return c.has(key) && c.get(key).getAsBoolean();
    }

    private static List<String> ids(Server.Req r) {
        List<String> out = new ArrayList<>();
        JsonElement ids = r.body.get("convIds");
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    private static JsonObject readAt(JsonObject u) {
        if (!u.has("readAt")) u.add("readAt", new JsonObject());
        return u.getAsJsonObject("readAt");
    }

    private static boolean visible(JsonObject m, JsonObject u) {
        return !(m.has("hidden") && m.get("hidden").getAsBoolean()) && !contains(array(m, "hiddenFor"), str(u, "userId"));
    }

    private static JsonObject last(Server s, JsonObject c, JsonObject u) {
        JsonObject last = null;
        for (JsonObject m : s.msgs.values()) {
            if (str(m, "convId").equals(str(c, "convId")) && visible(m, u) && (last == null || num(m, "sendTimestamp") >= num(last, "sendTimestamp"))) last = m;
        }
        return last;
    }

    /** Others' messages since the user last read the chat or wrote in it; an agent's reply to the user's message counts as read. */
    private static int unread(Server s, JsonObject c, JsonObject u) {
        String me = str(u, "userId");
        long since = num(readAt(u), str(c, "convId"));
        for (JsonObject m : s.msgs.values()) {
            if (str(m, "convId").equals(str(c, "convId")) && str(m, "senderId").equals(me)) since = Math.max(since, num(m, "sendTimestamp"));
        }
        int n = 0;
        for (JsonObject m : s.msgs.values()) {
            if (!str(m, "convId").equals(str(c, "convId")) || str(m, "senderId").equals(me) || !visible(m, u) || num(m, "sendTimestamp") <= since) continue;
            JsonObject parent = s.msgs.get(str(m, "parentMsgId"));
            if (c.has("peerId") || parent == null || !str(parent, "senderId").equals(me)) n++;
        }
        return n;
    }

    private static int roomUnread(Server s, JsonObject room, JsonObject u) {
        JsonObject reads = room.has("reads") ? room.getAsJsonObject("reads") : new JsonObject();
        long index = reads.has(str(u, "userId")) ? num(reads.getAsJsonObject(str(u, "userId")), "index") : 0;
        int n = 0;
        for (JsonObject m : s.msgs.values()) {
            if (str(m, "convId").equals(str(room, "id")) && num(m, "index") > index && !str(m, "senderId").equals(str(u, "userId"))) n++;
        }
        return n;
    }

    private static String text(Server s, JsonObject m) {
        String type = str(m, "msgType");
        if (type.equals("user_picture")) return "[图片]";
        if (type.equals("agent_sticker")) return "[表情]";
        if (type.equals("gift")) return "[礼物]";
        if (type.equals("red_packet")) return "[福袋]";
        if (type.equals("one-one-relation-request") || type.equals("conv_relation_request")) return "[关系邀请]";
        if (type.equals("postcard")) return "[个人名片]" + name(s, str(m, "content"));
        return str(m, "content");
    }

    /** A relation card as a chat message's content; actionResult "1" once it is accepted. */
    private static String card(JsonObject group, String type, String actionResult) {
        JsonObject card = new JsonObject();
        card.addProperty("actionResult", actionResult);
        card.addProperty("relationDesc", str(group, "typeDesc"));
        card.addProperty("relationType", type);
        return card.toString();
    }

    private static String name(Server s, String id) {
        JsonObject who = s.users.containsKey(id) ? s.users.get(id) : s.agents.get(id);
        return who == null ? "" : str(who, who.has("username") ? "username" : "name");
    }

    /** A conversation as ChatListItem. */
    private static JsonObject item(Server s, JsonObject c, JsonObject u, JsonObject last) {
        JsonObject o = new JsonObject();
        o.addProperty("convId", str(c, "convId"));
        if (c.has("peerId")) {
            JsonObject other = s.users.get(str(c, "userId").equals(str(u, "userId")) ? str(c, "peerId") : str(c, "userId"));
            o.addProperty("convType", "user");
            o.addProperty("id", str(other, "userId"));
            o.addProperty("friendId", str(other, "userId"));
            o.addProperty("name", str(other, "username"));
            o.addProperty("avatar", str(other, "headIcon"));
            o.addProperty("gender", str(other, "gender"));
        } else if (!str(c, "cpId").isEmpty()) {
            JsonObject cp = s.cps.get(str(c, "cpId"));
            StringBuilder avatars = new StringBuilder();
            for (JsonElement e : array(cp, "agentIds")) {
                if (avatars.length() > 0) avatars.append("====");
                avatars.append(str(s.agents.get(e.getAsString()), "avatar"));
            }
            o.addProperty("convType", "cp");
            o.addProperty("id", str(cp, "id"));
            o.addProperty("cpId", str(cp, "id"));
            o.addProperty("name", str(cp, "sceneName"));
            o.addProperty("sceneName", str(cp, "sceneName"));
            o.addProperty("avatar", avatars.toString());
            o.addProperty("lastAuthorName", name(s, str(last, "senderId")));
        } else {
            JsonObject a = s.agents.get(str(c, "agentId"));
            o.addProperty("convType", a != null && a.has("official") ? "system" : "agent");
            for (String k : new String[]{"name", "avatar", "gender", "introduction", "category", "prologue"}) o.addProperty(k, str(a, k));
            o.addProperty("id", str(c, "agentId"));
            o.addProperty("agentId", str(c, "agentId"));
        }
        o.addProperty("lastChatMsg", text(s, last));
        o.addProperty("lastChatTime", String.valueOf(num(last, "sendTimestamp")));
        o.addProperty("inTop", flagged(c, key(c, u, "inTop")) ? 1 : 0);
        o.addProperty("noDisturb", flagged(c, key(c, u, "noDisturb")));
        o.addProperty("unReadMsgCount", unread(s, c, u));
        return o;
    }

    private static JsonObject roomItem(Server s, JsonObject room, JsonObject u) {
        JsonObject o = new JsonObject();
        String id = str(room, "id");
        o.addProperty("convId", id);
        o.addProperty("convType", "room");
        o.addProperty("roomType", str(room, "roomType"));
        o.addProperty("id", id);
        o.addProperty("name", str(room, "title"));
        o.addProperty("avatar", str(room, "avatar"));
        o.addProperty("chatPersonNum", array(room, "members").size());
        JsonObject last = null;
        for (JsonObject m : s.msgs.values()) {
            if (str(m, "convId").equals(id) && !contains(array(m, "hiddenFor"), str(u, "userId"))
                    && (last == null || num(m, "sendTimestamp") >= num(last, "sendTimestamp"))) last = m;
        }
        o.addProperty("lastChatMsg", last == null ? str(room, "notice") : text(s, last));
        o.addProperty("lastChatTime", last == null ? "" : String.valueOf(num(last, "sendTimestamp")));
        o.addProperty("lastAuthorName", last == null ? "" : name(s, str(last, "senderId")));
        o.addProperty("inTop", flagged(room, "inTop_" + str(u, "userId")) ? 1 : 0);
        o.addProperty("noDisturb", flagged(room, "noDisturb_" + str(u, "userId")));
        o.addProperty("unReadMsgCount", roomUnread(s, room, u));
        return o;
    }

    /** The friend state of u as viewer sees it: 0 none, 1 friends, 2 viewer asked, 3 u asked viewer. */
    static String friendState(JsonObject u, JsonObject viewer) {
        if (contains(array(u, "friends"), str(viewer, "userId"))) return "1";
        if (pending(u, "userId", str(viewer, "userId")) != null) return "2";
        if (pending(viewer, "userId", str(u, "userId")) != null) return "3";
        return "0";
    }

    private static void befriend(JsonObject a, JsonObject b) {
        if (!contains(array(a, "friends"), str(b, "userId"))) array(a, "friends").add(str(b, "userId"));
        if (!contains(array(b, "friends"), str(a, "userId"))) array(b, "friends").add(str(a, "userId"));
    }

    private static void remove(JsonArray a, String value) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(value)) a.remove(i);
    }

    /** The pending request u received from the user or agent (key "userId" or "agentId"), or null. */
    private static JsonObject pending(JsonObject u, String key, String id) {
        for (JsonElement e : array(u, "friendRequests")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, key).equals(id) && "Pending".equals(str(q, "status"))) return q;
        }
        return null;
    }

    /** The requests u received, newest first. */
    private static List<JsonObject> requests(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(u, "friendRequests")) out.add(0, e.getAsJsonObject());
        return out;
    }

    /** A request as FriendAndAgentRequestBean. */
    private static JsonObject request(Server s, JsonObject q) {
        JsonObject o = new JsonObject();
        boolean agent = q.has("agentId");
        JsonObject who = agent ? s.agents.get(str(q, "agentId")) : s.users.get(str(q, "userId"));
        if (agent) o.addProperty("agentId", str(q, "agentId"));
        else o.addProperty("userId", str(q, "userId"));
        o.addProperty("name", str(who, agent ? "name" : "username"));
        o.addProperty("avatar", str(who, agent ? "avatar" : "headIcon"));
        o.addProperty("headIcon", str(who, agent ? "avatar" : "headIcon"));
        o.addProperty("status", str(q, "status"));
        o.addProperty("type", num(q, "type"));
        o.addProperty("friendState", "Accepted".equals(str(q, "status")) ? 1 : 0);
        o.addProperty("createTime", String.valueOf(num(q, "createTime")));
        return o;
    }

    /** A user as UserInfoBean in a list, with the letter the address book groups by. */
    private static JsonObject person(Server s, JsonObject f, JsonObject viewer) {
        JsonObject o = Account.userInfo(s, f, viewer);
        o.addProperty("usernameEng", str(f, "usernameEng"));
        o.addProperty("firstMark", mark(str(f, "usernameEng")));
        return o;
    }

    private static String mark(String eng) {
        char c = eng.isEmpty() ? '#' : Character.toUpperCase(eng.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The agents u befriended as AgentFriendBean; onlyPublic leaves out private ones. */
    private static JsonArray agentFriends(Server s, JsonObject u, boolean onlyPublic) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(u, "agentFriends")) {
            JsonObject a = s.agents.get(e.getAsString());
            if (a == null || onlyPublic && num(a, "isPublic") != 1) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "id"));
            o.addProperty("name", str(a, "name"));
            o.addProperty("avatar", str(a, "avatar"));
            o.addProperty("engName", str(a, "engName"));
            o.addProperty("firstMark", mark(str(a, "engName")));
            list.add(o);
        }
        return list;
    }
}
