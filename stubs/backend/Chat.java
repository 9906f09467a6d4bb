/*
 * Part of the stand-in backend (see Server.java): the one-to-one agent chat (conversation, history, messages, replies, voice, pictures, stickers, message edits, feedback).
 * Also the shared helpers of every chat: object-storage tokens, text and picture audit (a text or
 * picture fails when it holds one of the data file's "bannedWords"), message voices, and the
 * suggested questions and answers. A reply is composed by Server.reply (no language model); the
 * voice of a message is a silent MP3 as long as the text would take to speak (no speech engine).
 */
package backend;

import backend.Server.Fail;
import backend.Server.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Server.array;
import static backend.Server.contains;
import static backend.Server.num;
import static backend.Server.str;

final class Chat {

    /** MPEG-2 Layer III, 32 kbit/s, 16 kHz, mono: 144 bytes and 36 ms a frame (as the recorder stand-in writes). */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xF3, 0x48, (byte) 0xC0};
    /** A one-pixel grey PNG: the data file's stickers' picture. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private Chat() {
    }

    static void register(Server s) {
        // The recognition service's voices, by access token: voice id to length in seconds.
        Map<String, JsonObject> recognitions = new HashMap<>();
        // With what the user set for the agent in their conversation, if they have one (AgentChat's relation).
        s.on("/api/chatbot/app/v1/intelligent/agent", r -> {
            JsonObject a = agent(s, r.need("id"));
            JsonObject conv = null;
            for (JsonObject c : s.convs.values()) {
                if (str(c, "agentId").equals(str(a, "id")) && str(c, "userId").equals(str(r.user(), "userId")) && !"true".equals(str(c, "search"))) conv = c;
            }
            return agentInfo(s, a, r.user(), conv);
        });
        // Entering the chat with an agent: the user's conversation with it (begun with the agent's
        // prologue when new), the agent and the conversation's settings.
        s.on("/api/chatbot/app/v1/chat/enterChatroom", r -> {
            JsonObject u = r.user();
            JsonObject a = agent(s, r.need("targetId"));
            // An agent's answer in search taken into the chat: the question and the answer move
            // into the conversation (which then begins with them, not with the prologue).
            JsonObject q = s.msgs.get(r.str("qMsgId") == null ? "" : r.str("qMsgId"));
            JsonObject sc = q == null ? null : s.convs.get(str(q, "convId"));
            boolean answer = sc != null && sc.get("search").getAsBoolean() && str(sc, "agentId").equals(str(a, "id"));
            JsonObject conv = conversation(s, u, a, !answer);
            if (answer) {
                q.addProperty("senderId", str(u, "userId"));
                q.addProperty("convId", str(conv, "convId"));
                if (s.msgs.containsKey(str(q, "replyId"))) s.msgs.get(str(q, "replyId")).addProperty("convId", str(conv, "convId"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("convId", str(conv, "convId"));
            JsonArray agents = new JsonArray();
            agents.add(agentInfo(s, a, u, conv));
            o.add("agentList", agents);
            o.addProperty("supportImage", true);
            o.addProperty("helpQuestionPay", conv.has("helpQuestionPay") && conv.get("helpQuestionPay").getAsBoolean());
            o.addProperty("inTop", conv.has("inTop") && conv.get("inTop").getAsBoolean() ? "1" : "0");
            o.addProperty("noDisturb", conv.has("noDisturb") && conv.get("noDisturb").getAsBoolean());
            o.addProperty("backgroundUrl", str(conv, "backgroundUrl"));
            o.addProperty("charmRank", rank(s, a));
            o.addProperty("charmValue", num(a, "charmValue"));
            return o;
        });
        // The history, newest first: a page of the messages before lastMsgId (all when empty).
        s.on("/api/chatbot/app/v1/chat/getMsgsByConvID", r -> {
            JsonObject u = r.user();
            JsonObject conv = conv(s, r.need("convId"));
            List<JsonObject> all = shown(s, conv);
            int end = all.size();
            String last = r.str("lastMsgId");
            if (last != null && !last.isEmpty()) {
                for (int i = 0; i < all.size(); i++) if (str(all.get(i), "msgId").equals(last)) end = i;
            }
            JsonObject pageReq = r.body.has("pageReq") ? r.body.getAsJsonObject("pageReq") : new JsonObject();
            int size = pageReq.has("pageSize") ? pageReq.get("pageSize").getAsInt() : 20;
            JsonArray data = new JsonArray();
            for (int i = end - 1; i >= 0 && data.size() < size; i--) data.add(item(all.get(i), str(u, "userId")));
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            o.add("data", data);
            return o;
        });
        // A user's message: kept with the agent's reply (read back through chat/queryMsg); text
        // that fails the audit is refused with state NO_PASS_AUDIT and not kept.
        s.on("/api/chatbot/app/v1/chat/submitMsg", r -> {
            JsonObject u = r.user();
            JsonObject conv = conv(s, r.need("convId"));
            JsonArray items = r.body.has("chatMessage") ? r.body.getAsJsonArray("chatMessage") : new JsonArray();
            if (items.isEmpty()) throw new Fail(400, "chatMessage is required");
            JsonObject item = items.get(0).getAsJsonObject();
            JsonObject content = item.has("content") ? item.getAsJsonObject("content") : new JsonObject();
            String text = str(content, "pairs");
            String type = item.has("msgType") && !item.get("msgType").isJsonNull() ? str(item, "msgType") : "conv";
            if (text.isEmpty()) throw new Fail(400, "the message is empty");
            JsonObject o = new JsonObject();
            if (banned(s, text)) {
                o.addProperty("state", "NO_PASS_AUDIT");
                return o;
            }
            JsonObject a = s.agents.get(str(conv, "agentId"));
            String card = type.equals("postcard") ? Room.card(s, text).toString() : null; // a person chat's name card
            // A gift takes its coins (AgentChat.gift); the message keeps the gift as JSON.
            if (type.equals("gift")) text = AgentChat.gift(s, u, a, conv, text, "http://" + r.header("Host") + "/oss/");
            String heard = type.equals("agent_sticker") ? "[表情]" : type.equals("user_picture") ? "[图片]" : type.equals("gift") ? "[礼物]" : text;
            JsonObject m = s.message(conv, str(u, "userId"), heard, a);
            m.addProperty("msgType", type);
            m.addProperty("parentMsgId", str(item, "parentMsgId"));
            m.addProperty("voiceUrl", str(content, "voiceUrl"));
            if (type.equals("agent_sticker")) {
                JsonObject sticker = sticker(s, text);
                m.addProperty("stickerId", text);
                m.addProperty("content", sticker == null ? text : str(sticker, "stickerUrl"));
            } else if (type.equals("user_picture") || type.equals("gift")) {
                m.addProperty("specialContent", text);
                m.addProperty("content", type.equals("gift") ? heard : "");
            } else {
                m.addProperty("content", text);
                if (card != null) m.addProperty("specialContent", card);
            }
            o.addProperty("msgId", str(m, "msgId"));
            o.addProperty("content", str(m, "content"));
            o.addProperty("specialContent", str(m, "specialContent"));
            o.addProperty("msgType", type);
            o.addProperty("authorId", str(u, "userId"));
            o.addProperty("ansMsgId", str(m, "replyId"));
            o.addProperty("state", "END");
            return o;
        });
        // Hiding takes messages out of the history; backtracking drops a message and all after
        // it; a reset marks the message after which the agent starts afresh; clearing drops all.
        s.on("/api/chatbot/app/v1/chat/msg/hideMsg", r -> {
            JsonObject conv = conv(s, r.need("convId"));
            for (JsonObject m : picked(s, conv, r)) m.addProperty("hidden", true);
            return "success";
        });
        s.on("/api/chatbot/app/v1/chat/msg/backtrackMsg", r -> {
            JsonObject conv = conv(s, r.need("convId"));
            List<JsonObject> picked = picked(s, conv, r);
            if (picked.isEmpty()) throw new Fail(404, "no such message");
            List<JsonObject> all = shown(s, conv);
            for (int i = all.indexOf(picked.get(0)); i < all.size(); i++) s.msgs.remove(str(all.get(i), "msgId"));
            return "success";
        });
        s.on("/api/chatbot/app/v1/chat/msg/resetConv", r -> {
            JsonObject conv = conv(s, r.need("convId"));
            JsonObject m = s.msgs.get(r.need("msgId"));
            if (m == null || !str(m, "convId").equals(str(conv, "convId"))) throw new Fail(404, "no such message");
            m.addProperty("specialPoint", 1);
            return "success";
        });
        s.on("/api/chatbot/app/v1/chat/msg/clear", r -> {
            JsonObject conv = conv(s, r.need("convId"));
            for (JsonObject m : shown(s, conv)) s.msgs.remove(str(m, "msgId"));
            return null;
        });
        // A notice the app puts into the conversation (e.g. the tip to set the agent up).
        s.on("/api/chatbot/v1/chat/msg/submitSpecialMsg", r -> {
            JsonObject conv = conv(s, r.need("convId"));
            JsonObject m = s.message(conv, str(conv, "agentId"), r.need("msg"), null);
            m.addProperty("msgType", r.need("type"));
            m.addProperty("parentMsgId", r.str("parentMsgId"));
            return str(m, "msgId");
        });
        // Rewriting an agent's message with the text the user chose or wrote.
        s.on("/api/chatbot/app/v1/chat/msg/replaceAIMsg", r -> {
            JsonObject m = s.msgs.get(r.need("msgId"));
            String text = r.need("msg");
            if (m == null || str(m, "senderId").equals(str(r.user(), "userId"))) throw new Fail(404, "no such agent message");
            if (banned(s, text)) throw new Fail(3004, "内容包含违规信息");
            m.addProperty("content", text);
            JsonObject o = new JsonObject();
            o.addProperty("msgId", str(m, "msgId"));
            return o;
        });
        // A rating of a reply: kept on the message, read back with the history.
        s.on("/api/chatbot/app/v1/chat/msg/feedback", r -> {
            r.user();
            JsonObject m = s.msgs.get(r.need("msgId"));
            if (m == null) throw new Fail(404, "no such message");
            for (String key : new String[]{"rating", "starNum", "feedbackMsg", "feedbackAction"}) {
                if (r.str(key) != null) m.addProperty(key, r.str(key));
            }
            return new JsonObject();
        });
        // Other wordings of an agent's message: the data file's templates filled from the
        // agent and the message it answered.
        s.on("/api/chatbot/app/v1/chat/msg/helpAnswer", r -> {
            JsonObject m = s.msgs.get(str(first(r), "id"));
            if (m == null) throw new Fail(404, "no such message");
            JsonObject a = s.agents.get(str(m, "agentId"));
            JsonObject q = s.msgs.get(str(m, "parentMsgId"));
            return filled(s, "helpAnswerTemplates", a, q == null ? str(m, "content") : str(q, "content"));
        });
        // Things the user might say next: the data file's templates filled from the agent and
        // the last message.
        s.on("/api/chatbot/app/v1/chat/msg/helpQuestion", r -> {
            JsonObject a = s.agents.get(r.str("intelligentAgentId") == null ? "" : r.str("intelligentAgentId"));
            return filled(s, "helpQuestionTemplates", a, str(first(r).getAsJsonObject("content"), "pairs"));
        });
        s.on("/api/chatbot/app/v1/audit/auditText", r -> {
            if (banned(s, r.need("text"))) throw new Fail(3004, "内容包含违规信息");
            return true;
        });
        // A picture passes when it is in the object storage (the app sends the part of its
        // address after the host) and its name holds no banned word; on failure the message is
        // the data too, where the upload screens read it.
        s.on("/api/chatbot/app/v1/audit/auditPicture", r -> {
            String url = r.need("imageUrl");
            int i = url.indexOf("oss/");
            if (i < 0 || !s.objects.containsKey(url.substring(i + 4))) throw new Fail(404, "图片不存在", "图片不存在");
            if (banned(s, url)) throw new Fail(3004, "图片包含违规信息", "图片包含违规信息");
            return true;
        });
        // A temporary credential of the object storage (which takes any upload), an hour long.
        s.on("/api/chatbot/app/v1/stsToken/getStsTokenForOssUpload", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", UUID.randomUUID().toString());
            o.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
            o.addProperty("requestId", UUID.randomUUID().toString());
            return o;
        });
        // The speech engine's token (the engine is the app's NUI stand-in), a day long.
        s.on("/api/chatbot/v1/stsToken/getVoiceToken", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("expireTime", System.currentTimeMillis() + 86400000L);
            o.addProperty("appKey", "agentverse");
            return o;
        });
        // A message's voice: a silent MP3, a quarter second a character, in the object storage.
        s.on("/api/chatbot/v1/chat/msgVoice", r -> {
            String text = r.need("content");
            String name = "voice/" + (r.str("msgId") == null ? s.newId() : r.str("msgId")) + ".mp3";
            s.objects.put(name, silence(text.length() * 250L));
            JsonObject o = new JsonObject();
            o.addProperty("voiceUrl", "http://" + r.header("Host") + "/oss/" + name);
            return o;
        });
        s.on("/api/chatbot/v1/wechat/getAccessToken", r -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            recognitions.put(token, new JsonObject());
            return token;
        });
        // The voice recognition service (WeChat's, whose address follows the same setting). It
        // can't hear: the "text" it recognizes only says how long the voice is (from the size
        // of the upload, an MP3 of 36 ms frames of 144 bytes).
        s.on("/cgi-bin/media/voice/addvoicetorecofortext", r -> {
            JsonObject voices = recognitions.get(r.need("access_token"));
            JsonObject o = new JsonObject();
            if (voices == null) {
                o.addProperty("errcode", "40001");
                o.addProperty("errmsg", "invalid credential");
                return new Server.Raw(o);
            }
            long bytes = r.header("Content-Length") == null ? 0 : Long.parseLong(r.header("Content-Length"));
            voices.addProperty(r.need("voice_id"), Math.max(1, bytes / 144 * 36 / 1000));
            o.addProperty("errcode", "0");
            o.addProperty("errmsg", "ok");
            return new Server.Raw(o);
        });
        s.on("/cgi-bin/media/voice/queryrecoresultfortext", r -> {
            JsonObject voices = recognitions.get(r.need("access_token"));
            JsonObject o = new JsonObject();
            if (voices == null || !voices.has(r.need("voice_id"))) {
                o.addProperty("errcode", "40001");
                o.addProperty("errmsg", "no such voice");
                return new Server.Raw(o);
            }
            o.addProperty("is_end", "true");
            o.addProperty("result", "[语音 " + voices.get(r.need("voice_id")).getAsLong() + " 秒]");
            return new Server.Raw(o);
        });
        // Stickers: the data file's stickers and those the user collected (by sticker id or by
        // the address of a picture); deleting takes one out of the user's collection.
        for (JsonElement e : s.data.getAsJsonArray("stickers")) s.objects.put(str(e.getAsJsonObject(), "stickerUrl"), PNG);
        s.on("/api/chatbot/app/v1/sticker/list", r -> {
            JsonObject u = r.user();
            if (!u.has("stickers")) {
                // A new user's collection starts with the data file's stickers, kept in the object storage.
                for (JsonElement e : s.data.getAsJsonArray("stickers")) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    x.addProperty("stickerUrl", "http://" + r.header("Host") + "/oss/" + str(x, "stickerUrl"));
                    array(u, "stickers").add(x);
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", array(u, "stickers"));
            return o;
        });
        s.on("/api/chatbot/app/v1/sticker/collect", r -> {
            JsonObject u = r.user();
            String id = r.str("stickerId");
            JsonObject known = id == null ? null : sticker(s, id);
            String url = r.str("customizeStickerUrl") != null ? r.str("customizeStickerUrl") : known == null ? null : str(known, "stickerUrl");
            if (url == null || url.isEmpty()) throw new Fail(400, "stickerId or customizeStickerUrl is required");
            for (JsonElement e : array(u, "stickers")) {
                if (str(e.getAsJsonObject(), "stickerUrl").equals(url)) throw new Fail(400, "已收藏过该表情");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("stickerId", id != null ? id : str(o, "id"));
            o.addProperty("stickerUrl", url);
            o.addProperty("stickerType", id != null ? "SYSTEM" : "CUSTOMIZE");
            o.addProperty("accountId", str(u, "userId"));
            JsonArray mine = new JsonArray();
            mine.add(o);
            mine.addAll(array(u, "stickers"));
            u.add("stickers", mine);
            return o;
        });
        s.on("/api/chatbot/app/v1/sticker/delete", r -> {
            JsonArray mine = array(r.user(), "stickers");
            String id = r.need("id");
            for (int i = 0; i < mine.size(); i++) {
                if (str(mine.get(i).getAsJsonObject(), "id").equals(id)) {
                    mine.remove(i);
                    return null;
                }
            }
            throw new Fail(404, "no such sticker");
        });
        // The charm strip: the agent's charm and its place among the public agents.
        s.on("/api/chatbot/v1/gift/getCharmRankInfo", r -> {
            JsonObject a = agent(s, r.need("targetId"));
            JsonObject o = new JsonObject();
            o.addProperty("rank", rank(s, a));
            o.addProperty("charm", num(a, "charmValue"));
            return o;
        });
    }

    /** The agent of an id, or 404. */
    static JsonObject agent(Server s, String id) {
        JsonObject a = s.agents.get(id);
        if (a == null) throw new Fail(404, "no such agent: " + id);
        return a;
    }

    private static JsonObject conv(Server s, String id) {
        JsonObject c = s.convs.get(id);
        if (c == null) throw new Fail(404, "no such conversation: " + id);
        return c;
    }

    /** The user's (not search) conversation with the agent; a new one begins with the agent's prologue. */
    static JsonObject conversation(Server s, JsonObject u, JsonObject a) {
        return conversation(s, u, a, true);
    }

    /** As above; a new one without the prologue when not asked. */
    static JsonObject conversation(Server s, JsonObject u, JsonObject a, boolean prologue) {
        for (JsonObject c : s.convs.values()) {
            if (!c.get("search").getAsBoolean() && str(c, "userId").equals(str(u, "userId")) && str(c, "agentId").equals(str(a, "id"))) return c;
        }
        JsonObject c = s.conversation(str(u, "userId"), str(a, "id"), false);
        if (prologue && !str(a, "prologue").isEmpty()) s.message(c, str(a, "id"), str(a, "prologue"), null);
        return c;
    }

    /** The messages of a conversation that are not hidden, oldest first. */
    static List<JsonObject> shown(Server s, JsonObject conv) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.msgs.values()) {
            if (str(m, "convId").equals(str(conv, "convId")) && !(m.has("hidden") && m.get("hidden").getAsBoolean())) list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> num(m, "sendTimestamp")));
        return list;
    }

    /** A stored message as ChatDetailMessage, seen by user uid (whose messages have role USER). */
    static JsonObject item(JsonObject m, String uid) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"msgId", "content", "parentMsgId", "specialContent", "voiceUrl", "senderId", "agentId", "stickerId", "starNum", "rating", "feedbackMsg"}) {
            o.addProperty(key, str(m, key));
        }
        o.addProperty("role", str(m, "senderId").equals(uid) ? "USER" : "AI");
        o.addProperty("msgType", m.has("msgType") ? str(m, "msgType") : "conv");
        o.addProperty("createTime", num(m, "sendTimestamp"));
        o.addProperty("showStatus", "DISPLAY");
        o.addProperty("specialPoint", num(m, "specialPoint"));
        o.addProperty("state", "END");
        return o;
    }

    /** The agent as ChatDetailAgentInfo, with what the user set for it in the conversation. */
    static JsonObject agentInfo(Server s, JsonObject a, JsonObject u, JsonObject conv) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "gender", "avatar", "introduction", "prologue", "description", "category", "chatBackground"}) {
            o.addProperty(key, str(a, key));
        }
        o.addProperty("createUser", str(a, "creatorId"));
        o.addProperty("isPublic", a.has("isPublic") ? num(a, "isPublic") : 1);
        o.addProperty("supportVoice", a.has("voiceSupport") && a.get("voiceSupport").getAsBoolean() ? 1 : 0);
        o.addProperty("voiceType", str(a, "aliVoice"));
        o.addProperty("aliVoice", str(a, "aliVoice"));
        o.addProperty("chatPersonNum", num(a, "chatPersonNum"));
        o.addProperty("charmValue", num(a, "charmValue"));
        o.addProperty("charmRank", rank(s, a));
        o.addProperty("friend", contains(array(u, "agentFriends"), str(a, "id")));
        o.add("tags", Server.tags(a));
        if (conv != null) {
            o.addProperty("convId", str(conv, "convId"));
            o.addProperty("hasConv", true);
            for (String key : new String[]{"titleForUser", "genderForUser", "initRelation", "expectedRelation", "supplementarySettings"}) {
                if (conv.has(key)) o.addProperty(key, str(conv, key));
            }
        }
        return o;
    }

    /** The agent's place by charm among the public agents, from 1. */
    static int rank(Server s, JsonObject a) {
        int rank = 1;
        for (JsonObject x : s.agents.values()) {
            if (x != a && (!x.has("isPublic") || num(x, "isPublic") != 0) && num(x, "charmValue") > num(a, "charmValue")) rank++;
        }
        return rank;
    }

    /** Whether the text holds one of the data file's banned words. */
    static boolean banned(Server s, String text) {
        if (!s.data.has("bannedWords")) return false;
        for (JsonElement w : s.data.getAsJsonArray("bannedWords")) if (text.contains(w.getAsString())) return true;
        return false;
    }

    /** A sticker by id from the data file's stickers or any user's collection, or null. */
    static JsonObject sticker(Server s, String id) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject u : s.users.values()) if (u.has("stickers")) array(u, "stickers").forEach(all::add);
        for (JsonElement e : all) if (str(e.getAsJsonObject(), "stickerId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The messages of the request's msgIds that belong to the conversation, oldest first. */
    private static List<JsonObject> picked(Server s, JsonObject conv, Req r) {
        List<String> ids = new ArrayList<>();
        if (r.body.has("msgIds")) for (JsonElement e : r.body.getAsJsonArray("msgIds")) if (!e.isJsonNull()) ids.add(e.getAsString());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : shown(s, conv)) if (ids.contains(str(m, "msgId"))) list.add(m);
        return list;
    }

    /** The first entry of the request's chatMessage list (an empty object when there is none). */
    private static JsonObject first(Req r) {
        JsonArray items = r.body.has("chatMessage") ? r.body.getAsJsonArray("chatMessage") : new JsonArray();
        JsonObject o = items.isEmpty() ? new JsonObject() : items.get(0).getAsJsonObject();
        if (!o.has("content")) o.add("content", new JsonObject());
        return o;
    }

    /** The data file's templates under key, with {name} the agent's name and {message} the text. */
    private static JsonArray filled(Server s, String key, JsonObject agent, String message) {
        JsonArray out = new JsonArray();
        for (JsonElement t : s.data.getAsJsonArray(key)) {
            out.add(t.getAsString().replace("{name}", agent == null ? "TA" : str(agent, "name")).replace("{message}", message));
        }
        return out;
    }

    /** A silent MP3 about ms milliseconds long. */
    static byte[] silence(long ms) {
        int frames = (int) Math.max(1, ms / 36);
        byte[] out = new byte[frames * 144];
        for (int i = 0; i < frames; i++) System.arraycopy(FRAME_HEADER, 0, out, i * 144, FRAME_HEADER.length);
        return out;
    }
}
