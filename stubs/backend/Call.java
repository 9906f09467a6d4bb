/*
 * Part of the stand-in backend (see Server.java): voice calls with agents and the greeting alarm clock.
 * A call is kept by its convId (the agent chat's conversation, also the TRTC room id) from beginCall
 * until popRobot or cancelCall ends it; the "robot" is the agent's seat in the room, and the preset
 * texts controlRobot sends it are kept in the chat as the agent's call messages. A user's greeting
 * clock is kept on the user ("clock"); clock/call marks a call from its agent as coming
 * ("comingCall"), announced to the user through the IM cloud, which checkCall reports and a
 * beginCall with whoCall "agent" takes up.
 * There is no RTC cloud: the userSig is a plain token, and no audio is carried.
 */
package backend;

import backend.Server.Fail;
import backend.Server.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Chat.agent;
import static backend.Server.array;
import static backend.Server.num;
import static backend.Server.str;

final class Call {

    private Call() {
    }

    static void register(Server s) {
        Map<String, JsonObject> calls = new HashMap<>();
        JsonObject texts = s.data.getAsJsonObject("callTexts");

        s.on("/api/chatbot/v1/callChat/checkCall", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            JsonObject a = u.has("comingCall") ? s.agents.get(str(u.getAsJsonObject("comingCall"), "agentId")) : null;
            o.addProperty("callStatus", a == null ? "0" : "1");
            if (a != null) {
                o.addProperty("agentId", str(a, "id"));
                o.addProperty("avatar", str(a, "avatar"));
                o.addProperty("name", str(a, "name"));
            }
            return o;
        });
        s.on("/api/chatbot/v1/callChat/beginCall", r -> {
            JsonObject u = r.user();
            JsonObject a = agent(s, r.need("agentId"));
            String whoCall = r.need("whoCall");
            String reason = r.str("callReason");
            if ("agent".equals(whoCall)) {
                // Only the call the agent is making to this user can be begun on its side.
                if (!u.has("comingCall") || !str(u.getAsJsonObject("comingCall"), "agentId").equals(str(a, "id"))) {
                    throw new Fail(404, "this agent is not calling");
                }
                reason = str(u.getAsJsonObject("comingCall"), "reason");
                u.remove("comingCall");
            } else if (!a.has("voiceSupport") || !a.get("voiceSupport").getAsBoolean()) {
                throw new Fail(400, "this agent has no voice");
            }
            JsonObject conv = Chat.conversation(s, u, a);
            JsonObject call = new JsonObject();
            call.addProperty("convId", str(conv, "convId"));
            call.addProperty("userId", str(u, "userId"));
            call.addProperty("agentId", str(a, "id"));
            call.addProperty("whoCall", whoCall);
            call.addProperty("callReason", reason);
            call.addProperty("status", "ringing");
            call.addProperty("beginTime", System.currentTimeMillis());
            calls.put(str(call, "convId"), call);
            JsonObject o = new JsonObject();
            o.addProperty("convId", str(call, "convId"));
            o.addProperty("accountId", str(u, "userId"));
            o.addProperty("sdkAppId", str(texts, "sdkAppId"));
            o.addProperty("userSig", "sig-" + str(call, "convId") + "-" + str(u, "userId"));
            o.add("beginText", texts.getAsJsonArray("beginText"));
            o.add("midText", texts.getAsJsonArray("midText"));
            o.add("endText", texts.getAsJsonArray("endText"));
            return o;
        });
        // The agent's seat joins the room: the call is under way, and its task id answers.
        s.on("/api/chatbot/v1/callChat/pullUpRobot", r -> {
            JsonObject call = open(calls, r);
            if (!"ringing".equals(str(call, "status"))) throw new Fail(409, "the call is already under way");
            call.addProperty("status", "talking");
            call.addProperty("taskId", s.newId());
            return str(call, "taskId");
        });
        // The agent says a preset text in the call; it is kept in the chat as the agent's call message.
        s.on("/api/chatbot/v1/callChat/controlRobot", r -> {
            JsonObject call = open(calls, r);
            if (!"talking".equals(str(call, "status")) || !str(call, "taskId").equals(r.str("taskId"))) {
                throw new Fail(409, "no such task in this call");
            }
            JsonObject m = s.message(s.convs.get(str(call, "convId")), str(call, "agentId"), r.need("message"), null);
            m.addProperty("msgType", "call_voice_text");
            return true;
        });
        // Hanging up: the agent's seat leaves and the call ends.
        s.on("/api/chatbot/v1/callChat/popRobot", r -> end(open(calls, r), "ended"));
        // Declining (or hanging up before the agent's seat joined).
        s.on("/api/chatbot/v1/callChat/cancelCall", r -> end(open(calls, r), "cancelled"));

