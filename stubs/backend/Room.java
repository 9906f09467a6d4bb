/*
 * Part of the stand-in backend (see Server.java): chat rooms (members, managers, mutes, messages,
 * @-mentions, cosplay, revoke, fortune bags, settings). A room's conversation id is its room id; its
 * messages live in s.msgs with a running index. A user's message to a room gets a reply from the
 * agent it @-mentions (or the room's first agent), composed by Server.reply and @-mentioning the
 * user. A fortune bag's coins leave the sender through s.spend and reach openers through s.earn.
 * The chat routes the agent chat serves too (enterChatroom, history, submit, clear unread,
 * backtrack) are answered here for rooms and handed on to the route registered before otherwise.
 */
package backend;

import backend.Server.Fail;
import backend.Server.Req;
import backend.Server.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static backend.Server.array;
import static backend.Server.contains;
import static backend.Server.num;
import static backend.Server.str;

final class Room {

    /** Mute lengths of the six options of the mute popup (level 0 to 5), in minutes. */
    private static final long[] SHUT_UP_MINUTES = {10, 60, 12 * 60, 24 * 60, 7 * 24 * 60, 30 * 24 * 60};
    private static final Random RANDOM = new Random();

    private Room() {
    }

    static void register(Server s) {
        for (JsonElement e : s.data.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            s.rooms.put(str(o, "id"), o);
        }

        // roomType 4 (ROOM) and 5 (COSPLAY_ROOM) open a room; entering makes the user a member.
        wrap(s, "/api/chatbot/app/v1/chat/enterChatroom", r -> {
            String type = r.str("roomType");
            return "4".equals(type) || "5".equals(type) ? s.rooms.get(r.str("targetId")) : null;
        }, (r, room) -> enter(s, r, room));
        wrap(s, "/api/chatbot/app/v1/chat/getMsgsByConvID", r -> s.rooms.get(r.str("convId")), (r, room) -> history(s, r, room));
        wrap(s, "/api/chatbot/app/v1/chat/submitMsg", r -> s.rooms.get(r.str("convId")), (r, room) -> submit(s, r, room));
        wrap(s, "/api/chatbot/v2/chat/clearUnreadConvList", r -> {
            JsonElement ids = r.body.get("convIds");
            return ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() == 1
                    ? s.rooms.get(ids.getAsJsonArray().get(0).getAsString()) : null;
        }, (r, room) -> {
            read(room, r.user()).addProperty("index", num(room, "nextIndex"));
            return true;
        });
        // Deleting messages from the room's screen hides them for this user only.
        wrap(s, "/api/chatbot/app/v1/chat/msg/backtrackMsg", r -> s.rooms.get(r.str("convId")), (r, room) -> {
            String me = str(r.user(), "userId");
            for (JsonElement id : r.body.getAsJsonArray("msgIds")) {
                JsonObject m = s.msgs.get(id.getAsString());
                if (m != null && str(m, "convId").equals(str(room, "id"))) array(m, "hiddenFor").add(me);
            }
            return "";
        });

        s.on("/api/chatbot/room/roomList", r -> {
            String me = str(r.user(), "userId");
            JsonArray ids = new JsonArray();
            for (JsonObject room : s.rooms.values()) {
                if (contains(array(room, "members"), me)) ids.add(Long.parseLong(str(room, "id")));
            }
            return ids;
        });
        s.on("/api/chatbot/room/reportIndex", r -> {
            JsonObject room = room(s, r);
            read(room, r.user()).addProperty("index", Math.max(num(read(room, r.user()), "index"), r.num("index", 0)));
            return true;
        });
        // Leaving the room's screen: the member stays a member but is no longer online.
        s.on("/api/chatbot/room/exit", r -> {
            JsonObject room = room(s, r);
            array(room, "online").remove(new JsonPrimitive(str(r.user(), "userId")));
            return true;
        });

        s.on("/api/chatbot/room/queryAtMsgIdList", r -> {
            JsonObject room = room(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement id : array(ats(room), str(r.user(), "userId"))) {
                JsonObject m = s.msgs.get(id.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("msgId", id.getAsString());
                o.addProperty("index", String.valueOf(num(m, "index")));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("atMsgIdList", list);
            return o;
        });
        s.on("/api/chatbot/room/clearAtHistory", r -> {
            JsonObject room = room(s, r);
            JsonArray mine = array(ats(room), str(r.user(), "userId"));
            JsonElement ids = r.body.get("atMsgList");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) mine.remove(id);
            return true;
        });

        s.on("/api/chatbot/v1/intelligent/agent/cosplayAgentList", r -> {
            JsonObject room = room(s, r);
            JsonObject u = r.user();
            String playing = str(cosplay(room), str(u, "userId"));
            List<JsonObject> agents = new ArrayList<>();
            for (JsonElement id : array(room, "agents")) agents.add(s.agents.get(id.getAsString()));
            for (JsonObject a : s.agents.values()) {
                if (str(a, "creatorId").equals(str(u, "userId")) && !agents.contains(a)) agents.add(a);
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : agents) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(a, "id"));
                o.addProperty("name", str(a, "name"));
                o.addProperty("avatar", str(a, "avatar"));
                o.addProperty("cosplay", str(a, "id").equals(playing));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("agentList", list);
            return o;
        });
        // Status "1" plays the agent, "2" stops playing it.
        s.on("/api/chatbot/room/cosplayAgent", r -> {
            JsonObject room = room(s, r);
            String me = str(r.user(), "userId");
            String agentId = r.need("cosplayAgentId");
            if ("1".equals(r.str("cosplayStatus"))) {
                if (s.agents.get(agentId) == null) throw new Fail(404, "no such agent: " + agentId);
                cosplay(room).addProperty(me, agentId);
            } else if (agentId.equals(str(cosplay(room), me))) {
                cosplay(room).remove(me);
            }
            return true;
        });

        // Only the sender, or a manager, revokes a message.
        s.on("/api/chatbot/room/revokeMsg", r -> {
            JsonObject room = room(s, r);
            JsonObject u = r.user();
            JsonObject m = s.msgs.get(r.need("msgId"));
            if (m == null || !str(m, "convId").equals(str(room, "id"))) throw new Fail(404, "no such message");
            if (!str(m, "senderId").equals(str(u, "userId")) && !manager(room, u)) throw new Fail(403, "not your message");
            m.addProperty("revoked", true);
            m.addProperty("revokedBy", str(u, "userId"));
            JsonObject notice = control(room, "room-text-revoke", "");
            notice.addProperty("msgId", str(m, "msgId"));
            notice.addProperty("senderId", str(u, "userId"));
            notice.addProperty("senderName", str(u, "username"));
            notice.addProperty("isAdmin", !str(m, "senderId").equals(str(u, "userId")));
            for (JsonElement id : array(room, "members")) s.push(id.getAsString(), "", notice);
            return true;
        });

        s.on("/api/chatbot/room/queryRedPacketConfig", r -> {
            JsonObject o = s.data.getAsJsonObject("redPacketConfig").deepCopy();
            o.addProperty("goldCount", num(r.user(), "gold"));
            return o;
        });
        // Each opener gets one random share; the last share takes what is left.
        s.on("/api/chatbot/room/fetchRedPacket", r -> {
            JsonObject u = r.user();
            JsonObject bag = bag(s, r.str("conv_id"), r.need("redPacketId"));
            String me = str(u, "userId");
            for (JsonElement g : array(bag, "got")) {
                if (str(g.getAsJsonObject(), "recipientId").equals(me)) throw new Fail(5204, "already opened");
            }
            long left = num(bag, "left"), sharesLeft = num(bag, "count") - array(bag, "got").size();
            JsonObject o = new JsonObject();
            o.addProperty("redPacketId", str(bag, "redPacketId"));
            o.addProperty("title", str(bag, "title"));
            if (sharesLeft <= 0) {
                o.addProperty("status", 1);
                o.addProperty("number", 0);
                return o;
            }
            long share = sharesLeft == 1 ? left : 1 + RANDOM.nextInt((int) Math.max(1, 2 * left / sharesLeft - 1));
            share = Math.min(share, left - (sharesLeft - 1));
            bag.addProperty("left", left - share);
            s.earn(u, share, "福袋");
            JsonObject g = new JsonObject();
            g.addProperty("recipientId", me);
            g.addProperty("recipientName", str(u, "username"));
            g.addProperty("recipientAvatar", str(u, "headIcon"));
            g.addProperty("getTime", isoTime(System.currentTimeMillis()));
            g.addProperty("redPacketId", str(bag, "redPacketId"));
            g.addProperty("redPacketNumber", String.valueOf(share));
            array(bag, "got").add(g);
            o.addProperty("status", 0);
            o.addProperty("number", share);
            o.addProperty("received", true);
            return o;
        });
        s.on("/api/chatbot/room/queryRedPacketHistory", r -> {
            JsonObject bag = bag(s, r.str("convId"), r.need("redPacketId"));
            String me = str(r.user(), "userId");
            JsonObject o = new JsonObject();
            for (String key : new String[]{"redPacketId", "title", "senderId", "senderName", "senderHeadIcon"}) {
                o.addProperty(key, str(bag, key));
            }
            o.addProperty("totalCount", String.valueOf(num(bag, "count")));
            JsonArray got = array(bag, "got").deepCopy();
            long best = -1;
            JsonObject king = null;
            for (JsonElement e : got) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "recipientId").equals(me)) {
                    o.addProperty("received", true);
                    o.addProperty("receiveMoney", Long.parseLong(str(g, "redPacketNumber")));
                }
                if (Long.parseLong(str(g, "redPacketNumber")) > best) {
                    best = Long.parseLong(str(g, "redPacketNumber"));
                    king = g;
                }
            }
            if (king != null && got.size() == num(bag, "count")) king.addProperty("luckyKing", true);
            o.add("redPacketGetHistoryList", got);
            return o;
        });

        s.on("/api/chatbot/room/personList", r -> {
            JsonObject room = room(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement id : array(room, "members")) {
                JsonObject m = s.users.get(id.getAsString());
                if (m != null) list.add(person(room, m));
            }
            JsonObject o = new JsonObject();
            o.add("data", list);
            o.addProperty("isManager", manager(room, r.user()));
            o.addProperty("total", list.size());
            return o;
        });
        s.on("/api/chatbot/room/addManager", r -> {
            JsonObject room = managed(s, r);
            String userId = r.need("userId");
            if (!contains(array(room, "members"), userId)) throw new Fail(404, "not a member");
            if (!contains(array(room, "managers"), userId)) array(room, "managers").add(userId);
            return true;
        });
        s.on("/api/chatbot/room/removeManager", r -> {
            JsonObject room = managed(s, r);
            String userId = r.need("userId");
            if (userId.equals(str(room, "creatorId"))) throw new Fail(403, "the creator stays a manager");
            array(room, "managers").remove(new JsonPrimitive(userId));
            return true;
        });
        s.on("/api/chatbot/room/shutUp", r -> {
            JsonObject room = managed(s, r);
            String userId = r.need("userId");
            if (!contains(array(room, "members"), userId)) throw new Fail(404, "not a member");
            if (manager(room, s.users.get(userId))) throw new Fail(403, "a manager can't be muted");
            int level = r.num("level", 0);
            if (level < 0 || level >= SHUT_UP_MINUTES.length) throw new Fail(400, "no such mute length: " + level);
            shutUps(room).addProperty(userId, System.currentTimeMillis() + SHUT_UP_MINUTES[level] * 60000);
            JsonObject notice = control(room, "control-shutUp", userId);
            notice.addProperty("shutUpEndTime", String.valueOf(num(shutUps(room), userId))); // the push gives the time in milliseconds
            s.push(userId, "", notice);
            return true;
        });
        s.on("/api/chatbot/room/openUp", r -> {
            JsonObject room = managed(s, r);
            shutUps(room).remove(r.need("userId"));
            s.push(r.need("userId"), "", control(room, "control-openUp", r.need("userId")));
            return true;
        });
        s.on("/api/chatbot/room/shutUpList", r -> {
            JsonObject room = room(s, r);
            JsonArray list = new JsonArray();
            for (String id : new ArrayList<>(shutUps(room).keySet())) {
                if (mutedUntil(room, id) > 0) list.add(person(room, s.users.get(id)));
            }
            return list;
        });
    }

    interface Find {
        JsonObject room(Req r);
    }

    interface Handler {
        Object handle(Req r, JsonObject room);
    }

    /** The name card of the user or agent id, as the app's BusinessCardBean reads it (a room's or a person chat's postcard). */
    static JsonObject card(Server s, String id) {
        JsonObject a = s.agents.get(id), p = s.users.get(id);
        if (a == null && p == null) throw new Fail(404, "no such user or agent: " + id);
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("name", a != null ? str(a, "name") : str(p, "username"));
        card.addProperty("avatar", a != null ? str(a, "avatar") : str(p, "headIcon"));
        card.addProperty("agent", a != null);
        return card;
    }

    /** Serves a route for rooms and hands other requests on to the route registered before. */
    private static void wrap(Server s, String path, Find find, Handler handler) {
        Route before = s.routes.get(path);
        s.on(path, r -> {
            JsonObject room = find.room(r);
            if (room != null) return handler.handle(r, room);
            if (before == null) throw new Fail(404, "no such endpoint: " + path);
            return before.handle(r);
        });
    }

    private static JsonObject room(Server s, Req r) {
        String id = r.need("roomId");
        JsonObject room = s.rooms.get(id);
        if (room == null) throw new Fail(404, "no such room: " + id);
        return room;
    }

    /** The room, when the user is one of its managers. */
    private static JsonObject managed(Server s, Req r) {
        JsonObject room = room(s, r);
        if (!manager(room, r.user())) throw new Fail(403, "only a manager can do that");
        return room;
    }

    private static boolean manager(JsonObject room, JsonObject u) {
        return u != null && (contains(array(room, "managers"), str(u, "userId")) || str(room, "creatorId").equals(str(u, "userId")));
    }

    private static JsonObject member(JsonObject room, String key) {
        if (!room.has(key)) room.add(key, new JsonObject());
        return room.getAsJsonObject(key);
    }

    private static JsonObject shutUps(JsonObject room) {
        return member(room, "shutUps");
    }

    private static JsonObject cosplay(JsonObject room) {
        return member(room, "cosplay");
    }

    private static JsonObject ats(JsonObject room) {
        return member(room, "ats");
    }

    private static JsonObject read(JsonObject room, JsonObject u) {
        JsonObject reads = member(room, "reads");
        if (!reads.has(str(u, "userId"))) reads.add(str(u, "userId"), new JsonObject());
        return reads.getAsJsonObject(str(u, "userId"));
    }

    /** The end of a user's mute in milliseconds, or 0 when not muted. */
    private static long mutedUntil(JsonObject room, String userId) {
        long end = num(shutUps(room), userId);
        return end > System.currentTimeMillis() ? end : 0;
    }

    private static String isoTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    /** A member as UserInfoBean. */
    private static JsonObject person(JsonObject room, JsonObject u) {
        String id = str(u, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("username", str(u, "username"));
        o.addProperty("usernameEng", str(u, "usernameEng"));
        o.addProperty("headIcon", str(u, "headIcon"));
        o.addProperty("manager", contains(array(room, "managers"), id));
        o.addProperty("creator", id.equals(str(room, "creatorId")));
        o.addProperty("onLine", contains(array(room, "online"), id));
        long end = mutedUntil(room, id);
        o.addProperty("shutUp", end > 0);
        if (end > 0) o.addProperty("shutUpEndTime", isoTime(end));
        return o;
    }

    private static JsonObject enter(Server s, Req r, JsonObject room) {
        JsonObject u = r.user();
        String me = str(u, "userId");
        if (!contains(array(room, "members"), me)) array(room, "members").add(me);
        if (!contains(array(room, "online"), me)) array(room, "online").add(me);
        JsonObject o = new JsonObject();
        o.addProperty("convId", str(room, "id"));
        o.addProperty("title", str(room, "title"));
        o.addProperty("notice", str(room, "notice"));
        // The notice page is this server's own (webPages), so its address is built from the request's host.
        o.addProperty("noticeUrl", "http://" + r.header("Host") + str(room, "noticeUrl"));
        o.addProperty("manager", manager(room, u));
        long end = mutedUntil(room, me);
        o.addProperty("shutUp", end > 0);
        if (end > 0) o.addProperty("shutUpEndTime", isoTime(end));
        // Pin and do-not-disturb of a room are kept per user on the room (see Social's flag()).
        o.addProperty("noDisturb", room.has("noDisturb_" + me) && room.get("noDisturb_" + me).getAsBoolean());
        o.addProperty("inTop", room.has("inTop_" + me) && room.get("inTop_" + me).getAsBoolean() ? "1" : "0");
        o.addProperty("backgroundUrl", str(room, "backgroundUrl_" + me));
        JsonObject agent = s.agents.get(str(cosplay(room), me));
        if (agent != null) {
            o.addProperty("cosplayAgentId", str(agent, "id"));
            o.addProperty("cosplayAgentName", str(agent, "name"));
            o.addProperty("cosplayAgentAvatar", str(agent, "avatar"));
        } else if ("COSPLAY_ROOM".equals(str(room, "roomType"))) {
            o.add("cosplayAgentId", com.google.gson.JsonNull.INSTANCE);
        }
        JsonArray persons = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("userId", me);
        self.addProperty("username", str(u, "username"));
        self.addProperty("headIcon", str(u, "headIcon"));
        persons.add(self);
        o.add("personList", persons);
        return o;
    }

    /** A page of the room's messages, newest first, older than lastMsgId when given. */
    private static JsonObject history(Server s, Req r, JsonObject room) {
        String me = str(r.user(), "userId");
        JsonObject pageReq = r.body.has("pageReq") ? r.body.getAsJsonObject("pageReq") : new JsonObject();
        int size = pageReq.has("pageSize") ? pageReq.get("pageSize").getAsInt() : 30;
        String last = r.str("lastMsgId");
        long before = Long.MAX_VALUE;
        if (last != null && s.msgs.get(last) != null) before = num(s.msgs.get(last), "index");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : s.msgs.values()) {
            if (str(m, "convId").equals(str(room, "id")) && num(m, "index") < before && !contains(array(m, "hiddenFor"), me)) all.add(m);
        }
        all.sort((a, b) -> Long.compare(num(b, "index"), num(a, "index")));
        JsonArray data = new JsonArray();
        for (JsonObject m : all.subList(0, Math.min(size, all.size()))) data.add(view(s, room, m, r.user()));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("data", data);
        return o;
    }

    /** A stored message as one viewer sees it (their fortune-bag state, revoke notices). */
    private static JsonObject view(Server s, JsonObject room, JsonObject m, JsonObject viewer) {
        JsonObject o = m.deepCopy();
        o.remove("hiddenFor");
        o.addProperty("showStatus", "DISPLAY");
        o.addProperty("createTime", num(m, "sendTimestamp"));
        if (m.has("revoked")) {
            o.addProperty("isRevoked", true);
            o.addProperty("content", "");
            String by = str(m, "revokedBy");
            o.addProperty("revokeMsg", by.equals(str(viewer, "userId")) ? "你撤回了一条消息"
                    : (by.equals(str(m, "senderId")) ? "" : "管理员") + str(s.users.get(by), "username") + "撤回了一条消息");
        }
        if ("red_packet".equals(str(m, "msgType"))) {
            JsonObject bag = member(room, "bags").getAsJsonObject(str(m, "content"));
            JsonObject b = new JsonObject();
            b.addProperty("redPacketId", str(bag, "redPacketId"));
            b.addProperty("title", str(bag, "title"));
            b.addProperty("number", num(bag, "number"));
            boolean received = false;
            for (JsonElement g : array(bag, "got")) received |= str(g.getAsJsonObject(), "recipientId").equals(str(viewer, "userId"));
            b.addProperty("received", received);
            b.addProperty("status", array(bag, "got").size() >= num(bag, "count") ? 1 : 0);
            o.addProperty("specialContent", b.toString());
        }
        return o;
    }

    private static JsonObject bag(Server s, String convId, String id) {
        JsonObject room = s.rooms.get(convId);
        JsonObject bag = room == null ? null : member(room, "bags").getAsJsonObject(id);
        if (bag == null) throw new Fail(404, "no such fortune bag: " + id);
        return bag;
    }

    /** A member's message to the room; a muted member is refused. */
    private static JsonObject submit(Server s, Req r, JsonObject room) {
        JsonObject u = r.user();
        String me = str(u, "userId");
        if (!contains(array(room, "members"), me)) throw new Fail(403, "not a member of this room");
        if (mutedUntil(room, me) > 0) throw new Fail(403, "禁言中");
        JsonObject item = r.body.getAsJsonArray("chatMessage").get(0).getAsJsonObject();
        JsonObject content = item.getAsJsonObject("content");
        String msgType = str(item, "msgType");
        String text = str(content, "pairs");
        JsonObject bag = null;
        if ("red_packet".equals(msgType)) {
            bag = JsonParser.parseString(text).getAsJsonObject();
            long gold = num(bag, "number"), count = num(bag, "count");
            if (gold <= 0 || count <= 0 || gold < count) throw new Fail(400, "a fortune bag needs at least one coin a share");
            JsonObject config = s.data.getAsJsonObject("redPacketConfig");
            if (gold > num(config, "redPacketMaxAmount") || count > num(config, "redPacketMaxNumber")) throw new Fail(400, "fortune bag too big");
            s.spend(u, gold, "发福袋");
        }
        JsonObject card = "postcard".equals(msgType) ? card(s, text) : null;
        JsonObject m = post(s, room, me, str(u, "username"), str(u, "headIcon"), msgType, text);
        JsonObject agent = s.agents.get(str(cosplay(room), me));
        if (agent != null) {
            m.addProperty("agentId", str(agent, "id"));
            m.addProperty("senderName", str(agent, "name"));
            m.addProperty("senderHeadIcon", str(agent, "avatar"));
        }
        m.addProperty("role", "USER");
        m.addProperty("voiceUrl", str(content, "voiceUrl"));
        m.addProperty("parentMsgId", str(item, "parentMsgId"));
        for (String key : new String[]{"quoteMsgId", "quoteAccountId"}) m.addProperty(key, str(item, key));
        JsonObject quoted = s.msgs.get(str(item, "quoteMsgId"));
        if (quoted != null) {
            m.addProperty("quoteMsg", str(quoted, "content"));
            m.addProperty("quoteMsgSender", str(quoted, "senderName"));
            m.addProperty("quoteMsgType", str(quoted, "msgType"));
            m.addProperty("quoteSpecialMsg", str(quoted, "specialContent"));
        }
        JsonArray atIds = item.has("atAccountIdList") && item.get("atAccountIdList").isJsonArray()
                ? item.getAsJsonArray("atAccountIdList") : new JsonArray();
        mention(s, room, m, atIds);

        JsonObject reply = null;
        if (bag != null) {
            JsonObject b = new JsonObject();
            b.addProperty("redPacketId", s.newId());
            b.addProperty("title", str(bag, "title"));
            b.addProperty("number", num(bag, "number"));
            b.addProperty("count", num(bag, "count"));
            b.addProperty("left", num(bag, "number"));
            b.addProperty("senderId", str(m, "senderId"));
            b.addProperty("senderName", str(m, "senderName"));
            b.addProperty("senderHeadIcon", str(m, "senderHeadIcon"));
            member(room, "bags").add(str(b, "redPacketId"), b);
            m.addProperty("content", str(b, "redPacketId"));
        } else if ("postcard".equals(msgType)) {
            m.addProperty("specialContent", card.toString());
        } else if ("room-text".equals(msgType) || "room-voice".equals(msgType)) {
            m.addProperty("specialContent", text);
            JsonObject replying = null;
            for (JsonElement id : atIds) if (replying == null) replying = s.agents.get(id.getAsString());
            if (replying == null && array(room, "agents").size() > 0) replying = s.agents.get(array(room, "agents").get(0).getAsString());
            if (replying != null && !str(replying, "id").equals(str(m, "agentId"))) {
                reply = post(s, room, str(replying, "id"), str(replying, "name"), str(replying, "avatar"), "room-text",
                        s.reply(replying, text));
                reply.addProperty("agentId", str(replying, "id"));
                reply.addProperty("role", "ASSISTANT");
                reply.addProperty("parentMsgId", str(m, "msgId"));
                JsonArray at = new JsonArray();
                at.add(me);
                mention(s, room, reply, at);
            }
        }
        push(s, room, m);
        if (reply != null) push(s, room, reply);
        JsonObject o = new JsonObject();
        o.addProperty("msgId", str(m, "msgId"));
        o.addProperty("authorId", me);
        o.addProperty("msgType", msgType);
        o.addProperty("content", str(m, "content"));
        o.addProperty("index", num(m, "index"));
        o.addProperty("state", "PASS_AUDIT");
        o.addProperty("specialContent", str(view(s, room, m, u), "specialContent"));
        return o;
    }

    /** What the IM cloud hands the app about the room beside messages (revokes, mutes), for receiverId. */
    private static JsonObject control(JsonObject room, String msgType, String receiverId) {
        JsonObject o = new JsonObject();
        o.addProperty("convId", str(room, "id"));
        o.addProperty("msgType", msgType);
        o.addProperty("receiverId", receiverId);
        return o;
    }

    /** The IM cloud hands a new message of the room to each member but its sender, as that member's history shows it. */
    private static void push(Server s, JsonObject room, JsonObject m) {
        for (JsonElement id : array(room, "members")) {
            JsonObject member = s.users.get(id.getAsString());
            if (member != null && !id.getAsString().equals(str(m, "senderId"))) s.push(id.getAsString(), str(m, "content"), view(s, room, m, member));
        }
    }

    /** A new message in the room, with the next index. */
    private static JsonObject post(Server s, JsonObject room, String senderId, String name, String icon, String msgType, String content) {
        JsonObject conv = new JsonObject();
        conv.addProperty("convId", str(room, "id"));
        JsonObject m = s.message(conv, senderId, content, null);
        m.remove("agentId");
        room.addProperty("nextIndex", num(room, "nextIndex") + 1);
        m.addProperty("index", num(room, "nextIndex"));
        m.addProperty("msgType", msgType);
        m.addProperty("senderName", name);
        m.addProperty("senderHeadIcon", icon);
        m.addProperty("stopEnum", "PASS");
        return m;
    }

    /** Records @-mentions of room members (by id) on the message and in their @ lists. */
    private static void mention(Server s, JsonObject room, JsonObject m, JsonArray ids) {
        JsonArray names = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = s.users.get(id.getAsString());
            JsonObject a = s.agents.get(id.getAsString());
            names.add(p != null ? str(p, "username") : a != null ? str(a, "name") : "");
            if (p != null) array(ats(room), id.getAsString()).add(str(m, "msgId"));
        }
        m.add("atIdList", ids);
        m.add("atNameList", names);
        m.add("atUserIds", ids);
        m.add("atUserName", names);
    }
}