        // The agents one can choose for the clock: page "false" the official ones with a voice
        // (pgc), page "true" the user's own, with their voice (ugc) or none yet.
        s.on("/api/chatbot/app/v1/user/clock/clockAgentList", r -> {
            JsonObject u = r.user();
            JsonObject clock = u.has("clock") ? u.getAsJsonObject("clock") : null;
            JsonArray list = new JsonArray();
            for (JsonObject a : s.agents.values()) {
                boolean own = str(a, "creatorId").equals(str(u, "userId"));
                boolean voice = a.has("voiceSupport") && a.get("voiceSupport").getAsBoolean();
                if (!own && !voice) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(a, "id"));
                o.addProperty("name", str(a, "name"));
                o.addProperty("avatar", str(a, "avatar"));
                o.addProperty("userAgent", String.valueOf(own));
                o.addProperty("timbreType", own ? (str(a, "aliVoice").isEmpty() ? null : "ugc") : "pgc");
                o.addProperty("voiceType", str(a, "aliVoice"));
                boolean using = clock != null && str(clock, "agentId").equals(str(a, "id"));
                o.addProperty("using", using);
                if (using) {
                    o.addProperty("morningTime", time(clock, "GoodMorning"));
                    o.addProperty("eveningTime", time(clock, "GoodEvening"));
                }
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", list);
            return o;
        });
        s.on("/api/chatbot/app/v1/user/clock/queryByAgent", r -> {
            JsonObject u = r.user();
            JsonObject a = agent(s, r.need("agentId"));
            JsonObject o = new JsonObject();
            o.addProperty("agentAvatar", str(a, "avatar"));
            o.addProperty("agentName", str(a, "name"));
            JsonObject clock = u.has("clock") ? u.getAsJsonObject("clock") : null;
            o.add("userClockRespList", clock != null && str(clock, "agentId").equals(str(a, "id"))
                    ? clock.getAsJsonArray("clocks") : new JsonArray());
            return o;
        });
        // Setting the clock (again) replaces the user's clock; the calls each greeting made are kept.
        s.on("/api/chatbot/app/v1/user/clock/add", r -> {
            JsonObject u = r.user();
            JsonObject a = agent(s, r.need("agentId"));
            JsonElement given = r.body.get("clocks");
            if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) throw new Fail(400, "clocks is required");
            JsonObject old = u.has("clock") ? u.getAsJsonObject("clock") : null;
            JsonArray clocks = new JsonArray();
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "theme").isEmpty() || str(c, "time").split(":").length != 2) throw new Fail(400, "theme and time h:m are required");
                JsonObject k = new JsonObject();
                k.addProperty("theme", str(c, "theme"));
                k.addProperty("time", str(c, "time"));
                k.addProperty("content", str(c, "content"));
                k.addProperty("voiceUrl", str(c, "voiceUrl"));
                JsonObject before = old != null && str(old, "agentId").equals(str(a, "id")) ? find(old, str(c, "theme")) : null;
                k.addProperty("callNumber", before == null ? 0 : num(before, "callNumber"));
                clocks.add(k);
            }
            JsonObject clock = new JsonObject();
            clock.addProperty("agentId", str(a, "id"));
            clock.add("clocks", clocks);
            u.add("clock", clock);
            return true;
        });
        s.on("/api/chatbot/app/v1/user/clock/cancel", r -> {
            JsonObject u = r.user();
            if (!u.has("clock") || !str(u.getAsJsonObject("clock"), "agentId").equals(r.need("agentId"))) {
                throw new Fail(404, "no clock with this agent");
            }
            u.remove("clock");
            return true;
        });
        // The clock in use; with none, an answer without an agent.
        s.on("/api/chatbot/app/v1/user/clock/using", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            if (u.has("clock")) {
                JsonObject clock = u.getAsJsonObject("clock");
                o.addProperty("agentId", str(clock, "agentId"));
                o.addProperty("agentName", str(s.agents.get(str(clock, "agentId")), "name"));
                o.addProperty("morningTime", time(clock, "GoodMorning"));
                o.addProperty("eveningTime", time(clock, "GoodEvening"));
            }
            return o;
        });
        // The clock's time came: its agent calls the user with that greeting.
        s.on("/api/chatbot/app/v1/user/clock/call", r -> {
            JsonObject u = r.user();
            String theme = r.need("theme");
            JsonObject clock = u.has("clock") ? u.getAsJsonObject("clock") : null;
            if (clock == null || !str(clock, "agentId").equals(r.need("agentId")) || find(clock, theme) == null) {
                throw new Fail(404, "no such clock");
            }
            JsonObject k = find(clock, theme);
            k.addProperty("callNumber", num(k, "callNumber") + 1);
            JsonObject coming = new JsonObject();
            coming.addProperty("agentId", str(clock, "agentId"));
            coming.addProperty("reason", theme);
            u.add("comingCall", coming);
            JsonObject announce = new JsonObject();
            announce.addProperty("msgType", "call");
            announce.addProperty("agentId", str(clock, "agentId"));
            s.push(str(u, "userId"), "", announce);
            return true;
        });
    }

    /** The session user's call in conversation convId that has not ended. */
    private static JsonObject open(Map<String, JsonObject> calls, Req r) {
        JsonObject u = r.user();
        JsonObject call = calls.get(r.need("convId"));
        if (call == null || !str(call, "userId").equals(str(u, "userId"))) throw new Fail(404, "no such call");
        if ("ended".equals(str(call, "status")) || "cancelled".equals(str(call, "status"))) throw new Fail(409, "the call has ended");
        return call;
    }

    private static boolean end(JsonObject call, String status) {
        call.addProperty("status", status);
        call.addProperty("endTime", System.currentTimeMillis());
        return true;
    }

    private static JsonObject find(JsonObject clock, String theme) {
        for (JsonElement e : array(clock, "clocks")) {
            if (str(e.getAsJsonObject(), "theme").equals(theme)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String time(JsonObject clock, String theme) {
        return str(find(clock, theme), "time");
    }
}
